/*
 * Parcelable member profile holding identity, certificate, contact, balance, duration and display
 * fields, all as strings. Nearly every getter turns null into "" so callers can use the value
 * without a null check. getShowName, getGenderCh and getWishCh derive display text from the raw
 * fields. writeToParcel and the Parcel constructor move all 22 fields in one fixed order, which
 * lets an instance travel between Android components inside an Intent or Bundle.
 */
package com.rennevel.cnvolunteer.ui.main.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class CredentialMemberBean implements Parcelable {
    /**
     * 显示名称  不为空显示昵称，否则为用户真实姓名
     */
    public String getShowName(){
        // TextUtils.isEmpty treats null and "" alike, so a missing nickname falls back to the real
        // name. For example, nickName "" with certName "Li" returns "Li", and with certName null
        // it returns "".
        if(TextUtils.isEmpty(nickName)){
            return getCertName();
        }else {
            return getNickName();
        }
    }

    /**
     * id
     */
    public String id;

    public String getId() {
        // Returning "" for null, as most getters here do, spares views and string joins a null
        // check.
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 身份认证
     */
    public String authenticationFlag;

    public String getAuthenticationFlag() {
        return authenticationFlag == null ? "" : authenticationFlag;
    }

    public void setAuthenticationFlag(String authenticationFlag) {
        this.authenticationFlag = authenticationFlag;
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
     * 账户余额
     */
    public String balance;

    public String getBalance() {
        return balance == null ? "" : balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * 生日
     */
    public String birthday;

    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * 真实姓名
     */
    public String certName;

    public String getCertName() {
        return certName == null ? "" : certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    /**
     * 证件号码
     */
    public String certNo;

    public String getCertNo() {
        return certNo == null ? "" : certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    /**
     * 证件类型
     */
    public String certTypeCn;

    public String getCertTypeCn() {
        return certTypeCn == null ? "" : certTypeCn;
    }

    public void setCertTypeCn(String certTypeCn) {
        this.certTypeCn = certTypeCn;
    }

    /**
     * 性别
     */
    public String gender;

    public String getGender() {
        return gender == null ? "" : gender;
    }

    public String getGenderCh(){
        // Gender code "1" maps to male and "2" to female; anything else, including null or "",
        // maps to unknown.
        if("1".equals(getGender())){
            return "男";
        }else if("2".equals(getGender())){
            return "女";
        }else {
            return "未知";
        }
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    /**
     * 手机号
     */
    public String mobile;

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String point;

    public String getPoint() {
        return point == null ? "" : point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    /**
     * 注册时间
     */
    public String registerTime;

    public String getRegisterTime() {
        // Unlike the other getters, this one returns the field as stored, so it can return null.
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    /**
     * 状态
     */
    public String status;

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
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
     * 志愿者代码
     */
    public String volunteerCode;

    public String getVolunteerCode() {
        return volunteerCode == null ? "" : volunteerCode;
    }

    public void setVolunteerCode(String volunteerCode) {
        this.volunteerCode = volunteerCode;
    }

    /**
     * 累计志愿时长
     */
    public String volunteerTime;

    public String getVolunteerTime() {
        return volunteerTime == null ? "" : volunteerTime;
    }

    public void setVolunteerTime(String volunteerTime) {
        this.volunteerTime = volunteerTime;
    }

    /**
     * 志愿者荣誉证书
     */
    public String volunteerImg;

    public String getVolunteerImg() {
        return volunteerImg == null ? "" : volunteerImg;
    }

    public void setVolunteerImg(String volunteerImg) {
        this.volunteerImg = volunteerImg;
    }

    /**
     * 用户许愿(留言）
     */
    public String wish;

    public String getWish() {
        return wish == null ? "" : wish;
    }

    public String getWishCh(){
        // Tests the raw field, so both null and "" give the fixed default message, while getWish
        // returns "" in the same state.
        if(TextUtils.isEmpty(wish)){
            return "用爱传递温暖";
        }else {
            return wish;
        }
    }

    public void setWish(String wish) {
        this.wish = wish;
    }

    public String ageTips;

    public String getAgeTips() {
        return ageTips == null ? "" : ageTips;
    }

    public void setAgeTips(String ageTips) {
        this.ageTips = ageTips;
    }



    /**
     * 会籍标志
     */
    public String vipStatus;

    public String getVipStatus() {
        return vipStatus == null ? "" : vipStatus;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    /**
     * Leaves every field null; the getters still return "" for all of them except getRegisterTime.
     */
    public CredentialMemberBean() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents mask is 0.
        return 0;
    }

    /**
     * Writes the raw fields rather than the getters, so a null field stays null after the round
     * trip instead of becoming "".
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout. The Parcel constructor reads the same 22 fields in
        // exactly this sequence, so adding, removing or reordering a field on only one side shifts
        // every later value into the wrong field.
        dest.writeString(this.id);
        dest.writeString(this.authenticationFlag);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.balance);
        dest.writeString(this.birthday);
        dest.writeString(this.certName);
        dest.writeString(this.certNo);
        dest.writeString(this.certTypeCn);
        dest.writeString(this.gender);
        dest.writeString(this.honorTime);
        dest.writeString(this.mobile);
        dest.writeString(this.nickName);
        dest.writeString(this.point);
        dest.writeString(this.registerTime);
        dest.writeString(this.status);
        dest.writeString(this.trainTime);
        dest.writeString(this.volunteerCode);
        dest.writeString(this.volunteerTime);
        dest.writeString(this.volunteerImg);
        dest.writeString(this.wish);
        dest.writeString(this.ageTips);
        dest.writeString(this.vipStatus);
    }

    /**
     * Must mirror writeToParcel field for field. Parcel strings carry no names, so each readString
     * simply takes the next value written.
     */
    public CredentialMemberBean(Parcel in) {
        this.id = in.readString();
        this.authenticationFlag = in.readString();
        this.avatarUrl = in.readString();
        this.balance = in.readString();
        this.birthday = in.readString();
        this.certName = in.readString();
        this.certNo = in.readString();
        this.certTypeCn = in.readString();
        this.gender = in.readString();
        this.honorTime = in.readString();
        this.mobile = in.readString();
        this.nickName = in.readString();
        this.point = in.readString();
        this.registerTime = in.readString();
        this.status = in.readString();
        this.trainTime = in.readString();
        this.volunteerCode = in.readString();
        this.volunteerTime = in.readString();
        this.volunteerImg = in.readString();
        this.wish = in.readString();
        this.ageTips =  in.readString();
        this.vipStatus =  in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     * createFromParcel delegates to the Parcel constructor, and newArray supplies typed arrays
     * when an array of these is read back.
     */
    public static final Creator<CredentialMemberBean> CREATOR = new Creator<CredentialMemberBean>() {
        @Override
        public CredentialMemberBean createFromParcel(Parcel source) {
            return new CredentialMemberBean(source);
        }

        @Override
        public CredentialMemberBean[] newArray(int size) {
            return new CredentialMemberBean[size];
        }
    };
}
