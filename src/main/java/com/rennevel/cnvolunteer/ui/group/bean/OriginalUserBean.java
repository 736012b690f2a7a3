/*
 * Holds a user's certificate name and number, a handle flag, a mobile number, and an organisation
 * id and name as public string fields. Each getter returns "" in place of null. The class does
 * nothing beyond its getters and setters, and unlike GroupBean it does not implement Serializable.
 */
package com.rennevel.cnvolunteer.ui.group.bean;

public class OriginalUserBean {
    /**
     * certName : 用户中心证件姓名
     * certNo : 用户中心证件号码
     * handleFlag : 2
     * orgId : 1
     */

    public String certName;
    public String certNo;
    /**
     * handleFlag is text, not a number. Compare it with string equality, and note that an unset
     * flag reads as "", which matches no code.
     */
    public String handleFlag;
    public String mobile;
    public String orgId;
    public String orgName;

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

    public String getHandleFlag() {
        return handleFlag == null ? "" : handleFlag;
    }

    public void setHandleFlag(String handleFlag) {
        this.handleFlag = handleFlag;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOrgId() {
        return orgId == null ? "" : orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName == null ? "" : orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
