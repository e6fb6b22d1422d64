package com.belvelix.base.network.entity;

/**
 * The selected and normal icon drawables of a menu tab.
 */
public class MenuImage {
    private int selectImg;
    private int normalImg;

    public MenuImage(int selectImg, int normalImg) {
        this.selectImg = selectImg;
        this.normalImg = normalImg;
    }

    public int getSelectImg() {
        return selectImg;
    }

    public int getNormalImg() {
        return normalImg;
    }
}
