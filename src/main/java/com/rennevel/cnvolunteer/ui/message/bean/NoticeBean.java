/*
 * Holds one notice's data as public string fields plus a list of picture strings, with a getter
 * and setter for each. Most getters turn a null field into an empty string so callers can display
 * or compare the value without null checks. getVideoPic returns the list as stored, and getWish
 * falls back to a fixed phrase. Setters store what they receive unchanged, so null handling
 * happens only when a value is read.
 */
package com.rennevel.cnvolunteer.ui.message.bean;

import android.text.TextUtils;

import java.util.List;

public class NoticeBean {

    /**
     * The fields are public, so code that reads them directly skips the null-to-empty handling
     * that the getters apply.
     */
    public String avatarUrl;
    public String certName;
    public String gmtCreate;
    public String gmtModified;
    public String nickName;
    public String trendsId;
    public List<String> videoPic;
    public String toMemberId;
    public String wish;
    public String content;
    public String fromMemberId;
    public String remark;
    public String status;
    public String title;
    public String id;
    public String subType;
    public String eachOtherFollow;
    public String type;
    /**
     * Counts and flags such as unreadCount and eachOtherFollow are kept as text. A null count
     * reads back as "", which Integer.parseInt rejects with NumberFormatException, so callers must
     * check for empty before parsing.
     */
    public String unreadCount;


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

    public String getGmtCreate() {
        return gmtCreate == null ? "" : gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified == null ? "" : gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTrendsId() {
        return trendsId == null ? "" : trendsId;
    }

    public void setTrendsId(String trendsId) {
        this.trendsId = trendsId;
    }

    /**
     * Unlike the string getters, this has no fallback: a list that was never set comes back as
     * null. The list handed to setVideoPic is the same object returned here, so changes made
     * through either reference are shared.
     */
    public List<String> getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(List<String> videoPic) {
        this.videoPic = videoPic;
    }

    public String getToMemberId() {
        return toMemberId == null ? "" : toMemberId;
    }

    public void setToMemberId(String toMemberId) {
        this.toMemberId = toMemberId;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a blank wish also yields the fixed
     * default phrase; this is the only getter whose fallback is not an empty string.
     */
    public String getWish() {
        if (TextUtils.isEmpty(wish)) {
            return "用爱传递温暖";
        }
        return wish;
    }

    public void setWish(String wish) {
        this.wish = wish;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFromMemberId() {
        return fromMemberId == null ? "" : fromMemberId;
    }

    public void setFromMemberId(String fromMemberId) {
        this.fromMemberId = fromMemberId;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubType() {
        return subType == null ? "" : subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getEachOtherFollow() {
        return eachOtherFollow == null ? "" : eachOtherFollow;
    }

    public void setEachOtherFollow(String eachOtherFollow) {
        this.eachOtherFollow = eachOtherFollow;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnreadCount() {
        return unreadCount == null ? "" : unreadCount;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }
}
