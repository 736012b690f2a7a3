/*
 * Constants shared across the app: a default authorization header, URLs of the policy pages,
 * SharedPreferences keys, an external storage folder, a fallback location with its address and
 * city, and the list page size.
 */
package com.rennevel.cnvolunteer.base;

import android.os.Environment;

/***
 * @Description: 基础配置
 ***/
public class BaseKey {

    /**
     * 默认token
     */
    public static final String KEY_DEFAULT_TOKEN = "Bearer YOUR_DEFAULT_TOKEN";
    /**
     * ccb用户服务协议
     */
    public static final String KEY_CCB_RULE1 = "http://policy.example/ebank.html";
    /**
     * ccb服务协议
     */
    public static final String KEY_CCB_RULE2 = "http://policy.example/serviceAgreement.html";
    /**
     * 服务协议
     */
    public static final String KEY_USER_RULE = "http://policy.example/user.html";
    /**
     * 隐私政策
     */
    public static final String KEY_PRIVACY_POLICY = "http://policy.example/privacy.html";

    /**
     * sharepare key
     */
    public static final String SP_KEY_GUIDE = "sp_key_guide";
    /**
     * BaseApplication.onCreate reads this key with a default of true and starts the third-party
     * SDKs only when the stored value is false.
     */
    public static final String SP_KEY_AGREEMENT = "sp_key_agreement";
    public static final String SP_KEY_DRAFT = "sp_key_draft";
    public static final String SP_KEY_DYNAMIC_DRAFT = "sp_key_dynamic_draft";//动态发布草稿
    public static final String SP_KEY_USER = "sp_key_user_info";
    public static final String SP_KEY_TOKEN = "sp_key_token";
    public static final String SP_KEY_LAT = "sp_key_lat";
    public static final String SP_KEY_LNG = "sp_key_lng";
    public static final String SP_KEY_ADDRESS = "sp_key_address";
    public static final String SP_KEY_CITYNAME = "sp_key_cityname";
    public static final String SP_KEY_SEARCH_HISTORY = "sp_key_search_history";
    public static final String SP_KEY_SELECTCITY = "sp_key_selectcity";
    public static final String SP_KEY_VIDEO_INDEX = "sp_key_video_index";
    public static final String SP_KEY_CITY_VERSION = "sp_key_city_version";

    /***
     * 存储路径
     ***/
    public static final String FILESDDIR = Environment.getExternalStorageDirectory() + "/volunteerapp/";

    /**
     * The fallback latitude and longitude go together with the default address and city below.
     */
    public static final double VALUE_DETAULT_LAT = 39.903179;
    public static final double VALUE_DETAULT_LON = 116.397755;
    public static final String VALUE_DETAULT_ADDRESS = "北京市天安门广场";
    public static final String VALUE_DETAULT_CITY = "北京市";


    /***
     * 列表一页的条目数
     ***/
    public static final int LIST_SIZE = 15;
}
