/*
 * Describes one follower entry shown for a member: avatar, certification name, nickname, wish
 * text, both member ids and whether the follow is mutual. Most getters replace null with "" so
 * list views can bind them directly.
 */
package com.rennevel.cnvolunteer.ui.more.bean;

public class FansBean {
    public String avatarUrl;
    public String certName;
    /**
     * Mutual-follow state is a String, not a boolean; its values are whatever the data source
     * sends.
     */
    public String eachOtherFollow; // 是否是相互关注
    public String followMemberId;
    public String nickName;
    public String selfMemberId;
    public String wish;

    /**
     * The only getter here with no null check: it returns null when selfMemberId was never set.
     */
    public String getSelfMemberId() {
        return selfMemberId;
    }

    public void setSelfMemberId(String selfMemberId) {
        this.selfMemberId = selfMemberId;
    }

    public String getFollowMemberId() {
        return followMemberId == null ? "" : followMemberId;
    }

    public void setFollowMemberId(String followMemberId) {
        this.followMemberId = followMemberId;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl == null ? "" : avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getCertName() {
        return certName == null ? "" : certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getWish() {
        return wish == null ? "" : wish;
    }

    public void setWish(String wish) {
        this.wish = wish;
    }

    public String getEachOtherFollow() {
        return eachOtherFollow == null ? "" : eachOtherFollow;
    }

    public void setEachOtherFollow(String eachOtherFollow) {
        this.eachOtherFollow = eachOtherFollow;
    }
}
