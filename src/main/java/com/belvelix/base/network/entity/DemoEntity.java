/*
 * Holds the items the demo endpoints return, filled by Gson through field names; there are only
 * setters, so nothing here reads the values back.
 */
package com.belvelix.base.network.entity;

import java.util.List;

/**
 * The demo endpoints' answer: a list of items.
 */
public class DemoEntity {
    private List<ItemsEntity> items;

    public void setItems(List<ItemsEntity> items) {
        this.items = items;
    }

    public static class ItemsEntity {
        private int id;
        private String name;

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
