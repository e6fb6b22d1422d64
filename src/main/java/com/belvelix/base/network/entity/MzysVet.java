package com.belvelix.base.network.entity;

/**
 * Holder for the doctor of a Mzys query; no part of it is read.
 */
public class MzysVet {
}
