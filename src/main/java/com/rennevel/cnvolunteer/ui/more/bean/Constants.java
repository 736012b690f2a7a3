/*
 * Static String keys and default values shared across the app; none is final, so any code may
 * reassign them at runtime.
 */
package com.rennevel.cnvolunteer.ui.more.bean;

public class Constants {

    public static String SP_IS_DEV_API = "IsDevAPI";
    public static String DEFAULT_VISITOR_USER_ID = "YOUR_VISITOR_USER_ID";
    public static String DEFAULT_VISITOR_TOKEN = "YOUR_VISITOR_TOKEN";
    public static String DEFAULT_TOKEN_TYPE = "cognito";
    public static String eSafeKey = "YOUR_ESAFE_KEY";
    public static String mRiskKey = "YOUR_RISK_KEY";


}
