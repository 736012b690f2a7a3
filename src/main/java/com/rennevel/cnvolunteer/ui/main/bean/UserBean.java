/*
 * Holds a user record made of string flags and three nested objects. The boolean helpers treat
 * exactly "1" as true; any other value, including null, is false. The getters for the nested
 * objects never return null: a missing one yields a new empty instance on each call, so changes
 * made to that instance are not kept.
 */
package com.rennevel.cnvolunteer.ui.main.bean;

public class UserBean {

    public String jpushAlias;

    public String ebankFlag;

    public String authenticationFlag;

    public String adminOrgFlag;

    public String joinOrgFlag;

    public UserBankBean ebankDTO;

    public UserExtrInfoBean extrInfoDTO;

    public UserMemberBean member;


    /**
     * Unlike most getters here, this one and getJoinOrgFlag can return null.
     */
    public String getAdminOrgFlag() {
        return adminOrgFlag;
    }

    public void setAdminOrgFlag(String adminOrgFlag) {
        this.adminOrgFlag = adminOrgFlag;
    }


    /**
     * getAuthenticationFlag maps null to "", so an absent flag reads as false.
     */
    public boolean isAuthenticationFlag() {
        return "1".equals(getAuthenticationFlag());
    }

    public String getAuthenticationFlag() {
        return authenticationFlag == null ? "" : authenticationFlag;
    }

    public void setAuthenticationFlag(String authenticationFlag) {
        this.authenticationFlag = authenticationFlag;
    }

    public String getEbankFlag() {
        return ebankFlag == null ? "" : ebankFlag;
    }

    public void setEbankFlag(String ebankFlag) {
        this.ebankFlag = ebankFlag;
    }

    public boolean isOpenEbank() {
        return "1".equals(getEbankFlag());
    }


    public String getJoinOrgFlag() {
        return joinOrgFlag;
    }

    public void setJoinOrgFlag(String joinOrgFlag) {
        this.joinOrgFlag = joinOrgFlag;
    }

    public String getJpushAlias() {
        return jpushAlias == null ? "" : jpushAlias;
    }

    public void setJpushAlias(String jpushAlias) {
        this.jpushAlias = jpushAlias;
    }

    public UserBankBean getEbankDTO() {
        // The fallback object is not stored, so two calls with a null field return two different
        // instances.
        return ebankDTO == null ? new UserBankBean() : ebankDTO;
    }

    public void setEbankDTO(UserBankBean ebankDTO) {
        this.ebankDTO = ebankDTO;
    }

    public UserExtrInfoBean getExtrInfoDTO() {
        return extrInfoDTO == null ? new UserExtrInfoBean() : extrInfoDTO;
    }

    public void setExtrInfoDTO(UserExtrInfoBean extrInfoDTO) {
        this.extrInfoDTO = extrInfoDTO;
    }

    public UserMemberBean getMember() {
        return member == null ? new UserMemberBean() : member;
    }

    public void setMember(UserMemberBean member) {
        this.member = member;
    }

    /**
     * 是否是会员
     */
    public boolean isMemberVip() {
        // With no member set, the empty fallback has a null vipStatus, so the result is false.
        return getMember().isVip();
    }
}
