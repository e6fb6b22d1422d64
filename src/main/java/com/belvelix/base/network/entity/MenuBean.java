package com.belvelix.base.network.entity;

/**
 * A tab of the home screen's side menu: a Title with the drawables of its selected and normal
 * icon.
 */
public class MenuBean {
    private String id;
    private String title;
    private String imgKey;
    private int selectIcon;
    private int normalIcon;

    public MenuBean(String id, String title, String imgKey, int selectIcon, int normalIcon) {
        this.id = id;
        this.title = title;
        this.imgKey = imgKey;
        this.selectIcon = selectIcon;
        this.normalIcon = normalIcon;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgKey() {
        return imgKey;
    }

    public int getSelectIcon() {
        return selectIcon;
    }

    public int getNormalIcon() {
        return normalIcon;
    }
}
