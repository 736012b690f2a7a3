/*
 * A static in-memory cache in front of GlobalDataManager. Getters return the cached field and
 * reload it from GlobalDataManager when it is empty. Setters update the field and persist the
 * value in one step. Login state is derived from the token. mContext is filled by
 * BaseApplication.onCreate.
 */
package com.rennevel.cnvolunteer.base;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.rennevel.cnvolunteer.pub.GlobalDataManager;
import com.rennevel.cnvolunteer.ui.main.bean.UserBean;
import com.rennevel.cnvolunteer.utils.StringUtils;

/***
 * @Description: 全局静态数据,避免频繁操作数据库
 ***/
public class GlobalData {
    //全局context，为空时取当前activity
    public static Context mContext;

    public static Context getContext() {
        if (mContext != null)
            return mContext;
        // Falls back to AppManager's current activity when mContext is still null.
        return AppManager.getAppManager().currentActivity();
    }

    public static UserBean mUserBean = null;

    //登录状态，根据token判断
    public static boolean isLogin() {
        // True only for a non-empty token; getToken reloads the persisted token first if the cache
        // is empty.
        return !TextUtils.isEmpty(GlobalData.getToken());
    }

    public static void setUserInfo(UserBean info) {
        // A null argument is ignored; clearUserInfo is the way to remove the stored user.
        if (info != null) {
            mUserBean = info;
            GlobalDataManager.saveUserInfo(mUserBean);
        }
    }

    public static void clearUserInfo() {
        mUserBean = null;
        GlobalDataManager.saveUserInfo(null);
    }

    public static UserBean getUserInfo() {
        if (null == mUserBean)
            mUserBean = GlobalDataManager.getUserInfo();
        // Never returns null; with nothing stored it returns a new UserBean that is not cached, so
        // changes made to it are lost.
        return mUserBean == null ? new UserBean() : mUserBean;
    }

    public static String token;

    public static String getToken() {
        if (TextUtils.isEmpty(token))
            token = GlobalDataManager.getToken();
        return token;
    }

    public static void setToken(String token) {
        GlobalData.token = token;
        GlobalDataManager.saveToken(token);
    }

    public static void clearToken() {
        GlobalDataManager.saveToken("");
        // Clearing sets the token to "" rather than null; since that is empty, the next getToken
        // asks GlobalDataManager again.
        GlobalData.token = "";
    }

    public static Typeface typeface;

    public static Typeface getTypeface() {
        if (typeface == null) {
            // Loaded from assets once and then reused; it needs getContext to return a non-null
            // context.
            typeface = Typeface.createFromAsset(getContext().getAssets(), "fonnts/mittelschrift.ttf");
        }
        return typeface;
    }

    /**
     * 地址相关信息
     */
    public static String lat;
    public static String lon;
    public static String cityName;
    public static String address;

    public static void saveLngLat(double lng, double lat) {
        // Note the parameter order is (lng, lat); both values are stored as strings through
        // StringUtils.getValue.
        GlobalData.lat = StringUtils.getValue(lat);
        GlobalData.lon = StringUtils.getValue(lng);
        GlobalDataManager.saveLngLat(lng, lat);
    }

    public static String getLat() {
        // "0" counts as unset, so a zero latitude triggers a reload from storage.
        if (TextUtils.isEmpty(lat) || "0".equals(lat)) {
            lat = GlobalDataManager.getLat();
        }
        return lat;
    }

    public static String getLon() {
        if (TextUtils.isEmpty(lon) || "0".equals(lon)) {
            lon = GlobalDataManager.getLng();
        }
        return lon;
    }

    public static String getAddress() {
        if (TextUtils.isEmpty(address)) {
            address = GlobalDataManager.getAddress();
        }
        return address;
    }

    public static void setAddress(String address) {
        GlobalData.address = address;
        GlobalDataManager.saveAddress(address);
    }


    public static boolean isHasLnglat() {
        // True when either coordinate is non-empty, not only when both are.
        return !TextUtils.isEmpty(getLon()) || !TextUtils.isEmpty(getLat());
    }

    public static String getCityName() {
        if (TextUtils.isEmpty(cityName)) {
            cityName = GlobalDataManager.getCityName();
        }
        return cityName;
    }

    public static void setCityName(String cityName) {
        GlobalData.cityName = cityName;
        GlobalDataManager.saveCityName(cityName);
    }


    public static String isSelectCity;


    public static String getIsSelectCity() {
        if (TextUtils.isEmpty(isSelectCity)) {
            isSelectCity = GlobalDataManager.getSelectCityFlag();
        }
        return isSelectCity;
    }

    public static void setIsSelectCity() {
        // The flag is only ever set to "1"; this class has no method that resets it.
        isSelectCity = "1";
        GlobalDataManager.saveSelectCityFlag("1");
    }
}
