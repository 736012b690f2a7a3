/*
 * Central networking layer that builds one OkHttp client and one Retrofit instance, creates the
 * HttpServices proxy from them, and exposes a void wrapper method for each backend call. Each
 * wrapper forwards its arguments to the matching HttpServices method, often adding a fixed page
 * size of 15 or turning the page number into a String. It then passes the resulting Observable and
 * the caller's HttpResultObserver to toSubscribe, which runs the request on an IO thread and
 * delivers callbacks on the Android main thread. Callers reach the shared instance through
 * getInstance, which builds it on first use. Results are not returned from the wrappers; they
 * arrive only through the observer.
 */
package com.rennevel.cnvolunteer.frame.retrofit;

import com.rennevel.cnvolunteer.base.BaseConfig;
import com.rennevel.cnvolunteer.frame.retrofit.interceptor.CommonParamInterceptor;

import com.rennevel.cnvolunteer.ui.action.bean.ActionBean;
import com.rennevel.cnvolunteer.ui.action.bean.ActionRollBean;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.business.bean.BusinessBean;
import com.rennevel.cnvolunteer.ui.dynamic.bean.AppraiseApplyBean;
import com.rennevel.cnvolunteer.ui.dynamic.bean.AppraiseBean;
import com.rennevel.cnvolunteer.ui.dynamic.bean.DynamicBean;
import com.rennevel.cnvolunteer.ui.group.bean.GroupBean;
import com.rennevel.cnvolunteer.ui.group.bean.GroupMemberBean;
import com.rennevel.cnvolunteer.ui.group.bean.OriginalUserBean;
import com.rennevel.cnvolunteer.ui.group.bean.RequestJoinCountBean;
import com.rennevel.cnvolunteer.ui.main.bean.BannerBean;
import com.rennevel.cnvolunteer.ui.main.bean.CredentialMemberBean;
import com.rennevel.cnvolunteer.ui.main.bean.OtherUserBean;
import com.rennevel.cnvolunteer.ui.main.bean.ProvinceBean;
import com.rennevel.cnvolunteer.ui.main.bean.SearchBean;
import com.rennevel.cnvolunteer.ui.main.bean.UserBankBean;
import com.rennevel.cnvolunteer.ui.main.bean.UserBean;
import com.rennevel.cnvolunteer.ui.main.bean.UserMemberBean;
import com.rennevel.cnvolunteer.ui.main.bean.VersionBean;
import com.rennevel.cnvolunteer.ui.message.bean.NoticeBean;
import com.rennevel.cnvolunteer.ui.message.bean.NoticeTotalBean;
import com.rennevel.cnvolunteer.ui.more.bean.BankCardInfo;
import com.rennevel.cnvolunteer.ui.more.bean.CredentialBean;
import com.rennevel.cnvolunteer.ui.more.bean.EBankRecordBean;
import com.rennevel.cnvolunteer.ui.more.bean.FansBean;
import com.rennevel.cnvolunteer.ui.more.bean.FollowBean;
import com.rennevel.cnvolunteer.ui.more.bean.UserTimeBean;
import com.rennevel.cnvolunteer.ui.more.model.OCRInfoBean;
import com.rennevel.cnvolunteer.ui.more.model.OssKeyModel;
import com.rennevel.cnvolunteer.ui.more.model.RealNameInfoBean;
import com.rennevel.cnvolunteer.utils.LogUtils;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The two fields are set once in the constructor, and every wrapper below reads httpServices, so
 * an instance is usable as soon as construction finishes.
 */
public class HttpClient {
    /**
     * Retrofit-generated implementation of the HttpServices interface. Each wrapper builds its
     * request Observable from this field, so it must not be null when any wrapper runs.
     */
    public HttpServices httpServices;
    /**
     * Keeping the built Retrofit means retrofit.create can be called for other interfaces, which
     * would share this base URL, OkHttp client, Gson converter and RxJava adapter.
     */
    public final Retrofit retrofit;

    /**
     * Holder idiom: the JVM initializes this nested class, and so runs new HttpClient(), only on
     * the first getInstance call. Class initialization guarantees the constructor runs once even
     * if several threads call getInstance together, without explicit locking.
     */
    private static class SingletonHolder {
        public static final HttpClient INSTANCE = new HttpClient();
    }

