/*
 * Holds a member's profile fields, all kept as strings even where they carry counts, codes or
 * dates. Most getters turn null into "" so callers can compare or display a value without a null
 * check; getRegisterTime is the one getter that passes null through. A few helpers derive display
 * values: a name that falls back from nickname to certificate name, a gender label, a wish with a
 * default slogan, and a VIP check. They read the raw fields, so their results follow whatever
 * setters or parsing last wrote.
 */
package com.rennevel.cnvolunteer.ui.main.bean;

import android.text.TextUtils;

public class UserMemberBean {

    public String id;
    public String avatarUrl;
    public String mobile;
    public String nickName;
    public String certName;
    public String certNo;
    public String volunteerTime;//登记志愿者时间
    public String trainTime;
    public String volunteerCode;
    public String volunteerImg;

    public String gender;//性别（0未知，1男，2女）
    public String authenticationFlag;//实名认证状态

    public String balance;//我的积分总数
    public String birthday;
    public String certTypeCn;//证件类型中文(身份证等)
    public String honorTime;//获得过荣誉次数
    public String point;
    public String registerTime;
    public String status;
    public String wish;
    public String ageTips;
    public String vipStatus;//会员状态（0普通用户，1会员）
    public String vipValid;

    /**
     * TextUtils.isEmpty tests the raw field, so null and "" both fall back to the certificate
     * name, itself "" when null. A nickname of a single space is not empty and is shown as is.
     * Example: nickName null and certName "Li" gives "Li".
     */
    public String getShowName() {
        if (TextUtils.isEmpty(nickName)) {
            return getCertName();
        } else {
            return getNickName();
        }
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAuthenticationFlag() {
        return authenticationFlag == null ? "" : authenticationFlag;
    }

    public void setAuthenticationFlag(String authenticationFlag) {
        this.authenticationFlag = authenticationFlag;
    }

    public String getAvatarUrl() {
        return avatarUrl == null ? "" : avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getBalance() {
        return balance == null ? "" : balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCertName() {
        return certName == null ? "" : certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getCertNo() {
        return certNo == null ? "" : certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getCertTypeCn() {
        return certTypeCn == null ? "" : certTypeCn;
    }

    public void setCertTypeCn(String certTypeCn) {
        this.certTypeCn = certTypeCn;
    }

    public String getGender() {
        return gender == null ? "" : gender;
    }

    /**
     * Maps "1" to the Chinese for male and "2" to female. Every other value, including "0", "" and
     * null (read as ""), returns the label for unknown.
     */
    public String getGenderCh() {
        if ("1".equals(getGender())) {
            return "男";
        }
        if ("2".equals(getGender())) {
            return "女";
        }
        return "未知";
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHonorTime() {
        return honorTime == null ? "" : honorTime;
    }

    public void setHonorTime(String honorTime) {
        this.honorTime = honorTime;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPoint() {
        return point == null ? "" : point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    /**
     * Returns the raw field, so callers must handle null here.
     */
    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTrainTime() {
        return trainTime == null ? "" : trainTime;
    }

    public void setTrainTime(String trainTime) {
        this.trainTime = trainTime;
    }


    public String getVolunteerCode() {
        return volunteerCode == null ? "" : volunteerCode;
    }

    public void setVolunteerCode(String volunteerCode) {
        this.volunteerCode = volunteerCode;
    }

    public String getVolunteerTime() {
        return volunteerTime == null ? "" : volunteerTime;
    }

    public void setVolunteerTime(String volunteerTime) {
        this.volunteerTime = volunteerTime;
    }

    public String getVolunteerImg() {
        return volunteerImg == null ? "" : volunteerImg;
    }

    public void setVolunteerImg(String volunteerImg) {
        this.volunteerImg = volunteerImg;
    }

    public String getWish() {
        return wish == null ? "" : wish;
    }

    /**
     * Unlike getWish, which gives "" for a missing wish, this returns a fixed default slogan
     * (roughly "pass on warmth with love") when wish is null or "". Any other text is returned
     * unchanged.
     */
    public String getWishCh() {
        if (TextUtils.isEmpty(wish)) {
            return "用爱传递温暖";
        }
        return wish;
    }

    public void setWish(String wish) {
        this.wish = wish;
    }

    public String getAgeTips() {
        return ageTips == null ? "" : ageTips;
    }

    public void setAgeTips(String ageTips) {
        this.ageTips = ageTips;
    }

    public String getVipStatus() {
        return vipStatus == null ? "" : vipStatus;
    }

    /**
     * 会员状态（0普通用户，1会员）
     */
    public boolean isVip() {
        // getVipStatus maps null to "", so a missing status counts as an ordinary user.
        return "1".equals(getVipStatus());
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getVipValid() {
        return vipValid == null ? "" : vipValid;
    }

    public void setVipValid(String vipValid) {
        this.vipValid = vipValid;
    }
}
