/*
 * Describes one account transaction: name, amount, code, time, inflow/outflow flag and remark, all
 * as strings.
 */
package com.rennevel.cnvolunteer.ui.more.bean;

public class EBankRecordBean {
    public String txnName; //交易名称
    /**
     * The amount is kept as text; no numeric parsing or rounding happens here.
     */
    public String amt; //交易金额
    public String txnCode; //交易代码
    public String txnTime;//交易时间
    public String txnFlag; //交易类型，区分资金流入流出
    public String txnRemark; //交易备注

    public String getTxnName() {
        return txnName == null ? "" : txnName;
    }

    public void setTxnName(String txnName) {
        this.txnName = txnName;
    }

    /**
     * Unlike getTxnName and getTxnCode, this getter and those for txnFlag, txnRemark and txnTime
     * return the field as is, so they can yield null.
     */
    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getTxnCode() {
        return txnCode == null ? "" : txnCode;
    }

    public void setTxnCode(String txnCode) {
        this.txnCode = txnCode;
    }

    public String getTxnFlag() {
        return txnFlag;
    }

    public void setTxnFlag(String txnFlag) {
        this.txnFlag = txnFlag;
    }

    public String getTxnRemark() {
        return txnRemark;
    }

    public void setTxnRemark(String txnRemark) {
        this.txnRemark = txnRemark;
    }

    public String getTxnTime() {
        return txnTime;
    }

    public void setTxnTime(String txnTime) {
        this.txnTime = txnTime;
    }
}
