/*
 * Static wrapper over SharePreferUtil that stores each value as a string under a BaseKey constant,
 * using the Context from GlobalData. Writes turn null into an empty string and reads give an empty
 * string for a missing key, so only getUserInfo can return null. Saving user info also posts an
 * event so listeners can refresh.
 */
package com.rennevel.cnvolunteer.pub;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rennevel.cnvolunteer.base.BaseKey;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.ui.main.bean.UserBean;
import com.rennevel.cnvolunteer.utils.SharePreferUtil;
import com.rennevel.cnvolunteer.utils.event.EventBus;

/***
 * @Description: 全局数据的本地存储（SharedPreferences），未保存时取值为""
 ***/
public class GlobalDataManager {

    private static Context getContext() {
        return GlobalData.getContext();
    }

    private static void saveString(String key, String value) {
        SharePreferUtil.setParam(getContext(), key, value == null ? "" : value);
    }

    private static String getString(String key) {
        Object value = SharePreferUtil.getParam(getContext(), key, "");
        // The cast assumes that the value stored under key is a String; the default "" covers a
        // key that was never saved.
        return value == null ? "" : (String) value;
    }

    /**
     * 保存用户信息（json），传null时清除
     */
    public static void saveUserInfo(UserBean userBean) {
        // Passing null writes an empty string, which getUserInfo reads back as null; the event
        // below is posted for a clear as well as for a save.
        saveString(BaseKey.SP_KEY_USER, userBean == null ? "" : new Gson().toJson(userBean));
        // HomeFragment's card and BusinessManager's banners follow the user's info.
        EventBus.getInstance().post("event_user_info_changed", null);
    }

    /**
     * 没有保存的用户信息时返回null
     */
    public static UserBean getUserInfo() {
        String json = getString(BaseKey.SP_KEY_USER);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Parses with a new Gson into a new UserBean on each call, so changes to the returned
        // object are not stored until saveUserInfo is called.
        return new Gson().fromJson(json, UserBean.class);
    }

    public static void saveToken(String token) {
        saveString(BaseKey.SP_KEY_TOKEN, token);
    }

    public static String getToken() {
        return getString(BaseKey.SP_KEY_TOKEN);
    }

    public static void saveLngLat(double lng, double lat) {
        // Coordinates are kept as text, so 116.4 is stored as "116.4", and getLng and getLat
        // return that text, not a double.
        saveString(BaseKey.SP_KEY_LNG, String.valueOf(lng));
        saveString(BaseKey.SP_KEY_LAT, String.valueOf(lat));
    }

    public static String getLat() {
        return getString(BaseKey.SP_KEY_LAT);
    }

    public static String getLng() {
        return getString(BaseKey.SP_KEY_LNG);
    }

    public static void saveAddress(String address) {
        saveString(BaseKey.SP_KEY_ADDRESS, address);
    }

    public static String getAddress() {
        return getString(BaseKey.SP_KEY_ADDRESS);
    }

    public static void saveCityName(String cityName) {
        saveString(BaseKey.SP_KEY_CITYNAME, cityName);
    }

    public static String getCityName() {
        return getString(BaseKey.SP_KEY_CITYNAME);
    }

    public static void saveSelectCityFlag(String flag) {
        saveString(BaseKey.SP_KEY_SELECTCITY, flag);
    }

    public static String getSelectCityFlag() {
        return getString(BaseKey.SP_KEY_SELECTCITY);
    }
}
