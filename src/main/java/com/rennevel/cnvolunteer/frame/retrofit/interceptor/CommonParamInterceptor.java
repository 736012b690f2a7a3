/*
 * Rewrites every outgoing OkHttp request before it is sent. When the saved debug flag is on, it
 * swaps the configured base URL for a saved member or auth domain on matching paths. It then adds
 * an Authorization header with the stored token when a user is logged in. Finally it appends
 * channelDevice=Android to the query string.
 */
package com.rennevel.cnvolunteer.frame.retrofit.interceptor;

import android.text.TextUtils;

import com.rennevel.cnvolunteer.base.BaseConfig;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.utils.SharePreferUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonParamInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        String resultUrl = request.url().url().toString();

        if ((Boolean) SharePreferUtil.getParam(GlobalData.getContext(), "key_debug_mode", false)) {
            //判断是否替换服务器环境
            String memberDomain = (String) SharePreferUtil.getParam(GlobalData.getContext(), "key_debug_member_domain", "");
            String authDomain = (String) SharePreferUtil.getParam(GlobalData.getContext(), "key_debug_auth_domain", "");
            // The swap is a plain text replacement of BaseConfig.HTTP_URL, so a URL without that
            // exact prefix stays unchanged even when its path matches.
            if (!TextUtils.isEmpty(memberDomain) && resultUrl.contains("/member/")) {
                resultUrl = resultUrl.replace(BaseConfig.HTTP_URL, memberDomain);
                requestBuilder.url(resultUrl);
            }
            if (!TextUtils.isEmpty(authDomain) && resultUrl.contains("/auth/")) {
                resultUrl = resultUrl.replace(BaseConfig.HTTP_URL, authDomain);
                requestBuilder.url(resultUrl);
            }
        }

        //判断是否已登录
        if (GlobalData.isLogin()) {
            // The token goes into the header as stored, with no prefix added.
            requestBuilder.header("Authorization", GlobalData.getToken());
        }

        // The rebuild keeps the original method and body, so only the URL and headers differ from
        // the incoming request.
        Request request1 = requestBuilder.method(request.method(), request.body()).build();

        HttpUrl.Builder urlBuilder = request1.url().newBuilder();
        urlBuilder.addQueryParameter("channelDevice", "Android");

        Request authorised = request1.newBuilder().url(urlBuilder.build()).build();


        return chain.proceed(authorised);
    }
}
