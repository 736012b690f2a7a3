/*
 * Stores and reads single values in the private SharedPreferences file FILE_NAME. Each method
 * picks the typed put or get from the runtime class name of the value passed. getParam also uses
 * that value as the default when the key is absent.
 */
package com.rennevel.cnvolunteer.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sharedpreference存储配置文件工具类
 */
public class SharePreferUtil {

    public static final String FILE_NAME = "xie_share";

    /**
     * @param context
     * @param kName   键名
     * @param value   键值   （键值类型只能为int、string、long、boolean、float）
     */
    public static void setParam(Context context, String kName, Object value) {
        // Only boxed String, Integer, Boolean, Float and Long match. Any other type, such as
        // Double, falls through and commit writes nothing new. A null value throws
        // NullPointerException here, outside the try.
        String type = value.getClass().getSimpleName();
        SharedPreferences share = context.getSharedPreferences(FILE_NAME, 0);
        SharedPreferences.Editor edit = share.edit();

        try {
            if (type != null) {
                if ("String".equals(type)) {
                    edit.putString(kName, (String) value);
                } else if ("Integer".equals(type)) {
                    edit.putInt(kName, (Integer) value);
                } else if ("Boolean".equals(type)) {
                    edit.putBoolean(kName, (Boolean) value);
                } else if ("Float".equals(type)) {
                    edit.putFloat(kName, (Float) value);
                } else if ("Long".equals(type)) {
                    edit.putLong(kName, (Long) value);
                }
                // commit() writes synchronously, so the value is on disk when setParam returns.
                edit.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param context
     * @param kName   键名
     * @param value   键值  （键值类型只能为int、string、long、boolean、float）
     * @return
     */
    public static Object getParam(Context context, String kName, Object value) {
        if (kName == null || value == null)
            return null;

        // Example: getParam(ctx, "count", 0) boxes 0 as Integer and returns the stored int, or 0
        // if absent. If "count" holds another type, getInt throws ClassCastException, which is
        // caught, so the method returns null. Unmatched types also return null.
        String type = value.getClass().getSimpleName();
        SharedPreferences share = context.getSharedPreferences(FILE_NAME, 0);

        try {
            if (type != null) {
                if ("String".equals(type)) {
                    return share.getString(kName, (String) value);
                } else if ("Integer".equals(type)) {
                    return share.getInt(kName, (Integer) value);
                } else if ("Boolean".equals(type)) {
                    return share.getBoolean(kName, (Boolean) value);
                } else if ("Float".equals(type)) {
                    return share.getFloat(kName, (Float) value);
                } else if ("Long".equals(type)) {
                    return share.getLong(kName, (Long) value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
