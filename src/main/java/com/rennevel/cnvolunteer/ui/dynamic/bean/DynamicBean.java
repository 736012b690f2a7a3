/*
 * Carries one feed post and the activity linked to it: author, text, media, location, activity
 * dates and the like, follow and collection counters and statuses. String getters turn null into
 * an empty string, and getWish falls back to a fixed phrase. isMePublish compares the post's
 * memberId with the logged-in member held by GlobalData. isPraise and isFollow turn the numeric
 * and string status codes into booleans. addCommentNumber increments the string comment count in
 * place.
 */
package com.rennevel.cnvolunteer.ui.dynamic.bean;

import android.text.TextUtils;

import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.utils.DimenUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so an instance can be passed as a single object in an Intent or Bundle.
 */
public class DynamicBean implements Serializable {

    public String activityDate;

    public String activityEnd;

    public String activityId;

    public String activityImg;

    public String activityName;

    public String activityStart;

    public String activityType;

    public String address;

    public String avatarUrl;

    public String city;

    public int collection;

    public int collectionStatus;

    /**
     * Kept as a string; addCommentNumber parses it and writes the new count back.
     */
    public String commentNumber;

    public String content;

    /**
     * isFollow treats only the string "1" as followed.
     */
    public String followStatus;

    public String gmtCreate;

    public String gmtModified;

    /**
     * A numeric id, unlike the string ids in the comment beans, and 0 when never set.
     */
    public int id;

    /**
     * Primitive coordinates, so a post without them reads as 0.0, 0.0 rather than null.
     */
    public double latitude;

    public int limitNumber;

    public double longitude;

    public int loveNumber;

    /**
     * isPraise treats only 1 as liked. Any other value, the default 0 included, counts as not
     * liked.
     */
    public int loveStatus;

    public int mediaType;

    public String memberId;

    public String nickName;

    public String province;

    public String recommend;

    public String region;

    public int roleFlag;

    public int selfCreate;

    /**
     * Returned as stored by getVideoPic, so it can be null.
     */
    public List<String> videoPic;

    public String title;

    public String wish;

    public String firstFrame;

    /**
     * Compares the logged-in member's id from GlobalData with this post's memberId. Because
     * getMemberId turns null into "", a post with no memberId matches only an empty member id.
     */
    public boolean isMePublish() {

        if (GlobalData.getUserInfo().getMember().getId().equals(getMemberId())) {
            return true;
        }
        return false;
    }

    /**
     * Reads loveStatus directly; loveNumber is a separate counter that this check does not touch.
     */
    public boolean isPraise() {
        return loveStatus == 1;
    }

    public boolean isFollow() {
        // The constant comes first, and getFollowStatus never returns null anyway, so a missing
        // status simply yields false.
        if ("1".equals(getFollowStatus())) {
            return true;
        }
        return false;
    }

    /**
     * String getters return "" for null. Numeric getters return the stored value, 0 when never
     * set.
     */
    public String getActivityDate() {
        return activityDate == null ? "" : activityDate;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    public String getActivityEnd() {
        return activityEnd == null ? "" : activityEnd;
    }

    public void setActivityEnd(String activityEnd) {
        this.activityEnd = activityEnd;
    }

    public String getActivityId() {
        return activityId == null ? "" : activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityImg() {
        return activityImg == null ? "" : activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public String getActivityName() {
        return activityName == null ? "" : activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityStart() {
        return activityStart == null ? "" : activityStart;
    }

    public void setActivityStart(String activityStart) {
        this.activityStart = activityStart;
    }

    public String getActivityType() {
        return activityType == null ? "" : activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAvatarUrl() {
        return avatarUrl == null ? "" : avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public int getCollectionStatus() {
        return collectionStatus;
    }

    public void setCollectionStatus(int collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFollowStatus() {
        return followStatus == null ? "" : followStatus;
    }

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getLimitNumber() {
        return limitNumber;
    }

    public void setLimitNumber(int limitNumber) {
        this.limitNumber = limitNumber;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getLoveNumber() {
        return loveNumber;
    }

    public void setLoveNumber(int loveNumber) {
        this.loveNumber = loveNumber;
    }

    public int getLoveStatus() {
        return loveStatus;
    }

    public void setLoveStatus(int loveStatus) {
        this.loveStatus = loveStatus;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getMemberId() {
        return memberId == null ? "" : memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getProvince() {
        return province == null ? "" : province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRecommend() {
        return recommend == null ? "" : recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getRegion() {
        return region == null ? "" : region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getRoleFlag() {
        return roleFlag;
    }

    public void setRoleFlag(int roleFlag) {
        this.roleFlag = roleFlag;
    }

    public int getSelfCreate() {
        return selfCreate;
    }

    public void setSelfCreate(int selfCreate) {
        this.selfCreate = selfCreate;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A null or empty wish is replaced by a fixed default phrase, so this getter never returns an
     * empty string.
     */
    public String getWish() {
        return TextUtils.isEmpty(wish) ? "用爱传递温暖" : wish;
    }

    public void setWish(String wish) {
        this.wish = wish;
    }

    public List<String> getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(List<String> videoPic) {
        this.videoPic = videoPic;
    }

    /**
     * Increments the count stored as a string and returns the new value. Example: null or ""
     * becomes "1", and "9" becomes "10". The field is replaced, so getCommentNumber afterwards
     * returns the same value.
     */
    public String addCommentNumber() {
        if (TextUtils.isEmpty(commentNumber)) {
            commentNumber = "1";
        } else {
            // Parsing goes through DimenUtils.parseInt, so a non-numeric count follows that
            // helper's rules before 1 is added.
            commentNumber = (DimenUtils.parseInt(commentNumber) + 1) + "";

        }
        return commentNumber;
    }

    /**
     * Unlike addCommentNumber, returns "" rather than "1" for a missing count.
     */
    public String getCommentNumber() {
        return commentNumber == null ? "" : commentNumber;
    }

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }

    /**
     * Empty string when no first frame is stored, matching the other String getters.
     */
    public String getFirstFrame() {
        return firstFrame==null?"":firstFrame;
    }

    public void setFirstFrame(String firstFrame) {
        this.firstFrame = firstFrame;
    }
}
