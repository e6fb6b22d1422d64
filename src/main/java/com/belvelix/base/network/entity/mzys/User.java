package com.belvelix.base.network.entity.mzys;

/**
 * The asking user's part of a hot discussion: title is the question.
 */
public class User {
    private String title;

    public String getTitle() {
        return title;
    }
}
