package com.belvelix.base.network.entity;

/**
 * A top navigation tab (getTabTitle). imgKey picks the tab's icons; type "8100" marks the
 * personal page.
 */
public class Title {
    private String id;
    private String name;
    private String imgKey;
    private String type;

    public Title(String name, String id, String type) {
        this.name = name;
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgKey() {
        return imgKey;
    }

    public String getType() {
        return type;
    }
}
