package com.belvelix.base.network.entity;

/**
 * Holder for a category of a Mzys query; no part of it is read.
 */
public class MzysQueryCategoryList {
}
