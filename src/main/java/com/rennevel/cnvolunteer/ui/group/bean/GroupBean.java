/*
 * Holds one group record as plain string fields, with a getter and setter for each field and a
 * single method that changes state, addCommentNumber. Every field is public, so other code can
 * write it directly. Each getter only swaps a null for a default when the field is read, so a
 * stored null stays null. Counts, service time, coordinates and the verify flag are all kept as
 * text, and addCommentNumber is the only place that does arithmetic on one of them. The class
 * implements Serializable, so an instance and all its string fields can be written with Java
 * serialization.
 */
package com.rennevel.cnvolunteer.ui.group.bean;

import android.text.TextUtils;

import com.rennevel.cnvolunteer.utils.DimenUtils;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the shape of the class. Adding,
 * removing or renaming a field changes that value, and instances serialized before the change then
 * fail to deserialize.
 */
public class GroupBean implements Serializable {

    /**
     * id : 1
     * logo : http://***.***.***
     * enterpriseType : 3
     * enterpriseTypeCn : 志愿者组织
     * activityNumber : 0
     * commentNumber : 0
     * businessLicenseImg : http://***.***.***
     * roleFlag : 2
     * memberNumber : 1
     * orgIntroduce : 组织介绍辣个
     * serviceTime : 3000
     * verifyFlag : false
     * verifyMsg : 认证信息
     */

    public String id;
    /**
     * logo and logoNoHttp are two separate fields, and nothing in this class derives one from the
     * other. Setting one leaves the other as it was, so callers that need both must set both.
     */
    public String logo;
    public String logoNoHttp;
    public String orgName;
    public String enterpriseType;
    public String enterpriseTypeCn;
    /**
     * Counts such as activityNumber, commentNumber and memberNumber are stored as text. Reading
     * one gives "" when it is unset, so code that parses it must handle the empty string.
     */
    public String activityNumber;
    public String commentNumber;
    public String businessLicenseImg;
    /**
     * Like the logo pair, businessLicenseImg and businessLicenseImgNoHttp are set independently,
     * and neither setter touches the other field.
     */
    public String businessLicenseImgNoHttp;
    public String roleFlag;
    public String memberNumber;
    /**
     * This is the only field whose getter falls back to "0" rather than "". An unset
     * outMemberNumber therefore reads as a usable count, while an unset memberNumber reads as "".
     */
    public String outMemberNumber;
    public String orgIntroduce;
    public String serviceTime;
    /**
     * verifyFlag is kept as a string, not a boolean. Callers must compare it as text, for example
     * "false".equals(getVerifyFlag()). The getter returns "" when the flag is unset, and ""
     * matches neither "true" nor "false".
     */
    public String verifyFlag;
    public String verifyMsg;
    public String verifyStatus;
    public String joinStatus;
    public String extraFile;
    public String joinVerifyMsg;

    public String handheldIdentityImg;
    /**
     * handheldIdentityImg and handheldIdentityImgNoHttp are stored independently. No method here
     * keeps them in step.
     */
    public String handheldIdentityImgNoHttp;
    public String directorName;
    public String directorMobile;
    public String directorCertNo;
    /**
     * Latitude and longitude are stored as text. Their getters return "" when the values are
     * absent, so any numeric parse must check for the empty string first.
     */
    public String latitude;
    public String longitude;
    public String registerAddress;
    /**
     * Each register level (city, province, region) has a plain field and a matching Cn field. They
     * are set separately, and no method checks that the two agree.
     */
    public String registerCity;
    public String registerCityCn;
    public String registerProvince;
    public String registerProvinceCn;
    public String registerRegion;
    public String registerRegionCn;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        return logo == null ? "" : logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogoNoHttp() {
        return logoNoHttp == null ? "" : logoNoHttp;
    }

    public void setLogoNoHttp(String logoNoHttp) {
        this.logoNoHttp = logoNoHttp;
    }

