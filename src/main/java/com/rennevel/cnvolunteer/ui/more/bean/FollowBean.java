/*
 * Describes one followed-member entry with the same profile fields as FansBean, but the other
 * member's id sits in wooMemberId instead of followMemberId. Every getter turns a null field into
 * "", including getSelfMemberId, which FansBean returns raw.
 */
package com.rennevel.cnvolunteer.ui.more.bean;

public class FollowBean {
    /**
     * Fields are public, so direct reads bypass the empty-string defaults and can see null.
     */
    public String avatarUrl;
    public String certName;
    /**
     * Kept as a String flag; no conversion to boolean happens in this class.
     */
    public String eachOtherFollow; // 相互关注

    public String nickName;
    public String selfMemberId;
    public String wish;
    public String wooMemberId;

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

    public String getEachOtherFollow() {
        return eachOtherFollow == null ? "" : eachOtherFollow;
    }

    public void setEachOtherFollow(String eachOtherFollow) {
        this.eachOtherFollow = eachOtherFollow;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSelfMemberId() {
        return selfMemberId == null ? "" : selfMemberId;
    }

    public void setSelfMemberId(String selfMemberId) {
        this.selfMemberId = selfMemberId;
    }

    public String getWish() {
        return wish == null ? "" : wish;
    }

    public void setWish(String wish) {
        this.wish = wish;
    }

    public String getWooMemberId() {
        return wooMemberId == null ? "" : wooMemberId;
    }

    public void setWooMemberId(String wooMemberId) {
        this.wooMemberId = wooMemberId;
    }

}
