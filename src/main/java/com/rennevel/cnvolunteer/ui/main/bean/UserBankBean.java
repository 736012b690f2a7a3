/*
 * Carries a user's bank card details as plain strings. getCardNo, getMobile and getOpenBankName
 * turn null into an empty string. The other three getters return the field as stored, so their
 * result may be null.
 */
package com.rennevel.cnvolunteer.ui.main.bean;

public class UserBankBean {
    public String cardNo;
    public String ebankNo;
    public String mobile;
    public String openBankName;
    public String openBankUnionNumber;
    public String registerDate;

    public String getCardNo() {
        // Only null is replaced; an empty string set earlier is returned as it was stored.
        if (cardNo==null) {
            return "";
        }
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * There is no null guard here, so callers must check the result before calling methods on it.
     */
    public String getEbankNo() {
        return ebankNo;
    }

    public void setEbankNo(String ebankNo) {
        this.ebankNo = ebankNo;
    }

    public String getMobile() {
        if (mobile==null) {
            return "";
        }
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOpenBankName() {
        if (openBankName==null) {
            return "";
        }
        return openBankName;
    }

    public void setOpenBankName(String openBankName) {
        this.openBankName = openBankName;
    }

    public String getOpenBankUnionNumber() {
        // Like getEbankNo, this returns null when the value was never set.
        return openBankUnionNumber;
    }

    public void setOpenBankUnionNumber(String openBankUnionNumber) {
        this.openBankUnionNumber = openBankUnionNumber;
    }

    public String getRegisterDate() {
        // registerDate is kept as a plain string; this class neither parses nor checks its format.
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }
}
