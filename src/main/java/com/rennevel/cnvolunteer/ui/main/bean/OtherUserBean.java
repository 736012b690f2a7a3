/*
 * Profile of another user, holding avatar, nickname, gender, wish, authentication flag, follow
 * status, several counters and durations, all stored as strings. Every field getter turns null
 * into "" so callers can bind the values directly. getWishCh swaps an empty wish for a fixed
 * default message. Unlike CredentialMemberBean, it has no Parcelable support and no real-name or
 * certificate fields, so it cannot be written to a Parcel as it stands.
 */
package com.rennevel.cnvolunteer.ui.main.bean;

import android.text.TextUtils;

public class OtherUserBean {

    /**
     * id
     */
    public String id;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 头像
     */
    public String avatarUrl;

    public String getAvatarUrl() {
        return avatarUrl == null ? "" : avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * 昵称
     */
    public String nickName;

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * 性别
     */
    public String gender;

    /**
     * Returns the raw code only; unlike CredentialMemberBean, this class has no helper that turns
     * the code into display text, so callers must map it themselves.
     */
    public String getGender() {
        return gender == null ? "" : gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * 用户愿望
     */
    public String wish;

    public String getWish() {
        return wish == null ? "" : wish;
    }

    public void setWish(String wish) {
        this.wish = wish;
    }

    /**
     * Tests the raw field, so both null and "" yield the fixed default message. For example, with
     * wish null this returns the default text while getWish returns "".
     */
    public String getWishCh(){
        if(TextUtils.isEmpty(wish)){
            return "用爱传递温暖";
        }else {
            return wish;
        }
    }

    /**
     * 身份认证标志
     */
    public String authenticationFlag;

    public String getAuthenticationFlag() {
        return authenticationFlag == null ? "" : authenticationFlag;
    }

    public void setAuthenticationFlag(String authenticationFlag) {
        this.authenticationFlag = authenticationFlag;
    }

    /**
     * 收藏
     */
    public String collectionNumber;

    /**
     * Counters such as this one are kept as strings, so a caller must parse them before doing
     * arithmetic, and a missing count reads as "" rather than "0".
     */
    public String getCollectionNumber() {
        return collectionNumber == null ? "" : collectionNumber;
    }

    public void setCollectionNumber(String collectionNumber) {
        this.collectionNumber = collectionNumber;
    }

    /**
     * 关注的人数
     */
    public String followNumber;

    public String getFollowNumber() {
        return followNumber == null ? "" : followNumber;
    }

    public void setFollowNumber(String followNumber) {
        this.followNumber = followNumber;
    }

    /**
     * 关注状态
     */
    public String followStatus;

    /**
     * Kept as the server's raw string; this class defines no mapping for its values, and a missing
     * status reads as "".
     */
    public String getFollowStatus() {
        return followStatus == null ? "" : followStatus;
    }

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }

    /**
     * 荣誉时长
     */
    public String honorTime;

    public String getHonorTime() {
        return honorTime == null ? "" : honorTime;
    }

    public void setHonorTime(String honorTime) {
        this.honorTime = honorTime;
    }

    public String loveNumber;

    public String getLoveNumber() {
        return loveNumber == null ? "" : loveNumber;
    }

    public void setLoveNumber(String loveNumber) {
        this.loveNumber = loveNumber;
    }

    /**
     * 培训时长
     */
    public String trainTime;

    public String getTrainTime() {
        return trainTime == null ? "" : trainTime;
    }

    public void setTrainTime(String trainTime) {
        this.trainTime = trainTime;
    }

    /**
     * 志愿时长
     */
    public String volunteerTime;

    public String getVolunteerTime() {
        return volunteerTime == null ? "" : volunteerTime;
    }

    public void setVolunteerTime(String volunteerTime) {
        this.volunteerTime = volunteerTime;
    }

    public String wooNumber;

    public String getWooNumber() {
        return wooNumber == null ? "" : wooNumber;
    }

    public void setWooNumber(String wooNumber) {
        this.wooNumber = wooNumber;
    }


    public String ageTips;

    public String getAgeTips() {
        return ageTips == null ? "" : ageTips;
    }

    public void setAgeTips(String ageTips) {
        this.ageTips = ageTips;
    }


}