    public String getOrgName() {
        return orgName == null ? "" : orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getEnterpriseType() {
        return enterpriseType == null ? "" : enterpriseType;
    }

    public void setEnterpriseType(String enterpriseType) {
        this.enterpriseType = enterpriseType;
    }

    public String getEnterpriseTypeCn() {
        return enterpriseTypeCn == null ? "" : enterpriseTypeCn;
    }

    public void setEnterpriseTypeCn(String enterpriseTypeCn) {
        this.enterpriseTypeCn = enterpriseTypeCn;
    }

    public String getActivityNumber() {
        return activityNumber == null ? "" : activityNumber;
    }

    public void setActivityNumber(String activityNumber) {
        this.activityNumber = activityNumber;
    }

    public String getBusinessLicenseImg() {
        return businessLicenseImg == null ? "" : businessLicenseImg;
    }

    public void setBusinessLicenseImg(String businessLicenseImg) {
        this.businessLicenseImg = businessLicenseImg;
    }

    public String getRoleFlag() {
        return roleFlag == null ? "" : roleFlag;
    }

    public void setRoleFlag(String roleFlag) {
        this.roleFlag = roleFlag;
    }

    public String getMemberNumber() {
        return memberNumber == null ? "" : memberNumber;
    }

    public void setMemberNumber(String memberNumber) {
        this.memberNumber = memberNumber;
    }

    public String getOrgIntroduce() {
        return orgIntroduce == null ? "" : orgIntroduce;
    }

    public void setOrgIntroduce(String orgIntroduce) {
        this.orgIntroduce = orgIntroduce;
    }

    public String getServiceTime() {
        return serviceTime == null ? "" : serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getOutMemberNumber() {
        // The "0" default lets a missing value be shown or parsed as zero. For example, with
        // outMemberNumber null this returns "0", whereas getMemberNumber would return "".
        return outMemberNumber == null ? "0" : outMemberNumber;
    }

    public void setOutMemberNumber(String outMemberNumber) {
        this.outMemberNumber = outMemberNumber;
    }

    public String getVerifyFlag() {
        return verifyFlag == null ? "" : verifyFlag;
    }

    public void setVerifyFlag(String verifyFlag) {
        this.verifyFlag = verifyFlag;
    }

    public String getJoinStatus() {
        return joinStatus == null ? "" : joinStatus;
    }

    public void setJoinStatus(String joinStatus) {
        this.joinStatus = joinStatus;
    }

    public String getVerifyMsg() {
        return verifyMsg == null ? "" : verifyMsg;
    }

    public void setVerifyMsg(String verifyMsg) {
        this.verifyMsg = verifyMsg;
    }

    public String getVerifyStatus() {
        return verifyStatus == null ? "" : verifyStatus;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getExtraFile() {
        return extraFile == null ? "" : extraFile;
    }

    public void setExtraFile(String extraFile) {
        this.extraFile = extraFile;
    }

    public String getHandheldIdentityImg() {
        return handheldIdentityImg == null ? "" : handheldIdentityImg;
    }

    public void setHandheldIdentityImg(String handheldIdentityImg) {
        this.handheldIdentityImg = handheldIdentityImg;
    }

    public String getDirectorName() {
        return directorName == null ? "" : directorName;
    }

    public void setDirectorName(String directorName) {
        this.directorName = directorName;
    }

    public String getDirectorMobile() {
        return directorMobile == null ? "" : directorMobile;
    }

    public void setDirectorMobile(String directorMobile) {
        this.directorMobile = directorMobile;
    }

    public String getDirectorCertNo() {
        return directorCertNo == null ? "" : directorCertNo;
    }

    public void setDirectorCertNo(String directorCertNo) {
        this.directorCertNo = directorCertNo;
    }

    public String getLatitude() {
        return latitude == null ? "" : latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude == null ? "" : longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getRegisterAddress() {
        return registerAddress == null ? "" : registerAddress;
    }

    public void setRegisterAddress(String registerAddress) {
        this.registerAddress = registerAddress;
    }

    public String getRegisterCity() {
        return registerCity == null ? "" : registerCity;
    }

    public void setRegisterCity(String registerCity) {
        this.registerCity = registerCity;
    }

    public String getRegisterCityCn() {
        return registerCityCn == null ? "" : registerCityCn;
    }

    public void setRegisterCityCn(String registerCityCn) {
        this.registerCityCn = registerCityCn;
    }

    public String getRegisterProvince() {
        return registerProvince == null ? "" : registerProvince;
    }

    public void setRegisterProvince(String registerProvince) {
        this.registerProvince = registerProvince;
    }

    public String getRegisterProvinceCn() {
        return registerProvinceCn == null ? "" : registerProvinceCn;
    }

    public void setRegisterProvinceCn(String registerProvinceCn) {
        this.registerProvinceCn = registerProvinceCn;
    }

    public String getRegisterRegion() {
        return registerRegion == null ? "" : registerRegion;
    }

    public void setRegisterRegion(String registerRegion) {
        this.registerRegion = registerRegion;
    }

    public String getRegisterRegionCn() {
        return registerRegionCn == null ? "" : registerRegionCn;
    }

    public void setRegisterRegionCn(String registerRegionCn) {
        this.registerRegionCn = registerRegionCn;
    }

    /**
     * 评论数+1
     */
    public String addCommentNumber() {
        // TextUtils.isEmpty is true for both null and "". Either case starts the count at "1"
        // without parsing.
        if (TextUtils.isEmpty(commentNumber)) {
            commentNumber = "1";
        } else {
            // For a stored "4", the parse gives 4, adding one gives 5, and concatenating with ""
            // turns it back into "5". The field is overwritten in place, not copied.
            commentNumber = "" + (DimenUtils.parseInt(commentNumber) + 1);
        }
        // The new value is both stored and returned, so getCommentNumber afterwards gives the same
        // string. Each call adds one, so calling twice for one comment counts it twice.
        return commentNumber;
    }

    public String getCommentNumber() {
        return commentNumber == null ? "" : commentNumber;
    }

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }

    public String getBusinessLicenseImgNoHttp() {
        return businessLicenseImgNoHttp == null ? "" : businessLicenseImgNoHttp;
    }

    public void setBusinessLicenseImgNoHttp(String businessLicenseImgNoHttp) {
        this.businessLicenseImgNoHttp = businessLicenseImgNoHttp;
    }

    public String getJoinVerifyMsg() {
        return joinVerifyMsg == null ? "" : joinVerifyMsg;
    }

    public void setJoinVerifyMsg(String joinVerifyMsg) {
        this.joinVerifyMsg = joinVerifyMsg;
    }

    public String getHandheldIdentityImgNoHttp() {
        return handheldIdentityImgNoHttp == null ? "" : handheldIdentityImgNoHttp;
    }

    public void setHandheldIdentityImgNoHttp(String handheldIdentityImgNoHttp) {
        this.handheldIdentityImgNoHttp = handheldIdentityImgNoHttp;
    }
}
