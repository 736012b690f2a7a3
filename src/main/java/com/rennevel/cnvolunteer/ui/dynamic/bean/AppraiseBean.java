/*
 * Holds one top-level comment with its loaded replies and the server's reply total, and tracks
 * which reply page to request next. isMoreReply and getReMainReplyNum compare replyTotal with the
 * number of loaded replies. statisReplyList flattens the reply tree into allReplyList, the direct
 * reply first and then that reply's own flattened list. It depends on each reply's statisReplyList
 * having run first.
 */
package com.rennevel.cnvolunteer.ui.dynamic.bean;

import com.rennevel.cnvolunteer.utils.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class AppraiseBean {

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
     * A count kept as a string, parsed through DimenUtils.parseInt wherever it is compared.
     */
    public String replyTotal;
    public String fromAvatarUrl;
    public String fromNickname;
    public String toAvatarUrl;
    public String toNickname;

    /**
     * Page counter for loading more replies. It starts at 1, meaning the first page is already
     * shown; see getReplyPage.
     */
    public int replyPage = 1;

    /**
     * Replies loaded so far; its size is compared with replyTotal.
     */
    public List<AppraiseApplyBean> replyList;

    public List<AppraiseApplyBean> allReplyList;

    /**
     * Sets four display fields only. The lists stay null, so isHasReplyList and isMoreReply return
     * false until replyList is set.
     */
    public AppraiseBean(String fromNickname, String fromAvatarUrl, String gmtCreate, String content) {
        this.fromNickname = fromNickname;
        this.fromAvatarUrl = fromAvatarUrl;
        this.gmtCreate = gmtCreate;
        this.content = content;
    }

    /**
     * Example: replyTotal "5" with three loaded replies gives true. Always false while replyList
     * is null.
     */
    public boolean isMoreReply(){
        return replyList!=null&& DimenUtils.parseInt(replyTotal)>replyList.size();
    }
    /**
     * Example: replyTotal "5" with three loaded replies gives 2. Needs a non-null replyList, so
     * call it after isMoreReply returns true.
     */
    public int getReMainReplyNum(){
        return DimenUtils.parseInt(replyTotal)-replyList.size();
    }

    public List<AppraiseApplyBean> getAllReplyList() {
        return allReplyList;
    }
    /**
     * Flattens the thread for display: each direct reply is added, followed by its own
     * allReplyList. Example: [A whose allReplyList is [a1], B] gives [A, a1, B]. A reply whose
     * statisReplyList never ran has a null list and contributes only itself. The list is never
     * cleared, so calling this twice duplicates entries.
     */
    public void statisReplyList(){
        if(allReplyList == null){
            allReplyList = new ArrayList<>();
        }
        if(isHasReplyList()){
            for(AppraiseApplyBean item:replyList){
                // Clears the recipient name on the reply object itself. The same instance is also
                // in replyList, so it changes there too.
                item.setToNickname("");
                allReplyList.add(item);
                if(item.getAllReplyList()!=null){
                    allReplyList.addAll(item.getAllReplyList());
                }
            }
        }
    }


    public void setAllReplyList(List<AppraiseApplyBean> allReplyList) {
        this.allReplyList = allReplyList;
    }

    public boolean isHasReplyList(){
        return replyList!=null&&!replyList.isEmpty();
    }

    /**
     * Returns the next page to request and stores it: from the default 1, successive calls yield
     * 2, 3, and so on. A stored 0 (Gson skips the field initializer) counts as the default 1.
     */
    public int getReplyPage() {
        if(replyPage == 0){
            replyPage = 1;
        }
        return ++replyPage;
    }

    /**
     * Setting 1 makes the next getReplyPage return 2.
     */
    public void setReplyPage(int replyPage) {
        this.replyPage = replyPage;
    }

    /**
     * Each String getter below returns an empty string for null, so callers can bind text without
     * a null check.
     */
    public String getFromAvatarUrl() {
        return fromAvatarUrl==null?"":fromAvatarUrl;
    }

    public void setFromAvatarUrl(String fromAvatarUrl) {
        this.fromAvatarUrl = fromAvatarUrl;
    }

    public String getFromNickname() {
        return fromNickname==null?"":fromNickname;
    }

    public void setFromNickname(String fromNickname) {
        this.fromNickname = fromNickname;
    }

    public String getFromUid() {
        return fromUid==null?"":fromUid;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public String getGmtCreate() {
        return gmtCreate==null?"":gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified==null?"":gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getId() {
        return id==null?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReplyTotal() {
        return replyTotal==null?"":replyTotal;
    }

    public void setReplyTotal(String replyTotal) {
        this.replyTotal = replyTotal;
    }

    public String getToAvatarUrl() {
        return toAvatarUrl==null?"":toAvatarUrl;
    }

    public void setToAvatarUrl(String toAvatarUrl) {
        this.toAvatarUrl = toAvatarUrl;
    }

    public String getToNickname() {
        return toNickname==null?"":toNickname;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    public String getToUid() {
        return toUid==null?"":toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public String getTopicId() {
        return topicId==null?"":topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicType() {
        return topicType==null?"":topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public String getContent() {
        return content==null?"":content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<AppraiseApplyBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<AppraiseApplyBean> replyList) {
        this.replyList = replyList;
    }

    public boolean isGood() {
        return good;
    }

    public void setGood(boolean good) {
        this.good = good;
    }
}
