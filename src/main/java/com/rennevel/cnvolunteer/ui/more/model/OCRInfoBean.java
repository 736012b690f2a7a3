/*
 * Holds the certificate details described by the field comments, as public fields with matching
 * accessors. Every String getter turns a null field into an empty string, so reads through getters
 * never yield null, while direct field access still can. The photo is kept as base64 text rather
 * than as a file path.
 */
package com.rennevel.cnvolunteer.ui.more.model;

public class OCRInfoBean {
    /**
     * 证书有效期开始时间
     */
    public String validStart;
    /**
     * 证书有效期结束时间
     */
    public String validEnd;
    /**
     * 证书鉴定单位名
     */
    public String lwEfrInstName;
    /**
     * 证书名称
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
     * 证书照片 base64字段
     */
    public String base64PicTxnInf;
    /**
     * 证书生日
     */
    public String birthDate;
    /**
     * 证书性别
     */
    public int sex;

    public String getAddress() {
        return address == null ? "" : address;
    }

    /**
     * Setters store the value as given, null included; the null-to-empty mapping happens only when
     * reading.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * A missing photo reads back as an empty string, so callers test for emptiness rather than
     * null before decoding.
     */
    public String getBase64PicTxnInf() {
        return base64PicTxnInf == null ? "" : base64PicTxnInf;
    }

    public void setBase64PicTxnInf(String base64PicTxnInf) {
        this.base64PicTxnInf = base64PicTxnInf;
    }

    public String getBirthDate() {
        return birthDate == null ? "" : birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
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

    public String getLwEfrInstName() {
        return lwEfrInstName == null ? "" : lwEfrInstName;
    }

    public void setLwEfrInstName(String lwEfrInstName) {
        this.lwEfrInstName = lwEfrInstName;
    }

    /**
     * sex is a primitive int, so an unset value reads as 0 and cannot be told apart from an
     * explicit 0.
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
}