    /**
     * Returns the same object on every call. The constructor is also public, so code that calls
     * new HttpClient() gets a separate OkHttp client and Retrofit instead of this shared one.
     */
    public static HttpClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public HttpClient() {
        // All settings are collected on one builder. The client Retrofit uses is produced later by
        // builder.build() in the Retrofit setup, so everything added to the builder before that
        // point, including the debug logging interceptor, ends up in that client.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect and read timeouts both use BaseConfig.HTTP_TIMEOUT as seconds; for example, a
        // value of 30 allows 30 s to connect and then 30 s between reads. CommonParamInterceptor
        // is registered first, so any change it makes to a request is already applied when the
        // logging interceptor sees that request.
        builder.connectTimeout(BaseConfig.HTTP_TIMEOUT, TimeUnit.SECONDS).addInterceptor(new CommonParamInterceptor())
                .readTimeout(BaseConfig.HTTP_TIMEOUT, TimeUnit.SECONDS)
                .hostnameVerifier(getHostnameVerifier()).build();
        // The logging interceptor is added only when BaseConfig.isDebug is true, so in other
        // builds this client does not write request or response bodies to the log.
        if (BaseConfig.isDebug) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    // At BODY level OkHttp emits many lines per exchange. Only response status
                    // lines, which start with "<--", and lines that open like a JSON object are
                    // passed to LogUtils; request lines, headers and bodies that are not objects
                    // (for example a body starting with "[") are dropped.
                    if (message.startsWith("<--")) {
                        LogUtils.show("请求接口 =" + message);
                    } else if (message.startsWith("{\"")) {
                        // JSON bodies get the same "<-- " marker as status lines, so in the log a
                        // response body reads as part of its response.
                        LogUtils.show("请求接口 =<-- " + message);
                    }
                }
            });
            // BODY level makes the interceptor print full bodies; without it, the JSON branch
            // above would never receive a body line.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Registered on the same builder after CommonParamInterceptor, so the client built for
            // Retrofit below includes it.
            builder.addInterceptor(loggingInterceptor).build();
        }

        // Combines the configured OkHttp client, Gson for converting JSON responses into the Bean
        // types, and the RxJava adapter that lets HttpServices methods return rx Observables.
        // Relative paths declared in HttpServices resolve against BaseConfig.HTTP_URL.
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())//Gson转换器
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(BaseConfig.HTTP_URL)
                .build();
        // Creates the service proxy once. After that, a wrapper call only builds an Observable,
        // and nothing goes over the network until toSubscribe subscribes to it.
        httpServices = retrofit.create(HttpServices.class);


    }


    /**
     * Raw Observable and Observer types let every wrapper share this method whatever its result
     * type. subscribeOn(io) moves the request off the caller's thread, and unsubscribeOn(io) makes
     * cancellation run there too. observeOn(mainThread) delivers onNext, onError and onCompleted
     * on the Android main thread, so observers may update views. Each call subscribes once, so
     * each wrapper call issues one request.
     */
    public final void toSubscribe(Observable o, Observer s) {
        o.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(s);
    }

    /**
     * 获取HostnameVerifier
     */
    public static HostnameVerifier getHostnameVerifier() {
        // Delegates every check to the platform default verifier, fetched from HttpsURLConnection
        // on each verify call, so hostnames are checked the same way as for a plain
        // HttpsURLConnection.
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
        };

        return hostnameVerifier;
    }

    /**
     * 获取SSLSocketFactory
     */
    public static SSLSocketFactory getSSLSocketFactory() {
        // Starts as null and stays null if getting or initializing the TLS context throws, because
        // the catch block does nothing; callers must handle a null return.
        SSLSocketFactory ssfFactory = null;

        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key managers and trust managers make the context use the installed defaults, so
            // the factory trusts the same certificate authorities as the platform; a new
            // SecureRandom seeds it.
            sc.init(null, null, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }

        return ssfFactory;
    }


    /**
     * 请求版本检查接口
     *
     * @param subscriber
     * @param bodyRequest
     */
    public void getVersion(HttpResultObserver<BaseBean<VersionBean>> subscriber, String bodyRequest) {
        // The version request is sent as a plain String, unlike the write calls below, which take
        // an okhttp RequestBody; its encoding is whatever HttpServices declares.
        toSubscribe(httpServices.getVersion(bodyRequest), subscriber);
    }


    /**
     * 请求省份地名
     *
     * @param subscriber
     */
    public void getAreaList(HttpResultObserver<BaseBean<List<ProvinceBean>>> subscriber) {
        // No request parameters are passed from here, so every call asks for the same list.
        toSubscribe(httpServices.getAreaList(), subscriber);
    }


    /**
     * 请求首页图片信息
     *
     * @param subscriber
     * @param type
     */
    public void getBanner(HttpResultObserver<BaseBean<List<BannerBean>>> subscriber, String type) {
        // The type string is forwarded unchanged and is the only value that varies the request.
        toSubscribe(httpServices.getBanner(type), subscriber);
    }


    /**
     * 发送意见反馈
     *
     * @param subscriber
     * @param body
     */
    public void feedback(HttpResultObserver<BaseBean> subscriber, RequestBody body) {
        // The caller builds the RequestBody, including its media type; this wrapper adds nothing
        // to it.
        toSubscribe(httpServices.feedback(body), subscriber);
    }


    /**
     * 登录
     *
     * @param subscriber
     * @param body
     */
    public void login(HttpResultObserver<BaseBean<Map<String, Object>>> subscriber, RequestBody body) {
        // Unlike the other wrappers, login passes a fixed Bearer authorization value as the first
        // argument, the same for every caller, together with the caller's body. The Map result
        // holds whatever keys the response contains.
        toSubscribe(httpServices.login("Bearer CLIENT_CREDENTIALS_PLACEHOLDER", body), subscriber);
    }


    /**
     * 注册
     *
     * @param subscriber
     * @param body
     */
    public void register(HttpResultObserver<BaseBean> subscriber, RequestBody body) {
        // Same pattern as feedback: the body is passed through untouched, and success or failure
        // is seen only in the observer.
        toSubscribe(httpServices.register(body), subscriber);
    }


    /**
     * 获取验证码
     *
     * @param subscriber
     * @param body
     */
    public void sendCode(HttpResultObserver<BaseBean> subscriber, RequestBody body) {
        // Sending a code and registering are separate calls; this wrapper does not link them, so
        // the caller decides the order.
        toSubscribe(httpServices.sendCode(body), subscriber);
    }


    /**
     * 修改密码
     *
     * @param subscriber
     * @param body
     */
    public void updatePw(HttpResultObserver<BaseBean> subscriber, RequestBody body) {
        // The body is forwarded as built by the caller; this method does not check its contents.
        toSubscribe(httpServices.updatePw(body), subscriber);
    }


    /**
     * 修改用户信息
     *
     * @param subscriber
     * @param body
     */
    public void updateUserInfo(HttpResultObserver<BaseBean> subscriber, RequestBody body) {
        // Forwards the body unchanged and returns a BaseBean with no typed data.
        toSubscribe(httpServices.updateUserInfo(body), subscriber);
    }


    /**
     * 修改手机号
     *
     * @param subscriber
     * @param body
     */
    public void updatePhone(HttpResultObserver<BaseBean> subscriber, RequestBody body) {
        // The body goes straight to the service; no phone number is added here.
        toSubscribe(httpServices.updatePhone(body), subscriber);
    }


    /**
     * 注销账号
     *
     * @param subscriber
     */
    public void removeUser(HttpResultObserver<BaseBean> subscriber) {
        // No user id is passed from here, so the account affected is not chosen by this method's
        // arguments.
        toSubscribe(httpServices.removeUser(), subscriber);
    }


    /**
     * 参加活动获取姓名、电话等信息
     *
     * @param subscriber
     * @param mobile
     * @param id
     */
    public void getCertInfoByPhone(HttpResultObserver<BaseBean<List<UserMemberBean>>> subscriber, String mobile, String id) {
        // mobile is passed before id, in the same order as this method's parameters.
        toSubscribe(httpServices.getCertInfoByPhone(mobile, id), subscriber);
    }

    //=================================认证相关接口=============================================================

    /**
     * 经过身份证ocr返回的信息进行认证
     *
     * @param subscriber
     * @param body
     */
    public void getUserInfo(HttpResultObserver<BaseBean<UserBean>> subscriber, RequestBody body) {
        // The caller supplies the body built from the OCR result; the reply is parsed into a
        // UserBean.
        toSubscribe(httpServices.getUserInfo(body), subscriber);
    }


    /**
     * 获取我的认证信息
     *
     * @param subscriber
     */
    public void getMyUserInfo(HttpResultObserver<BaseBean<CredentialMemberBean>> subscriber) {
        // Takes no arguments, so the user whose data comes back is not chosen by this call's
        // parameters.
        toSubscribe(httpServices.getMyUserInfo(), subscriber);
    }


    /**
     * 查看其他人信息
     *
     * @param subscriber
     * @param id
     */
    public void getOtherUserInfo(HttpResultObserver<BaseBean<OtherUserBean>> subscriber, String id) {
        // The id string is forwarded unchanged to pick the user shown.
        toSubscribe(httpServices.getOtherUserInfo(id), subscriber);
    }

    /**
     * 获取用户的时间币
     *
     * @param subscriber
     */
    public void getMyTimeList(HttpResultObserver<BaseBean<UserTimeBean>> subscriber, String id, int pageNum) {
        // The page size is fixed at "15" and the page number becomes a String by concatenation;
        // for example, pageNum 3 sends "3". Callers can change only the page, not its size.
        toSubscribe(httpServices.getMyTimeList(id, "15", "" + pageNum), subscriber);
    }

    /**
     * Forwards the four strings in the same order. This method does not check status or content,
     * even when either is null.
     */
    public void userOpera(HttpResultObserver<BaseBean> subscriber, String applyUserId, String status, String targetUserId, String content) {
        toSubscribe(httpServices.userOpera(applyUserId, status, targetUserId, content), subscriber);
    }


    /**
     * 我感興趣和我喜歡動態
     *
     * @param subscriber
     */
    public void getFollowAction(HttpResultObserver<BaseBean<List<ActionBean>>> subscriber, String userId, String type, int pageNum) {
        // Same paging as getMyTimeList, with type placed between userId and the fixed size "15".
        toSubscribe(httpServices.getFollowAction(userId, type, "15", "" + pageNum), subscriber);
    }


    /**
     * 其他人喜欢的动态
     *
     * @param subscriber
     */
    public void getOtherLikeDynamic(HttpResultObserver<BaseBean<List<DynamicBean>>> subscriber, String userId, int pageNum) {
        // The page size is fixed at "15", and the int page is converted to a String before
        // sending.
        toSubscribe(httpServices.getOtherLikeDynamic(userId, "15", "" + pageNum), subscriber);
    }


    /**
     * 我的粉丝
     *
     * @param subscriber
     */
    public void getMyFans(HttpResultObserver<BaseBean<List<FansBean>>> subscriber, String userId, int pageNum) {
        // Pages of 15. The next page is requested by calling again with pageNum increased by one.
        toSubscribe(httpServices.getMyFans(userId, "15", "" + pageNum), subscriber);
    }


    /**
     * 我的關注
     *
     * @param subscriber
     */
    public void getMyFollow(HttpResultObserver<BaseBean<List<FollowBean>>> subscriber, String userId, int pageNum) {
        // Sends the same paging pair as getMyFans: size "15", then the page as text.
        toSubscribe(httpServices.getMyFollow(userId, "15", "" + pageNum), subscriber);
    }


    /**
     * 獲取我發表的動態信息
     *
     * @param subscriber
     */
    public void getPublishDynamic(HttpResultObserver<BaseBean<List<DynamicBean>>> subscriber, String id, int pageNum) {
        // The id is forwarded first, then size "15" and the page string.
        toSubscribe(httpServices.getPublishDynamic(id, "15", "" + pageNum), subscriber);
    }

    /**
     * 获取认证记录
     *
     * @param subscriber
     * @param pageNum
     */
    public void getCredentialHistory(HttpResultObserver<BaseBean<List<CredentialBean>>> subscriber, int pageNum) {
        // No user id is sent, only the two paging strings, size first.
        toSubscribe(httpServices.getCredentialHistory("15", "" + pageNum), subscriber);
    }

    /**
     * 上傳證件照
     *
     * @param subscriber
     * @param body
     */
    public void submitCredentialImg(HttpResultObserver<BaseBean> subscriber, RequestBody body) {
        // The image data is whatever the caller put in the RequestBody; this method does no
        // encoding.
        toSubscribe(httpServices.submitCredentialImg(body), subscriber);
    }

    //=================================首页关于组织相关接口=========================================

    /**
     * 加入的组织
     *
     * @param subscriber
     */
    public void getJoinGroup(HttpResultObserver<BaseBean<List<GroupBean>>> subscriber, int pageNum) {
        // Only paging is sent: size "15" and the page as text.
        toSubscribe(httpServices.getJoinGroup("15", "" + pageNum), subscriber);
    }


    /**
     * 同城的活动
     *
     * @param subscriber
     */
    public void getActionByCity(HttpResultObserver<BaseBean<List<ActionBean>>> subscriber, RequestBody body, int pageNum) {
        // Location filters come in the caller's body; paging is added as size "15" and the page
        // string.
        toSubscribe(httpServices.getActionByCity(body, "15", "" + pageNum), subscriber);
    }


    /**
     * 同城的组织
     *
     * @param subscriber
     */
    public void getGroupByCity(HttpResultObserver<BaseBean<List<GroupBean>>> subscriber, RequestBody body, int pageNum) {
        // Same body-plus-paging pattern as getActionByCity.
        toSubscribe(httpServices.getGroupByCity(body, "15", "" + pageNum), subscriber);
    }


    /**
     * 推荐的活动
     *
     * @param subscriber
     */
    public void getRecommendAction(HttpResultObserver<BaseBean<List<ActionBean>>> subscriber, RequestBody body, int pageNum) {
        // The body is forwarded with the fixed size "15" and the page converted to text.
        toSubscribe(httpServices.getRecommendAction(body, "15", "" + pageNum), subscriber);
    }

    //======================发现页面相关接口======================================================

    /**
     * 找回密码
     *
     * @param subscriber
     * @param body
     */
    public void findPw(HttpResultObserver<BaseBean> subscriber, RequestBody body) {
        // The body is forwarded unchanged, with no login state added here.
        toSubscribe(httpServices.findPw(body), subscriber);
    }


    /**
     * @param subscriber
     * @param body
     * @param pageSize
     * @param pageNum
     */
    public void getDynamicList(HttpResultObserver<BaseBean<List<DynamicBean>>> subscriber, RequestBody body,
                               int pageSize, int pageNum) {
        // Unlike most list calls, the caller chooses the page size, and both paging values are
        // sent as ints, not Strings.
        toSubscribe(httpServices.getDynamicList(body, pageSize, pageNum), subscriber);
    }


    /**
     * 查看个体信息
     *
     * @param subscriber
     */
    public void getDynamicDetail(HttpResultObserver<BaseBean<DynamicBean>> subscriber, String id) {
        // The single id string selects the record; the reply is one DynamicBean, not a list.
        toSubscribe(httpServices.getDynamicDetail(id), subscriber);
    }


    /**
     * 参加的活动
     *
     * @param subscriber
     */
    public void getJoinActivity(HttpResultObserver<BaseBean<List<ActionBean>>> subscriber, double lat, double lon, int distance,
                                int type, int actionType, int actionInfo, int page) {
        // The service gets longitude first, then latitude, reversing this method's parameter
        // order; the other five ints follow unchanged.
        toSubscribe(httpServices.getJoinActivity(lon, lat, distance, type, actionType, actionInfo, page), subscriber);
    }


    /**
     * 不对外发表的活动
     *
     * @param subscriber
     */
    public void getNoPublicActivity(HttpResultObserver<BaseBean<List<ActionBean>>> subscriber, int pageNum, int pageSize) {
        // pageNum is sent before pageSize, and both come from the caller.
        toSubscribe(httpServices.getNoPublicActivity(pageNum, pageSize), subscriber);
    }


    /**
     * 获取活动管理筛选条件
     *
     * @param subscriber
     */
    public void getActionGFilterType(HttpResultObserver<BaseBean<Map<String, Object>>> subscriber) {
        // No arguments are sent; the filter options come back as an untyped Map.
        toSubscribe(httpServices.getActionGFilterType(), subscriber);
    }


    /**
     * 获取组织管理筛选条件
     *
     * @param subscriber
     */
    public void getGroupGFilterType(HttpResultObserver<BaseBean<Map<String, Object>>> subscriber) {
        // Same shape as getActionGFilterType: no arguments and a Map result.
        toSubscribe(httpServices.getGroupGFilterType(), subscriber);
    }

    /**
     * 签到、签退
     *
     * @param subscriber
     * @param body
     */
    public void signOrOut(HttpResultObserver<BaseBean> subscriber, RequestBody body) {
        // A single call covers both signing in and signing out, so whatever the caller puts in the
        // body decides which one is requested.
        toSubscribe(httpServices.signOrOut(body), subscriber);
    }

    /**
     * 获取上传图片時间戳等
     *
     * @param subscriber
     * @param uid
     */
    public void getOssToken(HttpResultObserver<BaseBean<OssKeyModel>> subscriber, String uid) {
        // The uid string is forwarded unchanged; the OssKeyModel result reaches the caller's
        // observer.
        toSubscribe(httpServices.getOssToken(uid), subscriber);
    }


    /**
     * ocr识别
     *
     * @param subscriber
     * @param body
     */
    public void getOcrInfo(HttpResultObserver<BaseBean<OCRInfoBean>> subscriber, RequestBody body) {
        // The caller's body is forwarded unchanged, and the response is parsed into OCRInfoBean.
        toSubscribe(httpServices.getOcrInfo(body), subscriber);
    }


    /**
     * 获取所有职业信息
     *
     * @param subscriber
     */
    public void getProfessionList(HttpResultObserver<BaseBean<Map<String, String>>> subscriber) {
        // Unlike the other lookup calls, this result is typed Map<String, String>, so a value that
        // is not a string would make Gson parsing fail.
        toSubscribe(httpServices.getProfessionList(), subscriber);
    }


    /**
     * 获取创建组织的类型
     *
     * @param subscriber
     */
    public void getGroupType(HttpResultObserver<BaseBean<Map<String, Object>>> subscriber) {
        // Returns an untyped Map, like the other type-lookup calls.
        toSubscribe(httpServices.getGroupType(), subscriber);
    }


    /**
     * 创建活动
     *
     * @param subscriber
     * @param body
     */
    public void createAction(HttpResultObserver<BaseBean> subscriber,
                             RequestBody body) {
        // The body is sent as built by the caller; this method adds no fields.
        toSubscribe(httpServices.createAction(body), subscriber);
    }


    public void operaAction(HttpResultObserver<BaseBean> subscriber, RequestBody body) {
        // Forwards the body; what operation it performs is set entirely by its contents.
        toSubscribe(httpServices.operaAction(body), subscriber);
    }


    /**
     * 报名成功后取消报名
     *
     * @param subscriber
     * @param actionId
     */
    public void cancelActionRoll(HttpResultObserver<BaseBean> subscriber, String actionId) {
        // Only the action id is sent; no user id is added here.
        toSubscribe(httpServices.cancelActionRoll(actionId), subscriber);
    }


    /**
     * 报名成功前取消报名
     *
     * @param subscriber
     * @param actionId
     */
    public void cancelAction(HttpResultObserver<BaseBean> subscriber, String actionId) {
        // Same single-argument form as cancelActionRoll, but it calls a different service method.
        toSubscribe(httpServices.cancelAction(actionId), subscriber);
    }


    /**
     * 搜索页面
     *
     * @param subscriber
     * @param body
     * @param pageNum
     */
    public void searchKeywrods(HttpResultObserver<BaseBean<SearchBean>> subscriber, RequestBody body, int pageNum) {
        // The page number goes before the fixed size 15, the reverse of the String-based calls
        // above, and both are ints here.
        toSubscribe(httpServices.searchKeywords(body, pageNum, 15), subscriber);
    }

    //=============================组织相关接口===================================================

    /**
     * 提交加入组织
     *
     * @param subscriber
     * @param body
     */
    public void submitJoinGroup(HttpResultObserver<BaseBean> subscriber, RequestBody body) {
        // The body is forwarded unchanged; compare joinGroup, which takes only an id.
        toSubscribe(httpServices.submitJoinGroup(body), subscriber);
    }


    /**
     * 查看组织详情
     *
     * @param subscriber
     * @param groupId
     */
    public void getGroupDetail(HttpResultObserver<BaseBean<GroupBean>> subscriber, String groupId) {
        // The group id is forwarded unchanged, and the reply is a single GroupBean.
        toSubscribe(httpServices.getGroupDetail(groupId), subscriber);
    }


    /**
     * 组织层级
     *
     * @param subscriber
     * @param groupId
     * @param type
     * @param pageNum
     */
    public void getGroupOriginalUser(HttpResultObserver<BaseBean<List<OriginalUserBean>>> subscriber,
                                     String groupId, String type, int pageNum) {
        // groupId and type come first, then the caller's page and the fixed size 15 as ints.
        toSubscribe(httpServices.getGroupOriginalUser(groupId, type, pageNum, 15), subscriber);
    }


    /**
     * 获取个人活动主页接口
     *
     * @param subscriber
     * @param applayUser
     * @param targetUser
     * @param map
     */
    public void getMyAction(HttpResultObserver<BaseBean<List<ActionBean>>> subscriber,
                            String applayUser, String targetUser, Map<String, Object> map) {
        // The extra query values travel in the map; the two user ids are passed separately ahead
        // of it.
        toSubscribe(httpServices.getMyAction(applayUser, targetUser, map), subscriber);
    }


    /**
     * 获取活动详情
     *
     * @param subscriber
     * @param actionId
     * @param targetUser
     * @param applayUser
     */
    public void getActionDetail(HttpResultObserver<BaseBean<ActionBean>> subscriber,
                                String actionId, String targetUser, String applayUser) {
        // The service gets actionId, targetUser and applayUser in the same order as this method's
        // parameters.
        toSubscribe(httpServices.getActionDetail(actionId, targetUser, applayUser), subscriber);
    }


    /**
     * 活动管理员报名活动接口
     *
     * @param subscriber
     * @param actionId
     */
    public void rollAction(HttpResultObserver<BaseBean> subscriber, String actionId) {
        // Only the action id is sent.
        toSubscribe(httpServices.rollAction(actionId), subscriber);
    }


    /**
     * 活动类型
     *
     * @param subscriber
     */
    public void getActionType(HttpResultObserver<BaseBean<Map<String, Object>>> subscriber) {
        // No arguments are sent; the types come back as an untyped Map.
        toSubscribe(httpServices.getActionType(), subscriber);
    }

    /**
     * 政治面貌
     *
     * @param subscriber
     */
    public void getPoliticalOutlook(HttpResultObserver<BaseBean<Map<String, Object>>> subscriber) {
        // Same lookup pattern: no parameters and a Map result.
        toSubscribe(httpServices.getPoliticalOutlook(), subscriber);
    }


    /**
     * 职业类型
     *
     * @param subscriber
     */
    public void getProfessionType(HttpResultObserver<BaseBean<Map<String, Object>>> subscriber) {
        // A separate service call from getProfessionList, with a Map<String, Object> result.
        toSubscribe(httpServices.getProfessionType(), subscriber);
    }


    /**
     * 学历
     *
     * @param subscriber
     */
    public void getEducationType(HttpResultObserver<BaseBean<Map<String, Object>>> subscriber) {
        // No parameters are sent; the result is an untyped Map.
        toSubscribe(httpServices.getEducationType(), subscriber);
    }


    /**
     * 获取管理的组织接口
     *
     * @param subscriber
     * @param targetId
     * @param pageNum
     * @param pageSize
     */
    public void getManagerGroup(HttpResultObserver<BaseBean<List<GroupBean>>> subscriber,
                                String targetId, int pageNum, int pageSize) {
        // Both paging values come from the caller here, with the page before the size.
        toSubscribe(httpServices.getManagerGroup(targetId, pageNum, pageSize), subscriber);
    }


    /**
     * 组织成员列表
     *
     * @param subscriber
     * @param originalId
     * @param status
     * @param pageNum
     */
    public void getGroupMember(HttpResultObserver<BaseBean<List<GroupMemberBean>>> subscriber,
                               String originalId, String status, int pageNum) {
        // The page size is fixed at 15 after the caller's page; status is forwarded as given.
        toSubscribe(httpServices.getGroupMember(originalId, status, pageNum, 15), subscriber);
    }


    /**
     * 根据姓名、电话搜索成员
     *
     * @param subscriber
     * @param originalId
     * @param status
     * @param pageNum
     */
    public void getGroupMemberForSearch(HttpResultObserver<BaseBean<List<GroupMemberBean>>> subscriber,
                                        String originalId, String name, String status, int pageNum) {
        // The service gets status before name, which swaps this method's own parameter order; pass
        // them here as name, then status.
        toSubscribe(httpServices.getGroupMemberForSearch(originalId, status, name, pageNum, 15), subscriber);
    }

    /**
     * 报名成员
     *
     * @param subscriber
     * @param targetId
     * @param pageNum
     */
    public void getActionRollMember(HttpResultObserver<BaseBean<List<ActionRollBean>>> subscriber, String targetId, int pageNum) {
        // Sends a fixed "1" between targetId and the paging values, so this wrapper cannot request
        // any other value in that position.
        toSubscribe(httpServices.getActionRollMember(targetId, "1", pageNum, 15), subscriber);
    }


    /**
     * 签到成员
     *
     * @param subscriber
     * @param body
     */
    public void auditActionRollMember(HttpResultObserver<BaseBean> subscriber, String loginId
            , String targetId, String status, RequestBody body) {
        // The three ids and status are sent first, and the body last.
        toSubscribe(httpServices.auditActionRollMember(loginId, targetId, status, body), subscriber);
    }


    /**
     * 删除成员
     *
     * @param subscriber
     * @param loginId
     * @param targetId
     * @param status
     */
    public void deleteMember(HttpResultObserver<BaseBean> subscriber, String loginId
            , String targetId, String status) {
        // No body is sent; the three strings alone describe the removal.
        toSubscribe(httpServices.deleteMember(loginId, targetId, status), subscriber);
    }


    /**
     * 加入组织
     *
     * @param subscriber
     * @param originalId
     */
    public void joinGroup(HttpResultObserver<BaseBean> subscriber, String originalId) {
        // Only the group id is sent, unlike submitJoinGroup, which takes a full body.
        toSubscribe(httpServices.joinGroup(originalId), subscriber);
    }


    /**
     * 编辑组织
     *
     * @param subscriber
     * @param body
     */
    public void editGroup(HttpResultObserver<BaseBean> subscriber, RequestBody body) {
        // The caller's body is forwarded unchanged.
        toSubscribe(httpServices.editGroup(body), subscriber);
    }


    /**
     * 组织待审核人员数量
     *
     * @param subscriber
     * @param originalId
     */
    public void getAuditMemberCount(HttpResultObserver<BaseBean<RequestJoinCountBean>> subscriber, String originalId) {
        // The count comes back as a RequestJoinCountBean for the given group id.
        toSubscribe(httpServices.getAuditMemberCount(originalId), subscriber);
    }


    /**
     * 设置下一级组织管理员
     *
     * @param subscriber
     * @param originalId
     * @param targetId
     */
    public void setManagerMan(HttpResultObserver<BaseBean> subscriber, String originalId, String targetId, String status) {
        // The status string is forwarded unchanged after the two ids.
        toSubscribe(httpServices.setManagerMan(originalId, targetId, status), subscriber);
    }


    /**
     * 获取组织內活动
     *
     * @param subscriber
     * @param targetId
     * @param pageNum
     */
    public void getGroupAction(HttpResultObserver<BaseBean<List<ActionBean>>> subscriber, String targetId, int pageNum) {
        // The caller's page is followed by a fixed size of 15.
        toSubscribe(httpServices.getGroupAction(targetId, pageNum, 15), subscriber);
    }


    /**
     * 組織审核
     *
     * @param subscriber
     * @param originalId
     * @param targetId
     */
    public void auditingMember(HttpResultObserver<BaseBean> subscriber, String originalId, String targetId, String status, RequestBody body) {
        // Same argument shape as auditActionRollMember, but it calls a different service method.
        toSubscribe(httpServices.auditingMember(originalId, targetId, status, body), subscriber);
    }

    /**
     * 电子账户余额
     *
     * @param subscriber
     */
    public void getUserBalance(HttpResultObserver<BaseBean<Map<String, Object>>> subscriber) {
        // No parameters are sent; the balance comes back as an untyped Map.
        toSubscribe(httpServices.getUserBalance(), subscriber);
    }


    /**
     * 用户银行卡信息
     *
     * @param subscriber
     */
    public void getUserBankCard(HttpResultObserver<BaseBean<UserBankBean>> subscriber) {
        // No parameters are sent; the reply is parsed into UserBankBean.
        toSubscribe(httpServices.getUserBankCard(), subscriber);
    }

    /**
     * 获取e账户交易记录
     *
     * @param subscriber
     * @param loginId
     * @param pageNum
     */
    public void getEbankRecord(HttpResultObserver<BaseBean<List<EBankRecordBean>>> subscriber,
                               String loginId, int pageNum) {
        // The loginId is followed by the caller's page and a fixed size of 15.
        toSubscribe(httpServices.getEbankRecord(loginId, pageNum, 15), subscriber);
    }


    /**
     * 充值
     *
     * @param subscriber
     * @param body
     */
    public void recharge(HttpResultObserver<BaseBean> subscriber, RequestBody body) {
        // The caller's body is forwarded unchanged, and the result carries no typed data.
        toSubscribe(httpServices.recharge(body), subscriber);
    }


    /**
     * 提现
     *
     * @param subscriber
     * @param body
     */
    public void withdrawal(HttpResultObserver<BaseBean> subscriber, RequestBody body) {
        // Same pattern as recharge: the body is sent as given.
        toSubscribe(httpServices.withdrawal(body), subscriber);
    }


    /**
     * 实名认证
     *
     * @param subscriber
     * @param body
     */
    public void postRealName(HttpResultObserver<BaseBean<Map<String, Object>>> subscriber, RequestBody body) {
        // The result is a Map rather than a typed bean, so callers read fields by key.
        toSubscribe(httpServices.postRealName(body), subscriber);
    }


    /**
     * 查看实名认证
     *
     * @param subscriber
     */
    public void getRealName(HttpResultObserver<BaseBean<RealNameInfoBean>> subscriber) {
        // No parameters are sent; the reply is parsed into RealNameInfoBean.
        toSubscribe(httpServices.getRealName(), subscriber);
    }


    /**
     * 是否已开户
     *
     * @param subscriber
     * @param userId
     */
    public void getBankInfo(HttpResultObserver<BaseBean<BankCardInfo>> subscriber, String userId) {
        // The userId is forwarded unchanged, and the result is a BankCardInfo.
        toSubscribe(httpServices.getBankInfo(userId), subscriber);
    }


    /**
     * 绑定用户
     *
     * @param subscriber
     * @param body
     */
    public void openBank(HttpResultObserver<BaseBean<Map<String, Object>>> subscriber, RequestBody body) {
        // The body is sent as given; the reply is an untyped Map.
        toSubscribe(httpServices.openBank(body), subscriber);
    }

    /**
     * 更换用户
     *
     * @param subscriber
     * @param body
     */
    public void changeBank(HttpResultObserver<BaseBean> subscriber, RequestBody body) {
        // The body is forwarded unchanged; the result has no typed data.
        toSubscribe(httpServices.changeBank(body), subscriber);
    }

    /**
     * 對組織 感興趣  喜歡和收藏活動
     *
     * @param subscriber
     * @param actionId
     * @param loginId
     * @param status
     * @param remark
     */
    public void collectionAction(HttpResultObserver<BaseBean<Map<String, Object>>> subscriber, int
            actionId, String loginId, int status, String remark) {
        // actionId and status are ints; with loginId and remark they are sent in parameter order.
        toSubscribe(httpServices.collectionAction(actionId, loginId, status, remark), subscriber);
    }

    /**
     * 添加動態
     *
     * @param subscriber
     * @param body
     */
    public void addDynamic(HttpResultObserver<BaseBean<Map<String, Object>>> subscriber, RequestBody body) {
        // The body is forwarded unchanged, and the reply is a Map.
        toSubscribe(httpServices.addDynamic(body), subscriber);
    }

    /**
     * 得到评论列表
     *
     * @param subscriber
     * @param id
     * @param pageSize
     * @param pageNum
     */
    public void getCmmentList(HttpResultObserver<BaseBean<List<AppraiseBean>>> subscriber, String id,
                              int pageSize, int pageNum) {
        // A fixed 15 is sent right after the id, then the caller's pageSize and pageNum, so the
        // service receives four values and only the last two come from the paging parameters.
        toSubscribe(httpServices.getCmmentList(id, 15, pageSize, pageNum), subscriber);
    }

    /**
     * 得到回复列表
     *
     * @param subscriber
     * @param userId
     * @param commentId
     * @param dynamicId
     * @param pageSize
     * @param pageNum
     */
    public void getReplayList(HttpResultObserver<BaseBean<List<AppraiseApplyBean>>> subscriber, String userId,
                                        String commentId, int dynamicId, int pageSize, int pageNum) {
        // All five values are forwarded in parameter order; dynamicId is an int while the two ids
        // before it are Strings.
        toSubscribe(httpServices.getReplayList(userId, commentId, dynamicId, pageSize, pageNum), subscriber);
    }

    /**
     * 添加评论
     *
     * @param subscriber
     * @param id
     * @param userId
     * @param body
     */
    public void addComment(HttpResultObserver<BaseBean<AppraiseBean>> subscriber, int id, String userId, RequestBody body) {
        // The int id and the userId come before the body; the reply is the created AppraiseBean.
        toSubscribe(httpServices.addComment(id, userId, body), subscriber);
    }

    /**
     * 添加回复
     *
     * @param subscriber
     * @param id
     * @param commentId
     * @param userId
     * @param body
     */
    public void addReply(HttpResultObserver<BaseBean<AppraiseApplyBean>> subscriber, int id, String commentId, String userId, RequestBody body) {
        // Like addComment, but commentId is added after the id, and the reply is an
        // AppraiseApplyBean.
        toSubscribe(httpServices.addReply(id, commentId, userId, body), subscriber);
    }

    /**
     * 获取喜欢我的数据
     *
     * @param subscriber
     * @param pageNum
     */
    public void getLoveList(HttpResultObserver<BaseBean<List<NoticeBean>>> subscriber, int pageNum) {
        // The size 15 comes before the caller's page here.
        toSubscribe(httpServices.getLoveList(15, pageNum), subscriber);
    }

    /**
     * 获取评论我的数据
     *
     * @param subscriber
     * @param pageNum
     */
    public void getCommentList(HttpResultObserver<BaseBean<List<NoticeBean>>> subscriber, int pageNum) {
        // Same paging order as getLoveList: size 15, then page.
        toSubscribe(httpServices.getCommentList(15, pageNum), subscriber);
    }

    /**
     * 获取关注我的数据
     *
     * @param subscriber
     * @param pageNum
     */
    public void getFollowList(HttpResultObserver<BaseBean<List<NoticeBean>>> subscriber, int pageNum) {
        // The fixed size 15 comes first, then the page number.
        toSubscribe(httpServices.getFollowList(15, pageNum), subscriber);
    }


    /**
     * 組織
     * 获取审核数据
     * 1组织  2活动  3签到通知
     * @param subscriber
     * @param pageNum
     */
    public void getNoticeList(HttpResultObserver<BaseBean<List<NoticeBean>>> subscriber, int type, int pageNum) {
        // The type is sent as given, ahead of size 15 and the page; nothing here limits it to
        // particular values.
        toSubscribe(httpServices.getNoticeList(type, 15, pageNum), subscriber);
    }


    /**
     * 消息总数
     *
     * @param subscriber
     */
    public void getNoticeTotal(HttpResultObserver<BaseBean<List<NoticeTotalBean>>> subscriber) {
        // No parameters are sent; the totals come back as a list of NoticeTotalBean.
        toSubscribe(httpServices.getNoticeTotal(), subscriber);
    }

    /**
     * @param subscriber
     * @param loginId
     */
    public void getBusiness(HttpResultObserver<BaseBean<BusinessBean>> subscriber, String loginId) {
        // The loginId is forwarded unchanged, and the reply is parsed into a BusinessBean.
        toSubscribe(httpServices.getBusiness(loginId), subscriber);
    }


}
