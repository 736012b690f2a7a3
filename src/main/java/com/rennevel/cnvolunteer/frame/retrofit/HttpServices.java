/*
 * Declares the Retrofit contract for the volunteer app's backend, covering login, member profile,
 * organisations, activities, trends (posts), comments, notices and bank-account operations. Each
 * method maps to one HTTP endpoint whose relative path is resolved against the base URL given when
 * Retrofit creates the service. Every call returns an RxJava Observable of BaseBean, typed as a
 * bean, a list of beans, a Map or left raw, and is not sent until subscribed. Bodies arrive as
 * prebuilt OkHttp RequestBody objects, and paged lists use limit and page query parameters. Only
 * login takes the Authorization header as an argument.
 */
package com.rennevel.cnvolunteer.frame.retrofit;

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

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Path arguments are substituted as single URL-encoded segments, so several memberIds must be
 * joined by the caller into one string. Some methods share a URL: getMyAction and getJoinActivity
 * (free QueryMap versus fixed filters), getGroupMember and getGroupMemberForSearch (the latter
 * adds keyword), getProfessionType and getProfessionList (Object versus String map values), and
 * collectionAction and userOpera (int versus String path values). Parameter order also varies,
 * page before limit in some and after in others, so call sites must follow each signature exactly.
 */
public interface HttpServices {

    //登陆
    @POST("auth/app/login")
    Observable<BaseBean<Map<String, Object>>> login(@Header("Authorization") String Authorization, @Body RequestBody body);

    //获取用户基本信息
    @POST("member/app-api/v1/member-info")
    Observable<BaseBean<UserBean>> getUserInfo(@Body RequestBody body);


    /**获取用户时长*/
    @GET("member/app-api/v1/statistics/time/{action}")
    Observable<BaseBean<UserTimeBean>> getMyTimeList(@Path("action") String action, @Query("limit") String limit, @Query("page") String page);


    /**获取志愿者证信息*/
    @GET("member/app-api/v1/members/my/info")
    Observable<BaseBean<CredentialMemberBean>> getMyUserInfo();


    /**获取志愿者证信息(移动端通过卡号+电话号码获取用户志愿者证信息)*/
    @GET("member/app-api/v1/members/public/cert-info/mobile/{trcno}/{mobile}")
    Observable<BaseBean<List<UserMemberBean>>> getCertInfoByPhone(@Path("trcno") String trcno, @Path("mobile") String mobile);

    /**注册*/
    @POST("member/app-api/v1/members/public/add")
    Observable<BaseBean> register(@Body RequestBody body);


    /**修改密码*/
    @POST("member/app-api/v1/members/change/login-pwd")
    Observable<BaseBean> updatePw(@Body RequestBody body);

    /**忘记密码*/
    @POST("member/app-api/v1/members/public/forget/loginpwd")
    Observable<BaseBean> findPw(@Body RequestBody body);

    /**修改手机号*/
    @POST("member/app-api/v1/members/change/bind-mobile")
    Observable<BaseBean> updatePhone(@Body RequestBody body);

    /**修改用户信息*/
    @POST("member/app-api/v1/member-info/update")
    Observable<BaseBean> updateUserInfo(@Body RequestBody body);


    /**发送验证码*/
    @POST("member/app-api/v1/ccb/public/sms/code")
    Observable<BaseBean> sendCode(@Body RequestBody body);

    /*根据银行卡号查询银行卡信息*/
    @GET("member/app-api/v1/data/public/bankcard/type/{cardNo}")
    Observable<BaseBean<BankCardInfo>> getBankInfo(@Path("cardNo") String cardNo);


    /*阿里库获取上传oss所需要的key*/
    @GET("member/app-api/v1/data/ali/oss/filepath/{fileType}")
    Observable<BaseBean<OssKeyModel>> getOssToken(@Path("fileType") String fileType);

    /*用户手持证件照*/
    @POST("member/app-api/v1/members/volunteer/img")
    Observable<BaseBean> submitCredentialImg(@Body RequestBody body);


    /*获取志愿者证历史审核记录*/
    @GET("member/app-api/v1/members/volunteer/img/page")
    Observable<BaseBean<List<CredentialBean>>> getCredentialHistory(@Query("limit") String limit, @Query("page") String page);


