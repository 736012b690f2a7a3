/*
 * Holds one participant entry of an activity: who joined, their contact and nickname, review
 * state, sign-in time and a left message. Only some getters replace null with "": member id,
 * sign-in time, review message and message. The others return the raw field and may give null.
 * getWishCh adds a fixed fallback text for an empty message. Unlike ActionBean, this class does
 * not implement Serializable.
 */
package com.rennevel.cnvolunteer.ui.action.bean;

import android.text.TextUtils;

public class ActionRollBean {
    public String activityId;//活动编码
    public String avatarUrl;//志工头像
    public String joinStatus;//活动参与状态
    public String memberId;//志工编码
    public String mobile;//志工联系电话
    public String nickName;//昵称
    public String roleFlag;//是否为管理员
    public String signDateTime;//签到时间
    public String verifyMsg;//审核失败原因
    public String verifyStatus;//审核状态
    public String wish;//留言

    /**
     * Returns the stored value unchanged and may be null. The same holds for the avatar, join
     * status, mobile, nickname, role flag and review status getters.
     */
    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(String joinStatus) {
        this.joinStatus = joinStatus;
    }

    /**
     * One of the few getters here that maps null to "", so the member id can be compared or
     * concatenated without a null check.
     */
    public String getMemberId() {
        return memberId==null ? "":memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRoleFlag() {
        return roleFlag;
    }

    public void setRoleFlag(String roleFlag) {
        this.roleFlag = roleFlag;
    }

    public String getSignDateTime() {
        return signDateTime == null ? "":signDateTime;
    }

    public void setSignDateTime(String signDateTime) {
        this.signDateTime = signDateTime;
    }

    public String getVerifyMsg() {
        return verifyMsg==null ? "":verifyMsg;
    }

    public void setVerifyMsg(String verifyMsg) {
        this.verifyMsg = verifyMsg;
    }

    public String getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getWish() {
        return wish == null ? "": wish;
    }

    public void setWish(String wish) {
        this.wish = wish;
    }

    /**
     * Display form of the message. Null or empty gives the fixed phrase "用爱传递温暖", any other text
     * is returned as is. getWish instead returns "" for null, and returns empty text unchanged.
     */
    public String getWishCh(){
        if(TextUtils.isEmpty(wish)) return "用爱传递温暖";
        else return wish;
    }
}
