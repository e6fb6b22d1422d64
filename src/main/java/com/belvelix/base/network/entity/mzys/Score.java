package com.belvelix.base.network.entity.mzys;

/**
 * The rating of a hot discussion: num is the star count as text.
 */
public class Score {
    private String num;

    public String getNum() {
        return num;
    }
}
