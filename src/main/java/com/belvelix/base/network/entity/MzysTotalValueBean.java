package com.belvelix.base.network.entity;

/**
 * The Mzys totals (getTotalQuery): value holds the figures separated by commas.
 */
public class MzysTotalValueBean {
    private String value;

    public String getValue() {
        return value;
    }
}