    /**版本更新*/
    @GET("member/app-api/v1/data/public/app/version/{appCode}")
    Observable<BaseBean<VersionBean>> getVersion(@Path("appCode") String appCode);



    /*查询关注机构列表(查询我加入的)*/
    @GET("member/app-api/v1/org/join/page")
    Observable<BaseBean<List<GroupBean>>> getJoinGroup(@Query("limit") String limit, @Query("page") String page);


    /*批量获取banner列表(0：首页 1：活动)*/
    @GET("member/app-api/v1/data/public/banner/list/{bannerType}")
    Observable<BaseBean<List<BannerBean>>> getBanner(@Path("bannerType") String bannerType);


    /*获取业务弹窗信息*/
    @GET("member/app-api/v1/data/public/businessPopup/{placeId}")
    Observable<BaseBean<BusinessBean>> getBusiness(@Path("placeId") String placeId);


    /*获取所属省市区信息*/
    @POST("member/app-api/v1/data/public/app/area_list")
    Observable<BaseBean<List<ProvinceBean>>> getAreaList();


    /*根据类型搜索机构*/
    @POST("member/app-api/v1/org/public/query/page")
    Observable<BaseBean<List<GroupBean>>> getGroupByCity(@Body RequestBody body, @Query("limit") String limit, @Query("page") String page);



    /*机构详情*/
    @GET("member/app-api/v1/org/public/detail/{orgId}")
    Observable<BaseBean<GroupBean>> getGroupDetail(@Path("orgId") String orgId);

    /*获取自己管理的机构*/
    @GET("member/app-api/v1/org/admin/page")
    Observable<BaseBean<List<GroupBean>>> getManagerGroup(@Query("status") String status, @Query("page") int page, @Query("limit") int limit);


    /*查询机构内成员信息*/
    @GET("member/app-api/v1/org/admin/page/member/{orgId}/{status}")
    Observable<BaseBean<List<GroupMemberBean>>> getGroupMember(@Path("orgId") String orgId, @Path("status") String status, @Query("page") int page, @Query("limit") int limit);


    /*加入机构*/
    @POST("member/app-api/v1/org/join/{orgId}")
    Observable<BaseBean> joinGroup(@Path("orgId") String orgId);


    /*查询机构动态信息*/
    @POST("member/app-api/v1/trends/public/query/page")
    Observable<BaseBean<List<DynamicBean>>> getDynamicList(@Body RequestBody body, @Query("page") int page, @Query("limit") int limit);


    /*添加动态*/
    @POST("member/app-api/v1/trends/add")
    Observable<BaseBean<Map<String, Object>>> addDynamic(@Body RequestBody body);

    /*机构下活动列表(我加入的机构下活动)*/
    @GET("member/app-api/v1/activity/public/activity/by/org/{orgId}")
    Observable<BaseBean<List<ActionBean>>> getGroupAction(@Path("orgId") String orgId, @Query("page") int page, @Query("limit") int limit);

    /*审核机构内成员信息*/
    @POST("member/app-api/v1/org/admin/verify/member/{orgId}/{action}/{memberIds}")
    Observable<BaseBean> auditingMember(@Path("orgId") String orgId, @Path("action") String action, @Path("memberIds") String memberIds, @Body RequestBody body);


    /*根据城市查询附件活动列表*/
    @POST("member/app-api/v1/activity/public/query/page")
    Observable<BaseBean<List<ActionBean>>> getActionByCity(@Body RequestBody body, @Query("limit") String limit, @Query("page") String page);

    /*删除机构下成员信息*/
    @POST("member/app-api/v1/org/admin/delete/member/{orgId}/{action}/{memberIds}")
    Observable<BaseBean> deleteMember(@Path("orgId") String orgId, @Path("action") String action, @Path("memberIds") String memberIds);

    /*编辑机构信息*/
    @POST("member/app-api/v1/org/edit/info")
    Observable<BaseBean> editGroup(@Body RequestBody body);

    /*默认人员*/
    @GET("member/app-api/v1/org/admin/page/member/out/{orgId}/{status}")
    Observable<BaseBean<List<OriginalUserBean>>> getGroupOriginalUser(@Path("orgId") String orgId, @Path("status") String status, @Query("page") int page, @Query("limit") int limit);

