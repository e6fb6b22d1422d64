package com.belvelix.base.network.entity;

import java.util.List;

/**
 * A doctor of the Mzys doctor list (getProfile). skilled is the server's text of specialities;
 * skilleds holds it split into labels.
 */
public class MzysDoctorBean {
    private String name;
    private String avatar;
    private String title;
    private String skilled;
    private int queryCount;
    private List<String> skilleds;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public String getSkilled() {
        return skilled;
    }

    public int getQueryCount() {
        return queryCount;
    }

    public List<String> getSkilleds() {
        return skilleds;
    }

    public void setSkilleds(List<String> skilleds) {
        this.skilleds = skilleds;
    }
}
