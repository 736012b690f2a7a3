// Stand-in for the vendor face SDK (com.symetor.facelib), written for this build; not the library's code.
package com.symetor.facelib.bean;

/**
 * Request fields of one face comparison.
 */
public class ParamsBean {
    public String Comm_Auth_Fields;
    public String Stm_Chnl_ID;
    public String Stm_Chnl_Txn_CD;
    public String Rmrk_1_Rcrd_Cntnt;
    public String txCode;
    public String Cst_ID;
    public String Cst_Nm;
    public String Crdt_No;
}
