/*
 * Holds one group member as string fields and turns two of them into display text. getWishCh
 * substitutes a fixed phrase for an empty wish, and getRoleFlagCh maps the role code to a Chinese
 * label. Only getAvatarUrl, getCertName and getRoleFlag turn null into "". getMemberId,
 * getNickName, getWish, getMobile, getOrgId, getJoinStatus, getSelfRoleFlag and getVerifyStatus
 * return the field as it is, so they can return null.
 */
package com.rennevel.cnvolunteer.ui.group.bean;

import android.text.TextUtils;

public class GroupMemberBean {
    /**
     * memberId : 1
     * avatarUrl : 头像
     * certName : 认证名称
     * wish : 心愿
     * selfRoleFlag : 1
     * roleFlag : 1
     * selfRoleFlag : 1,2;1：创建者，2：管理员、3:普通会员
     * roleFlag : 1,2;1：创建者，2：管理员、3:普通会员
     */
    public String memberId;
    public String avatarUrl;
    public String nickName;
    public String certName;
    public String wish;
    public String mobile;
    public String orgId;
    public String roleFlag;
    public String joinStatus;
    /**
     * selfRoleFlag has no label method of its own. getRoleFlagCh reads only roleFlag, so showing
     * this value as text needs separate mapping.
     */
    public String selfRoleFlag;
    public String verifyStatus;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getAvatarUrl() {
        return avatarUrl == null ? "" : avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCertName() {
        return certName == null ? "" : certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getWish() {
        return wish;
    }

    public String getWishCh() {
        // isEmpty is true for both null and "", so either one gives the default phrase. A wish
        // made only of spaces is not empty and is returned unchanged.
        return TextUtils.isEmpty(wish) ? "用爱传递温暖" : wish;
    }

    public void setWish(String wish) {
        this.wish = wish;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getRoleFlag() {
        return roleFlag == null ? "" : roleFlag;
    }

    public String getRoleFlagCh() {
        // The code goes through getRoleFlag, so a null roleFlag arrives as "". "1" gives the
        // creator label and "2" gives the administrator label. Any other value gives the regular
        // member label, including "3", "" and unexpected codes.
        return ("1".equals(getRoleFlag())) ? "创建者" : (("2".equals(getRoleFlag())) ? "管理员" : "普通会员");
    }

    public void setRoleFlag(String roleFlag) {
        this.roleFlag = roleFlag;
    }

    public String getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(String joinStatus) {
        this.joinStatus = joinStatus;
    }

    public String getSelfRoleFlag() {
        return selfRoleFlag;
    }

    public void setSelfRoleFlag(String selfRoleFlag) {
        this.selfRoleFlag = selfRoleFlag;
    }

    public String getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
    }
}
