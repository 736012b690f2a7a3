/*
 * Collects request parameters through Builder and turns them into a JSON okhttp request body. If
 * paramObj is set, only paramObj becomes the body and paramMap is just logged. Otherwise paramMap
 * is serialized.
 */
package com.rennevel.cnvolunteer.utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 请求参数封装
 */
public class RequestParam {

    public Object paramObj;
    public Map<String, Object> paramMap = new HashMap<String, Object>();

    public Map<String, Object> getRequestMap() {
        return paramMap;
    }

    public RequestBody getRequest() {
        LogUtils.show("请求参数：" + JsonUtils.getJsonStr(paramMap));

        RequestBody requestBody = null;
        if (paramObj != null) {
            requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), JsonUtils.getJsonStr(paramObj));
            return requestBody;
        }
        requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), JsonUtils.getJsonStr(paramMap));
        return requestBody;
    }

    public static class Builder {
        public RequestParam params;

        public Builder() {
            // newOptions replaces params with a fresh instance. A RequestParam already returned by
            // build() keeps the old map.
            newOptions();
        }

        public void newOptions() {
            params = new RequestParam();
        }

        public RequestParam build() {
            return params;
        }

        public Builder putParam(String key, Object param) {
            // Only null and empty Strings are skipped, so empty collections are kept. A later put
            // of the same key overwrites the earlier one.
            if (param == null || "".equals(param))
                return this;

            params.paramMap.put(key, param);
            return this;
        }

        public Builder putParam(Map<String, Object> param) {
            if (param == null || param.isEmpty())
                return this;

            params.paramMap.putAll(param);
            return this;
        }
    }
}