    /*转让*/
    @POST("member/app-api/v1/org/admin/member/{orgId}/{action}/{memberIds}")
    Observable<BaseBean> setManagerMan(@Path("orgId") String orgId, @Path("action") String action, @Path("memberIds") String memberIds);


    /*提交首页加入机构*/
    @POST("member/app-api/v1/org/register")
    Observable<BaseBean> submitJoinGroup(@Body RequestBody body);


    /*查询需要审核成员*/
    @GET("member/app-api/v1/org/pending/trial/{orgId}")
    Observable<BaseBean<RequestJoinCountBean>> getAuditMemberCount(@Path("orgId") String orgId);


    /*查询动态详情*/
    @GET("member/app-api/v1/trends/public/detail/{trendsId}")
    Observable<BaseBean<DynamicBean>> getDynamicDetail(@Path("trendsId") String trendsId);


    /*动态点赞等(action : 收藏：collection 点赞：love)*/
    @POST("member/app-api/v1/data/collection/{topicType}/{topicId}/{targetType}/{action}")
    Observable<BaseBean<Map<String, Object>>> collectionAction(@Path("topicType") int topicType, @Path("topicId") String topicId, @Path("targetType") int targetType,
                                                     @Path("action") String action);


    /*获取我关注的动态信息*/
    @GET("member/app-api/v1/trends/other/love/public/query/page/{otherMemberId}")
    Observable<BaseBean<List<DynamicBean>>> getOtherLikeDynamic(@Path("otherMemberId") String otherMemberId, @Query("limit") String limit, @Query("page") String page);


    /*获取我发布的动态信息*/
    @GET("member/app-api/v1/trends/other/send/public/query/page/{otherMemberId}")
    Observable<BaseBean<List<DynamicBean>>> getPublishDynamic(@Path("otherMemberId") String otherMemberId, @Query("limit") String limit, @Query("page") String page);


    /*获取我的粉丝*/
    @GET("member/app-api/v1/statistics/member/other/follow/{otherMemberId}")
    Observable<BaseBean<List<FansBean>>> getMyFans(@Path("otherMemberId") String otherMemberId, @Query("limit") String limit, @Query("page") String page);


    /*获取我的关注对象*/
    @GET("member/app-api/v1/statistics/member/other/woo/{otherMemberId}")
    Observable<BaseBean<List<FollowBean>>> getMyFollow(@Path("otherMemberId") String otherMemberId, @Query("limit") String limit, @Query("page") String page);


    /*用户关注粉丝操作(action 跟随：follow)*/
    @POST("member/app-api/v1/data/collection/{topicType}/{topicId}/{targetType}/{action}")
    Observable<BaseBean> userOpera(@Path("topicType") String topicType, @Path("topicId") String topicId, @Path("targetType") String targetType,
                     @Path("action") String action);


    /*获取别人用户信息*/
    @GET("member/app-api/v1/members/public/other/info/{otherMemberId}")
    Observable<BaseBean<OtherUserBean>> getOtherUserInfo(@Path("otherMemberId") String otherMemberId);

    /*评价一条数据*/
    @POST("member/app-api/v1/data/comment/{topicType}/{topicId}")
    Observable<BaseBean<AppraiseBean>> addComment(@Path("topicType") int topicType, @Path("topicId") String topicId, @Body RequestBody body);

    /*回复评价*/
    @POST("member/app-api/v1/data/comment/reply/{topicType}/{topicId}/{commentId}")
    Observable<BaseBean<AppraiseApplyBean>> addReply(@Path("topicType") int topicType, @Path("topicId") String topicId, @Path("commentId") String commentId, @Body RequestBody body);


    /*获取评论列表*/
    @POST("member/app-api/v1/public/data/comment/{topicId}")
    Observable<BaseBean<List<AppraiseBean>>> getCmmentList(@Path("topicId") String topicId, @Query("limit") int limit, @Query("page") int page, @Query("topicType") int topicType);


    /*获取动态回复列表*/
    @GET("member/app-api/v1/public/data/replay/page/{topicId}/{commentId}")
    Observable<BaseBean<List<AppraiseApplyBean>>> getReplayList(@Path("topicId") String topicId, @Path("commentId") String commentId, @Query("limit") int limit, @Query("page") int page, @Query("topicType") int topicType);


