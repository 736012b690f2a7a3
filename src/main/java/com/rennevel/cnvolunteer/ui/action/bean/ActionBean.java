/*
 * Holds one volunteer activity record as a Serializable bean of mostly string fields, filled
 * either by direct writes to its public fields or through the setters. Most getters turn a null
 * field into an empty string, so display code can join or compare values without null checks. A
 * few code getters, such as the province, city and region codes, return the raw field and may
 * yield null. On top of the fields sit display helpers: a date and time range, a joined address, a
 * participant limit label, a review status label and status icon resources. A comment counter that
 * changes the bean in place is also provided.
 */
package com.rennevel.cnvolunteer.ui.action.bean;

import android.text.TextUtils;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.utils.DimenUtils;

import java.io.Serializable;

public class ActionBean implements Serializable{
    /**
     * Starts as true for every new instance and is changed only by setHasAction or a direct write;
     * being a field of a Serializable class, its value travels with the rest of the record.
     */
    public boolean hasAction = true;
    public String joinVerifyMsg;//审核失败原因
    public String id;//活动Id
    public String activityName;//活动名称
    public String activityAddress;//活动地址
    public String activityImg;//活动图片
    public String actualEnd;    //实际活动结束时间
    public String actualStart;    //实际活动开始时间
    public String directorFlag;  //是否为负责人
    public String collectionStatus;   //志工收藏状态
    public String verifyMsg;  //审核失败原因
    public String actualSignUpPwd;  //实际签到签退密码
    public String signOutAddress;  //签退地址
    public String signOutLongitude;  //签退参与志愿者经度
    public String signOutLatitude;  //签退参与志愿者纬度
    public String signUpAddress;  //签到地址
    public String signUpFlag;  //签到功能开启标识
    public String signUpLatitude ;  //签到位置地址纬度
    public String signUpLongitude;  //签到位置地址经度
    public String signUpRange ;  //签到时间范围
    public String signUpTime; //签到时间
    public String signStatus ;   //参与人员签到状态
    public String signNumber;   //签到人数
    public String directorCertName;  //负责人姓名
    public String directorMemberId;  //负责人志愿者Id
    public String directorMobile;  //负责人联系电话
    public String activityProvince;//活动省编码
    public String activityProvinceCn;//活动省中文
    public String activityCity;//活动市编码
    public String activityCityCn;//活动市中文
    public String activityRegion;//活动区编码
    public String activityRegionCn;//活动区中文
    public String activityStart;//活动开始时间
    public String activityEnd;//活动结束时间
    public String activityNumber;//活动人数
    public String activityType;//活动类型
    public String activityTypeCn;//活动类型中文
    /**
     * Only the codes "0" to "3" have their own icons in getStatusImg and getActionDetailStatus;
     * any other value, including empty or null, falls through to the overdue icon.
     */
    public String activateStatus;//活动状态(活动状态：0-未开始,1-已开始,2-进行中,3-已结束)
    public String activityDetail;//活动详情
    public String activityImgNoHttp;//活动图片，不带http的地址
    public String orgId; //组织ID
    public String orgName; //组织名称
    public String collectionNumber;   //收藏人数
    public String distance; //距离
    public String joinStatus;//志工状态
    public String latitude;//志工参与活动纬度
    public String longitude;//志工参与活动经度
    public String memberId; //志工Id
    public String mobile;//志工联系电话
    public String openTips;//活动提示
    public String remark;//备注说明
    public String roleFlag;//是否为活动管理员
    public String signTime;//志工签到时间
    public String certName;//志工姓名
    public String commentNumber;//评论数量

    /**
     * Goes through getSignStatus, so a null signStatus becomes "" and gives false; only the exact
     * string "3" counts as signed.
     */
    public boolean isSign() {
        if ("3".equals(getSignStatus())) return true;
        else return false;
    }

