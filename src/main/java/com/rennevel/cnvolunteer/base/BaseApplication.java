/*
 * Application subclass that publishes itself as a static singleton and as GlobalData's context. It
 * configures AutoSize font scaling and starts the third-party SDKs (toast, update checker, QR
 * code, Bugly, JPush) only when the stored agreement flag reads false. It also lazily creates one
 * video cache proxy per application.
 */
package com.rennevel.cnvolunteer.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.Gravity;

import cn.jpush.android.api.JPushInterface;

import com.danikula.videocache.HttpProxyCacheServer;
import com.hjq.toast.ToastUtils;
import com.rennevel.cnvolunteer.frame.retrofit.pub.OKHttpUpdateHttpService;
import com.rennevel.cnvolunteer.utils.SharePreferUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.xuexiang.xupdate.XUpdate;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;

public class BaseApplication extends Application {

    public HttpProxyCacheServer proxy;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The three Helper installs run right after the base context is attached, so they happen
        // before onCreate.
        com.secneo.ccbEsafe.Helper.install(BaseApplication.this);
        com.secneo.ccbFa.Helper.install(BaseApplication.this);
        com.secneo.ccbFl.Helper.install(BaseApplication.this);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Stays null until onCreate runs, so getInstance returns null before then.
     */
    public static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance and GlobalData.getContext already work for the setup code
        // that follows.
        instance = this;
        GlobalData.mContext = this;
        /**
         * 字体动态适配
         */
        AutoSizeConfig.getInstance()
                .setExcludeFontScale(true)
                .setPrivateFontScale(0.9f)
                .setOnAdaptListener(new onAdaptListener() {
                    @Override
                    public void onAdaptBefore(Object target, Activity activity) {

                    }

                    @Override
                    public void onAdaptAfter(Object target, Activity activity) {

                    }
                });

        // 初始化第三方组件
        boolean isAgreement = (boolean) SharePreferUtil.getParam(this, BaseKey.SP_KEY_AGREEMENT, true);
        if (!isAgreement) {
            initOtherThird();
        }
    }

    public void initOtherThird() {
        //初始化toast
        ToastUtils.init(this);
        // Toasts sit at the bottom of the screen with a vertical offset of 80.
        ToastUtils.setGravity(Gravity.BOTTOM, 0, 80);

        //初始化升级
        XUpdate.get()
                .param("appKey", getPackageName())
                .setIUpdateHttpService(new OKHttpUpdateHttpService())
                .init(this);

        //初始化二维码
        ZXingLibrary.initDisplayOpinion(this);

        //初始化bugly
        CrashReport.initCrashReport(getApplicationContext(), BaseConfig.BUGLY_APPID, BaseConfig.isDebug);

        //极光推送初始化
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    /**
     * 获取视频缓存代理，没有时创建
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        BaseApplication app = (BaseApplication) context.getApplicationContext();
        // Casts the application context, so it only works when the running Application is a
        // BaseApplication; the first call creates the proxy and later calls reuse it.
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    /**
     * 实例化代理
     */
    public final HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }
}