    /*获取新闻信息*/
    @GET("member/app-api/v1/notice/page/{type}")
    Observable<BaseBean<List<NoticeBean>>> getNoticeList(@Path("type") int type, @Query("limit") int limit, @Query("page") int page);


    /*获取通知数量*/
    @GET("member/app-api/v1/notice/count")
    Observable<BaseBean<List<NoticeTotalBean>>> getNoticeTotal();


    /*点赞通知列表*/
    @GET("member/app-api/v1/notice/love/page")
    Observable<BaseBean<List<NoticeBean>>> getLoveList(@Query("limit") int limit, @Query("page") int page);


    /*评论通知列表*/
    @GET("member/app-api/v1/notice/comment/page")
    Observable<BaseBean<List<NoticeBean>>> getCommentList(@Query("limit") int limit, @Query("page") int page);


    /*关注通知列表*/
    @GET("member/app-api/v1/notice/follow/page")
    Observable<BaseBean<List<NoticeBean>>> getFollowList(@Query("limit") int limit, @Query("page") int page);


    /*退出登陆*/
    @POST("member/app-api/v1/members/log-off")
    Observable<BaseBean> removeUser();

    /*意见反馈*/
    @POST("member/app-api/v1/data/app/feedback")
    Observable<BaseBean> feedback(@Body RequestBody body);


    /*根据位置与时间查询活动列表*/
    @POST("member/app-api/v1/activity/public/recommend/query/page")
    Observable<BaseBean<List<ActionBean>>> getRecommendAction(@Body RequestBody body, @Query("limit") String limit, @Query("page") String page);

    /*活动详情*/
    @GET("member/app-api/v1/activity/public/detail/{activityId}/{longitude}/{latitude}")
    Observable<BaseBean<ActionBean>> getActionDetail(@Path("activityId") String activityId, @Path("longitude") String longitude, @Path("latitude") String latitude);


    /*查询用户未开始或者进行中的活动列表*/
    @GET("member/app-api/v1/activity/join/page/{longitude}/{latitude}")
    Observable<BaseBean<List<ActionBean>>> getMyAction(@Path("longitude") String longitude, @Path("latitude") String latitude, @QueryMap Map<String, Object> map);

    /*按状态查询用户参加的活动列表*/
    @GET("member/app-api/v1/activity/join/page/{longitude}/{latitude}")
    Observable<BaseBean<List<ActionBean>>> getJoinActivity(@Path("longitude") double longitude, @Path("latitude") double latitude, @Query("activateStatus") int activateStatus, @Query("joinStatus") int joinStatus, @Query("signStatus") int signStatus, @Query("limit") int limit, @Query("page") int page);

    /*查询关注活动列表*/
    @GET("member/app-api/v1/statistics/activity/collection/{longitude}/{latitude}")
    Observable<BaseBean<List<ActionBean>>> getFollowAction(@Path("longitude") String longitude, @Path("latitude") String latitude, @Query("limit") String limit, @Query("page") String page);


    /*生成或取消活动*/
    @POST("member/app-api/v1/activity/operation")
    Observable<BaseBean> operaAction(@Body RequestBody body);

    /*取消活动报名*/
    @POST("member/cancel/{activityId}")
    Observable<BaseBean> cancelAction(@Path("activityId") String activityId);


    /*报名活动*/
    @POST("member/join/{activityId}")
    Observable<BaseBean> rollAction(@Path("activityId") String activityId);

    /*签到签退*/
    @POST("member/app-api/v1/activity/sign")
    Observable<BaseBean<Map<String, Object>>> signOrOut(@Body RequestBody body);

    /*获取活动筛选分类*/
    @GET("member/app-api/v1/data/public/activity/ai/type")
    Observable<BaseBean<Map<String, Object>>> getActionGFilterType();


    /*获取机构筛选分类*/
    @GET("member/app-api/v1/data/public/ai/type")
    Observable<BaseBean<Map<String, Object>>> getGroupGFilterType();


    /*获取活动类型*/
    @GET("member/app-api/v1/data/public/activity/type")
    Observable<BaseBean<Map<String, Object>>> getActionType();


    /*获取机构类型*/
    @GET("member/app-api/v1/data/public/enterprise/type")
    Observable<BaseBean<Map<String, Object>>> getGroupType();


