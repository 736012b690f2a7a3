/*
 * Holds real-name certificate details, with stored image addresses and a profession in place of
 * the base64 photo and birth date kept by OCRInfoBean. String getters map null to an empty string,
 * and setters store values unchanged, so a field set to null still reads as empty through its
 * getter.
 */
package com.rennevel.cnvolunteer.ui.more.model;

public class RealNameInfoBean {
    /**
     * 证书有效期开始时间
     */
    public String validStart;
    /**
     * 证书有效期结束时间
     */
    public String validEnd;
    /**
     * 证书显示名字
     */
    public String certName;
    /**
     * 证书地址
     */
    public String address;
    /**
     * 证书编号
     */
    public String certNo;
    /**
     * 证书照片 存应用服务器后的地址
     */
    public String headImg;
    /**
     * This is a second image address kept alongside headImg; like the other strings, it reads as
     * an empty string through its getter when unset.
     */
    public String backImg;
    /**
     * 证书专业
     */
    public String profession;
    /**
     * 证书性别
     */
    public int sex;

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    /**
     * sex has no null state, so 0 is returned both for an unset value and for an explicit 0.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getValidEnd() {
        return validEnd == null ? "" : validEnd;
    }

    public void setValidEnd(String validEnd) {
        this.validEnd = validEnd;
    }

    public String getValidStart() {
        return validStart == null ? "" : validStart;
    }

    public void setValidStart(String validStart) {
        this.validStart = validStart;
    }

    public String getBackImg() {
        return backImg == null ? "" : backImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public String getHeadImg() {
        return headImg == null ? "" : headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getProfession() {
        return profession == null ? "" : profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }
}
