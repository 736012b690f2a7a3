/*
 * Holds one reply in a comment thread: ids of sender and recipient, their nicknames and avatars,
 * text, timestamps and topic, plus its own nested replyList. statisReplyList fills allReplyList
 * with the replies one level below the direct replies. AppraiseBean then reads that list through
 * getAllReplyList when it flattens a whole thread. Fields are public and also have getters and
 * setters, so either route reads the same values.
 */
package com.rennevel.cnvolunteer.ui.dynamic.bean;

import java.util.ArrayList;
import java.util.List;

public class AppraiseApplyBean {

    public String id;
    
    public String fromUid;
    
    public String toUid;
    public String content;
    
    public String gmtCreate;
    
    public String gmtModified;
    
    public String topicId;
    
    public String topicType;
    
    public boolean good;
    
    /**
     * Kept as a string, unlike the numeric counters elsewhere; this class never parses it.
     */
    public String replyTotal;
    
    public String fromAvatarUrl;
    
    public String fromNickname;
    
    public String toAvatarUrl;
    
    public String toNickname;
    /**
     * Direct replies to this reply, each an instance of this same class, so replies can nest to
     * any depth.
     */
    public List<AppraiseApplyBean> replyList;

    /**
     * Filled only by statisReplyList and has no setter here. It stays null until that method runs.
     */
    public List<AppraiseApplyBean> allReplyList;
    /**
     * A plain flag with getter isShowReply and setter setShowReply; nothing in this class reads
     * it.
     */
    public boolean isShowReply;

    /**
     * Sets only five display fields. Ids, topic fields and lists stay null, and good stays false.
     */
    public AppraiseApplyBean(String fromNickname, String fromAvatarUrl, String toNickname, String gmtCreate, String content) {
        this.fromNickname = fromNickname;
        this.fromAvatarUrl = fromAvatarUrl;
        this.toNickname = toNickname;
        this.gmtCreate = gmtCreate;
        this.content = content;
    }

    public List<AppraiseApplyBean> getAllReplyList() {
        return allReplyList;
    }
    /**
     * Collects the replies of each direct reply, one level down, without adding the direct replies
     * themselves. Example: replyList [A with replies a1, a2; B with none] gives allReplyList [a1,
     * a2]. The list is created once and never cleared, so a second call appends the same items
     * again.
     */
    public void statisReplyList(){
        if(allReplyList == null){
            allReplyList = new ArrayList<>();
        }
        if(isHasReplyList()){
            for(AppraiseApplyBean item:replyList){
                if(item.getReplyList()!=null){
                    allReplyList.addAll(item.getReplyList());
                }
            }
        }
    }

    /**
     * False for both a null and an empty list, so callers need not check for null first.
     */
    public boolean isHasReplyList(){
        return replyList!=null&&!replyList.isEmpty();
    }

    /**
     * Getters here return fields as stored, null included, unlike AppraiseBean, whose String
     * getters turn null into an empty string.
     */
    public String getFromAvatarUrl() {
        return fromAvatarUrl;
    }

    public void setFromAvatarUrl(String fromAvatarUrl) {
        this.fromAvatarUrl = fromAvatarUrl;
    }

    public String getFromNickname() {
        return fromNickname;
    }

    public void setFromNickname(String fromNickname) {
        this.fromNickname = fromNickname;
    }

    public String getFromUid() {
        return fromUid;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReplyTotal() {
        return replyTotal;
    }

    public void setReplyTotal(String replyTotal) {
        this.replyTotal = replyTotal;
    }

    public String getToAvatarUrl() {
        return toAvatarUrl;
    }

    public void setToAvatarUrl(String toAvatarUrl) {
        this.toAvatarUrl = toAvatarUrl;
    }

    public String getToNickname() {
        return toNickname;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isGood() {
        return good;
    }

    public void setGood(boolean good) {
        this.good = good;
    }

    public List<AppraiseApplyBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<AppraiseApplyBean> replyList) {
        this.replyList = replyList;
    }

    public boolean isShowReply() {
        return isShowReply;
    }

    public void setShowReply(boolean showReply) {
        isShowReply = showReply;
    }
}
