package com.belvelix.base.network.entity.mzys;

/**
 * The doctor's part of a hot discussion: name, role and reply.
 */
public class Vet {
    private String displayname;
    private String role;
    private String content;

    public String getDisplayname() {
        return displayname;
    }

    public String getRole() {
        return role;
    }

    public String getContent() {
        return content;
    }
}
