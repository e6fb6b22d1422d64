/*
 * Plain holder for a discussed pet's name, birthday and breed, filled by Gson and exposed only
 * through getters; the birthday stays as text.
 */
package com.belvelix.base.network.entity.mzys;

/**
 * The pet of a hot discussion.
 */
public class Pet {
    private String name;
    private String birthday;
    private String breed;

    public String getName() {
        return name;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBreed() {
        return breed;
    }
}
