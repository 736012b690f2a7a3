package com.rennevel.cnvolunteer.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 转换工具类
 */
public class JsonUtils {
    public static final Gson gson = new Gson();

    /**
     * 对象转json字符串
     */
    public static String getJsonStr(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * json字符串转对象。Numbers inside Map or List targets come back as Double.
     */
    public static <T> T gsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * json数组转List. Each element is converted on its own, because a Class argument cannot carry
     * the List's element type to Gson.
     */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