    /*活动发布*/
    @POST("member/app-api/v1/activity/register")
    Observable<BaseBean> createAction(@Body RequestBody body);


    /*取消发布*/
    @POST("member/cancel/join/{activityId}")
    Observable<BaseBean> cancelActionRoll(@Path("activityId") String activityId);


    /*查询活动报名列表*/
    @GET("member/app-api/v1/activity/public/admin/page/member/{activityId}/{action}")
    Observable<BaseBean<List<ActionRollBean>>> getActionRollMember(@Path("activityId") String activityId, @Path("action") String action, @Query("page") int page, @Query("limit") int limit);


    /*发布活动审批*/
    @POST("member/app-api/v1/activity/admin/verify/member/{activityId}/{action}/{memberIds}")
    Observable<BaseBean> auditActionRollMember(@Path("activityId") String activityId, @Path("action") String action, @Path("memberIds") String memberIds, @Body RequestBody body);


    /*获取未发布动态活动*/
    @GET("member/app-api/v1/activity/not/send/trends/page")
    Observable<BaseBean<List<ActionBean>>> getNoPublicActivity(@Query("limit") int limit, @Query("page") int page);


    /*获取个人主页专业标签*/
    @GET("member/app-api/v1/data/public/profession/type")
    Observable<BaseBean<Map<String, Object>>> getProfessionType();


    /*查询机构下活动列表*/
    @POST("member/app-api/v1/org/public/org2activity/page")
    Observable<BaseBean<SearchBean>> searchKeywords(@Body RequestBody body, @Query("page") int page, @Query("limit") int limit);

    /*机构内搜索成员*/
    @GET("member/app-api/v1/org/admin/page/member/{orgId}/{status}")
    Observable<BaseBean<List<GroupMemberBean>>> getGroupMemberForSearch(@Path("orgId") String orgId, @Path("status") String status, @Query("keyword") String keyword, @Query("page") int page, @Query("limit") int limit);


    /*获取最高学历类型*/
    @GET("member/app-api/v1/data/public/highestEducation/type")
    Observable<BaseBean<Map<String, Object>>> getEducationType();

    /*获取政治面貌类型*/
    @GET("member/app-api/v1/data/public/politicalOutlook/type")
    Observable<BaseBean<Map<String, Object>>> getPoliticalOutlook();



    /*获取专业技能类*/
    @GET("member/app-api/v1/data/public/profession/type")
    Observable<BaseBean<Map<String, String>>> getProfessionList();




    /*开通账户*/
    @POST("member/app-api/v1/ccb/open/ebank")
    Observable<BaseBean<Map<String, Object>>> openBank(@Body RequestBody body);

    /*人脸识别*/
    @POST("member/app-api/v1/ccb/face/real-name")
    Observable<BaseBean<Map<String, Object>>> postRealName(@Body RequestBody body);

    /*获取实名认证*/
    @GET("member/app-api/v1/members/cert-info")
    Observable<BaseBean<RealNameInfoBean>> getRealName();


    /*变更用户银行卡信息*/
    @POST("member/app-api/v1/ccb/change/ebank")
    Observable<BaseBean> changeBank(@Body RequestBody body);

    /*获取用户账户信息*/
    @GET("member/app-api/v1/ccb/ebank")
    Observable<BaseBean<UserBankBean>> getUserBankCard();

    /*ocr获取用户信息*/
    @POST("member/app-api/v1/ccb/cert/ocr-info")
    Observable<BaseBean<OCRInfoBean>> getOcrInfo(@Body RequestBody body);

    /*获取用户保单账户余额信息*/
    @GET("member/app-api/v1/ccb/ebank/balance")
    Observable<BaseBean<Map<String, Object>>> getUserBalance();

    /*获取用户保单账户充值、取现列表*/
    @GET("member/app-api/v1/ccb/detail/ebank/page/{type}")
    Observable<BaseBean<List<EBankRecordBean>>> getEbankRecord(@Path("type") String type, @Query("page") int page, @Query("limit") int limit);


    /*充值*/
    @POST("member/app-api/v1/ccb/recharge/ebank")
    Observable<BaseBean> recharge(@Body RequestBody body);


    /*提现*/
    @POST("member/app-api/v1/ccb/withdraw/ebank")
    Observable<BaseBean> withdrawal(@Body RequestBody body);

}
