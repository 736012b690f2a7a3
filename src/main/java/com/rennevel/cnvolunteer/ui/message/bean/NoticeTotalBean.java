/*
 * Groups a list of NoticeBean entries with summary fields for that group: creation and
 * modification times, the sending member, the type, and total and unread counts. String getters
 * return "" for null fields, while the notice list is passed through as stored.
 */
package com.rennevel.cnvolunteer.ui.message.bean;

import java.util.List;

public class NoticeTotalBean {

    public String gmtCreate;
    public String gmtModified;
    public String fromMemberId;
    /**
     * totalCount and unreadCount are text, and a null count reads back as "", not "0".
     */
    public String totalCount;
    public String type;
    public String unreadCount;
    public List<NoticeBean> notices;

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

    public String getFromMemberId() {
        return fromMemberId == null ? "" : fromMemberId;
    }

    public void setFromMemberId(String fromMemberId) {
        this.fromMemberId = fromMemberId;
    }

    public String getTotalCount() {
        return totalCount == null ? "" : totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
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

    /**
     * Returns null when no list was set, so callers that iterate over it need a null check.
     */
    public List<NoticeBean> getNotices() {
        return notices;
    }

    public void setNotices(List<NoticeBean> notices) {
        this.notices = notices;
    }

}
