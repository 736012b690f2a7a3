/*
 * Carries one bank card's details: number, type code, whether it is isCcb, bound mobile, issuing
 * bank name and bank number. Every String getter turns a null field into an empty string, and
 * getCardCNType maps the numeric type code to a Chinese label. It implements Serializable, so all
 * six fields travel with the object when it is serialized.
 */
package com.rennevel.cnvolunteer.ui.more.bean;

import java.io.Serializable;

public class BankCardInfo implements Serializable {
    public String cardNo;
    public String cardType; // 卡类型：1、借记卡；2、贷记卡；3、准贷记卡；4、预付费卡
    public boolean isCcb;
    public String mobile;// 银行卡绑定的手机号（非建行卡时必传）
    public String issuBankName;// 建行卡的助记名或其他卡的所属银行机构名称
    public String openBankUnionNumber;// 开户行行号

    public String getOpenBankUnionNumber() {
        return openBankUnionNumber == null ? "" : openBankUnionNumber;
    }

    public void setOpenBankUnionNumber(String openBankUnionNumber) {
        this.openBankUnionNumber = openBankUnionNumber;
    }

    public String getCardNo() {
        return cardNo == null ? "" : cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * Relies on getCardType having already replaced null with "", so a null, empty or unlisted
     * code such as "5" falls past every branch and yields ""; code "3" yields 准贷记卡.
     */
    public String getCardCNType() {
        if ("1".equals(getCardType())) {
            return "借记卡";
        } else if ("2".equals(getCardType())) {
            return "贷记卡";
        } else if ("3".equals(getCardType())) {
            return "准贷记卡";
        } else if ("4".equals(getCardType())) {
            return "预付费卡";
        }
        return "";
    }

    public String getCardType() {
        return cardType == null ? "" : cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public boolean isCcb() {
        return isCcb;
    }

    public void setCcb(boolean ccb) {
        isCcb = ccb;
    }

    public String getIssuBankName() {
        return issuBankName == null ? "" : issuBankName;
    }

    public void setIssuBankName(String issuBankName) {
        this.issuBankName = issuBankName;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
