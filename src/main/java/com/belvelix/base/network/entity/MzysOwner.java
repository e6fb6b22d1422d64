package com.belvelix.base.network.entity;

/**
 * Holder for the owner of a Mzys query; no part of it is read.
 */
public class MzysOwner {
}