    /**
     * Joins date, start and end with a space and a hyphen, e.g. date "D", start "09:00", end
     * "11:00" gives "D 09:00-11:00". Each part drops both null and the literal text "null", so a
     * record with none of them set yields just " -" rather than showing the word null.
     */
    public String getActivityTimeRange(){
        return getActivityDate() + " " + getActivityStart() + "-" + getActivityEnd();
    }

    /**
     * Shows the pattern most getters in this class follow: a null field is returned as "" so
     * callers never receive null. Other text, including "null", is passed back unchanged.
     */
    public String getId() {
        if (id==null)
            return "";
        else
            return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivityName() {
        if (activityName==null)
            return "";
        else
            return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivateStatus() {
        if (activateStatus==null)
            return "";
        else
            return activateStatus;
    }

    public void setActivateStatus(String activateStatus) {
        this.activateStatus = activateStatus;
    }

    /**
     * Declared among the methods rather than with the other fields; it is read through
     * getActivityDate, which feeds getActivityTimeRange.
     */
    public String activityDate;//活动日期
    /**
     * Concatenates city name, region name and street address with no separator, e.g. "A" + "B" +
     * "C" gives "ABC". City and region are skipped when empty or when they hold the literal text
     * "null". The address is always appended; its getter replaces only null, not that literal
     * text. The province name is not part of the result.
     */
    public String getAddressDetail(){
        StringBuilder builder = new StringBuilder();
        if(!TextUtils.isEmpty(getActivityCityCn()) && !"null".equals(getActivityCityCn())) builder.append(getActivityCityCn());
        if(!TextUtils.isEmpty(getActivityRegionCn()) && !"null".equals(getActivityRegionCn())) builder.append(getActivityRegionCn());
        builder.append(getActivityAddress());
        return builder.toString();
    }

    public String getActivityAddress() {
        if (activityAddress==null)
            return "";
        else
            return activityAddress;
    }

    public void setActivityAddress(String activityAddress) {
        this.activityAddress = activityAddress;
    }

    /**
     * Unlike most getters here, also treats the literal string "null" as absent, so a value
     * carried over as text "null" does not leak into the time range.
     */
    public String getActivityDate() {
        if (activityDate==null||"null".equals(activityDate))
            return "";
        else
            return activityDate;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    public String getActivityDetail() {
        if (activityDetail==null)
            return "";
        else
            return activityDetail;
    }

    public void setActivityDetail(String activityDetail) {
        this.activityDetail = activityDetail;
    }

    public String getActivityType() {
        if (activityType==null)
            return "";
        else
            return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getActivityTypeCn() {
        if (activityTypeCn==null)
            return "";
        else
            return activityTypeCn;
    }

    public void setActivityTypeCn(String activityTypeCn) {
        this.activityTypeCn = activityTypeCn;
    }

    public String getActivityImg() {
        if (activityImg==null)
            return "";
        else
            return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    /**
     * Returns the field as stored, so the result can be null, unlike getActivityImg which returns
     * "" for null.
     */
    public String getActivityImgNoHttp() {
        return activityImgNoHttp;
    }

    public void setActivityImgNoHttp(String activityImgNoHttp) {
        this.activityImgNoHttp = activityImgNoHttp;
    }

    /**
     * Builds a display label rather than the raw count. Null, empty or exactly "0" give "不限",
     * meaning no limit. Anything else gets "人" appended, e.g. "20" becomes "20人". Only the exact
     * text "0" is treated as unlimited, so "00" would show as "00人".
     */
    public String getActivityNumber() {  //活动人数
        if(!TextUtils.isEmpty(activityNumber) && !"0".equals(activityNumber)){
            return activityNumber + "人";
        }else return "不限";
    }


    /**
     * Raw participant count with only null replaced by "". Use this when the number itself is
     * needed, since getActivityNumber adds a unit or returns the no-limit label.
     */
    public String getActivityNum() {
        if (activityNumber==null)
            return "";
        else
            return activityNumber;
    }

    public void setActivityNumber(String activityNumber) {
        this.activityNumber = activityNumber;
    }

    /**
     * Like the city and region code getters below, returns the stored code as is and may return
     * null. The matching Cn name getters return "" instead.
     */
    public String getActivityProvince() {
        return activityProvince;
    }

    public void setActivityProvince(String activityProvince) {
        this.activityProvince = activityProvince;
    }

    public String getActivityProvinceCn() {
        if (activityProvinceCn==null)
            return "";
        else
            return activityProvinceCn;
    }

    public void setActivityProvinceCn(String activityProvinceCn) {
        this.activityProvinceCn = activityProvinceCn;
    }

    public String getActivityCity() {
        return activityCity;
    }

    public void setActivityCity(String activityCity) {
        this.activityCity = activityCity;
    }

    public String getActivityCityCn() {
        if (activityCityCn==null)
            return "";
        else
            return activityCityCn;
    }

    public void setActivityCityCn(String activityCityCn) {
        this.activityCityCn = activityCityCn;
    }

    public String getActivityRegion() {
        return activityRegion;
    }

    public void setActivityRegion(String activityRegion) {
        this.activityRegion = activityRegion;
    }

    public String getActivityRegionCn() {
        if (activityRegionCn==null)
            return "";
        else
            return activityRegionCn;
    }

    public void setActivityRegionCn(String activityRegionCn) {
        this.activityRegionCn = activityRegionCn;
    }

    /**
     * Same "null"-text handling as getActivityDate, because this value is also spliced into
     * getActivityTimeRange.
     */
    public String getActivityStart() {
        if (activityStart==null||"null".equals(activityStart))
            return "";
        else
            return activityStart;
    }

    public void setActivityStart(String activityStart) {
        this.activityStart = activityStart;
    }

    public String getActivityEnd() {
        if (activityEnd==null||"null".equals(activityEnd))
            return "";
        else
            return activityEnd;
    }

    public void setActivityEnd(String activityEnd) {
        this.activityEnd = activityEnd;
    }

    /**
     * Unlike getActivityStart and getActivityEnd, only null is replaced here. A literal "null"
     * text in the actual times is returned unchanged.
     */
    public String getActualEnd() {
        if (actualEnd==null)
            return "";
        else
            return actualEnd;
    }

    public void setActualEnd(String actualEnd) {
        this.actualEnd = actualEnd;
    }

    public String getActualStart() {
        if (actualStart==null)
            return "";
        else
            return actualStart;
    }

    public void setActualStart(String actualStart) {
        this.actualStart = actualStart;
    }

    public String getOrgId() {
        if (orgId==null)
            return "";
        else
            return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        if (orgName==null)
            return "";
        else
            return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getCertName() {
        if (certName==null)
            return "";
        else
            return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    /**
     * Same null-to-empty rule written as a conditional expression; the later getters in this class
     * use that form too.
     */
    public String getCollectionNumber() {
        return collectionNumber==null?"":collectionNumber;
    }

    public void setCollectionNumber(String collectionNumber) {
        this.collectionNumber = collectionNumber;
    }


    public String getDistance() {
        if (distance==null)
            return "";
        else
            return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getJoinStatus() {
        if (joinStatus==null)
            return "";
        else
            return joinStatus;
    }

    public void setJoinStatus(String joinStatus) {
        this.joinStatus = joinStatus;
    }

    public String getLatitude() {
        if (latitude==null)
            return "";
        else
            return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        if (longitude==null)
            return "";
        else
            return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMemberId() {
        if (memberId==null)
            return "";
        else
            return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMobile() {
        if (mobile==null)
            return "";
        else
            return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOpenTips() {
        if (openTips==null)
            return "";
        else
            return openTips;
    }

    public void setOpenTips(String openTips) {
        this.openTips = openTips;
    }

    public String getRemark() {
        if (remark==null)
            return "";
        else
            return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRoleFlag() {
        if (roleFlag==null)
            return "";
        else
            return roleFlag;
    }

    public void setRoleFlag(String roleFlag) {
        this.roleFlag = roleFlag;
    }

    public String getCollectionStatus() {
        if (collectionStatus==null)
            return "";
        else
            return collectionStatus;
    }

    public void setCollectionStatus(String collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    public String getSignNumber() {
        if (signNumber==null)
            return "";
        else
            return signNumber;
    }

    public void setSignNumber(String signNumber) {
        this.signNumber = signNumber;
    }

    public String getActualSignUpPwd() {
        if (actualSignUpPwd==null)
            return "";
        else
            return actualSignUpPwd;
    }

    public void setActualSignUpPwd(String actualSignUpPwd) {
        this.actualSignUpPwd = actualSignUpPwd;
    }

    public String getSignOutAddress() {
        if (signOutAddress==null)
            return "";
        else
            return signOutAddress;
    }

    public void setSignOutAddress(String signOutAddress) {
        this.signOutAddress = signOutAddress;
    }

    /**
     * Returns the field unchanged and can give null, while the paired getSignOutLongitude returns
     * "" for null. Callers reading both should check this one separately.
     */
    public String getSignOutLatitude() {
        return signOutLatitude;
    }

    public void setSignOutLatitude(String signOutLatitude) {
        this.signOutLatitude = signOutLatitude;
    }

    public String getSignOutLongitude() {
        if (signOutLongitude==null)
            return "";
        else
            return signOutLongitude;
    }

    public void setSignOutLongitude(String signOutLongitude) {
        this.signOutLongitude = signOutLongitude;
    }

    public String getSignUpAddress() {
        if (signUpAddress==null)
            return "";
        else
            return signUpAddress;
    }

    public void setSignUpAddress(String signUpAddress) {
        this.signUpAddress = signUpAddress;
    }

    public String getSignUpFlag() {
        if (signUpFlag==null)
            return "";
        else
            return signUpFlag;
    }

    public void setSignUpFlag(String signUpFlag) {
        this.signUpFlag = signUpFlag;
    }

    public String getSignUpLatitude() {
        if (signUpLatitude==null)
            return "";
        else
            return signUpLatitude;
    }

    public void setSignUpLatitude(String signUpLatitude) {
        this.signUpLatitude = signUpLatitude;
    }

    public String getSignUpLongitude() {
        if (signUpLongitude==null)
            return "";
        else
            return signUpLongitude;
    }

    public void setSignUpLongitude(String signUpLongitude) {
        this.signUpLongitude = signUpLongitude;
    }

    public String getSignUpRange() {
        if (signUpRange==null)
            return "";
        else
            return signUpRange;
    }

    public void setSignUpRange(String signUpRange) {
        this.signUpRange = signUpRange;
    }

    /**
     * Reads verifyStatus, which is declared further down. Returning "" for null matters because
     * getVerifyStatusCn switches on this value, and a switch on a null String would throw.
     */
    public String getVerifyStatus() {
        if (verifyStatus==null)
            return "";
        else
            return verifyStatus;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    /**
     * Turns the review code into a label: "0" pending review, "-1" rejected, "1" approved, "-2"
     * cancelled. An empty or unknown code returns "", e.g. "5" gives "".
     */
    public String getVerifyStatusCn(){
        switch (getVerifyStatus()){
            // The default label sits above case "" with no return of its own, so it falls through
            // and shares that empty result.
            default:
            case "":
                return "";
            case "0":
                return "待审核";
            case "-1":
                return "已驳回";
            case "1":
                return "已通过";
            case "-2":
                return "已取消";
        }
    }

    public String getSignStatus() {
        if (signStatus==null)
            return "";
        else
            return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    /**
     * Declared after the methods that use it; the codes listed here are exactly the cases handled
     * in getVerifyStatusCn.
     */
    public String verifyStatus;//审核状态(-2--已取消，-1--驳回，0--待审核，1--已通过)

    /**
     * Picks the list icon for activateStatus by comparing against "0" to "3" in turn. Since
     * getActivateStatus never returns null, the comparisons are null-free, and an unmatched value
     * selects the overdue icon.
     */
    public int getStatusImg() {
        if ("0".equals(getActivateStatus())) return R.mipmap.icon_action_status_unstart;
        else if ("1".equals(getActivateStatus())) return R.mipmap.icon_action_status_start;
        else if ("2".equals(getActivateStatus())) return R.mipmap.icon_action_status_ongoing;
        else if ("3".equals(getActivateStatus())) return R.mipmap.icon_action_status_end;
        else return R.mipmap.icon_action_status_overdue;
    }

    /**
     * Same status-to-icon mapping as getStatusImg but drawn from the detail-screen resource set. A
     * new status code has to be added to both methods to get its own icon in each place.
     */
    public int getActionDetailStatus(){

        if ("0".equals(getActivateStatus())) return R.mipmap.icon_action_detail_status_unstart;
        else if ("1".equals(getActivateStatus())) return R.mipmap.icon_action_detail_status_start;
        else if ("2".equals(getActivateStatus())) return R.mipmap.icon_action_detail_status_ongoing;
        else if ("3".equals(getActivateStatus())) return R.mipmap.icon_action_detail_status_end;
        else return R.mipmap.icon_action_detail_status_overdue;
    }

    public boolean isHasAction() {
        return hasAction;
    }

    public void setHasAction(boolean hasAction) {
        this.hasAction = hasAction;
    }

    /**
     * Increments the stored comment count in place and returns the new text, so a later
     * getCommentNumber shows the bumped value. Null or empty starts at "1". Otherwise the text is
     * parsed by DimenUtils.parseInt and one is added, e.g. "4" becomes "5". What non-numeric text
     * turns into depends on that parser. Being plain int arithmetic, a count at Integer.MAX_VALUE
     * would wrap to a negative number.
     */
    public String addCommentNumber(){
        if(TextUtils.isEmpty(commentNumber)) commentNumber = "1";
        else {
            int number = DimenUtils.parseInt(commentNumber);
            commentNumber = (number+1) + "";
        }

        return commentNumber;
    }

    /**
     * Returns "" for null but does not parse or check the text, so it may hold whatever the server
     * or addCommentNumber stored.
     */
    public String getCommentNumber() {
        if(commentNumber == null) return "";
        return commentNumber;
    }

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }

    public String getSignUpTime() {
        return signUpTime==null ? "":signUpTime;
    }

    public void setSignUpTime(String signUpTime) {
        this.signUpTime = signUpTime;
    }

    /**
     * The flag is kept as text, and this getter only replaces null. Any comparison of its value is
     * left to the caller.
     */
    public String getDirectorFlag() {
        return directorFlag==null ? "" : directorFlag;
    }

    public void setDirectorFlag(String directorFlag) {
        this.directorFlag = directorFlag;
    }

    public String getVerifyMsg() {
        return verifyMsg==null ? "" : verifyMsg;
    }

    public void setVerifyMsg(String verifyMsg) {
        this.verifyMsg = verifyMsg;
    }

    public String getSignTime() {
        return signTime == null ? "" : signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getDirectorCertName() {
        return directorCertName == null ? "" : directorCertName;
    }

    public void setDirectorCertName(String directorCertName) {
        this.directorCertName = directorCertName;
    }

    public String getDirectorMemberId() {
        return directorMemberId == null ? "" : directorMemberId;
    }

    public void setDirectorMemberId(String directorMemberId) {
        this.directorMemberId = directorMemberId;
    }

    public String getDirectorMobile() {
        return directorMobile == null ? "":directorMobile;
    }

    public void setDirectorMobile(String directorMobile) {
        this.directorMobile = directorMobile;
    }

    public String getJoinVerifyMsg() {
        return joinVerifyMsg==null?"":joinVerifyMsg;
    }

    public void setJoinVerifyMsg(String joinVerifyMsg) {
        this.joinVerifyMsg = joinVerifyMsg;
    }
}
