/*
 * Holds a single avatar URL for a person who signed up, set at construction and changeable through
 * the setter.
 */
package com.rennevel.cnvolunteer.ui.action.bean;

/**
 * 报名人员头像
 */
public class ApplyPersonBean {
    public String avatarUrl;//志工头像

    public ApplyPersonBean(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
