/*
 * Mutable static settings read app-wide: the debug flag passed to Bugly, database version, HTTP
 * timeout in seconds, Bugly app id and base API URL.
 */
package com.rennevel.cnvolunteer.base;

/***
 * @Description: 基础配置
 ***/
public class BaseConfig {

    public static boolean isDebug = false;//测试环境

    /**
     * 数据库版本
     */
    public static int DB_VERSION = 1;
    /**
     * http链接超时 单位秒
     */
    public static int HTTP_TIMEOUT = 30;
    /**
     * bugly上的应用id
     */
    public static String BUGLY_APPID = "YOUR_BUGLY_APPID";

    /***
     * 链接配置
     ***/
    public static String HTTP_URL = "https://api.example";

}
