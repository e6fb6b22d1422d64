package com.belvelix.base.network.entity;

/**
 * Holder for the paid order of a Mzys query; no part of it is read.
 */
public class MzysPaidOrder {
}
