/*
 * Shows the signed-in user's profile page. Each time the fragment resumes, it fetches user info
 * and keeps the result in both mUserBean and GlobalData. It then fills in the avatar, name,
 * signature, hours and points, and decides whether the group-manager, e-wallet and member views
 * are shown. When the e-wallet row is shown, a second request fetches banners and can turn the
 * e-wallet text into a hint. All clicks on bound views go through onViewClicked, which opens other
 * screens and branches on flags in mUserBean; mUserBean stays null until the first successful
 * fetch.
 */
package com.rennevel.cnvolunteer.ui.main.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.action.activity.MyActionActivity;
import com.rennevel.cnvolunteer.ui.action.activity.PublishActionActivity;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.fragment.BaseFragment;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;
import com.rennevel.cnvolunteer.ui.group.activity.GroupManagerActivity;
import com.rennevel.cnvolunteer.ui.group.activity.JoinGroupMainActivity;
import com.rennevel.cnvolunteer.ui.group.activity.MyJoinGroupActivity;
import com.rennevel.cnvolunteer.ui.main.activity.UserRightsActivity;
import com.rennevel.cnvolunteer.ui.main.bean.BannerBean;
import com.rennevel.cnvolunteer.ui.main.bean.UserBankBean;
import com.rennevel.cnvolunteer.ui.main.bean.UserBean;
import com.rennevel.cnvolunteer.ui.main.bean.UserMemberBean;
import com.rennevel.cnvolunteer.ui.main.dialog.AuthenticationConfirmDialog;
import com.rennevel.cnvolunteer.ui.more.activity.CertificateActivity;
import com.rennevel.cnvolunteer.ui.more.activity.EWalletActivity;
import com.rennevel.cnvolunteer.ui.more.activity.SettingActivity;
import com.rennevel.cnvolunteer.ui.more.activity.UserEditInfoActivity;
import com.rennevel.cnvolunteer.ui.more.activity.UserHomeActivity;
import com.rennevel.cnvolunteer.ui.more.activity.UserIntegralActivity;
import com.rennevel.cnvolunteer.ui.more.activity.UserReputationTimeActivity;
import com.rennevel.cnvolunteer.ui.more.activity.UserTrainingTimeActivity;
import com.rennevel.cnvolunteer.ui.more.activity.UserVolunteerTimeActivity;
import com.rennevel.cnvolunteer.utils.ClickUtils;
import com.rennevel.cnvolunteer.utils.DisplayUtils;
import com.rennevel.cnvolunteer.utils.RequestParam;
import com.rennevel.cnvolunteer.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The view fields are filled by MeFragment_ViewBinding. They are read in initView and
 * initUserView, so the binding must run before either method.
 */
public class MeFragment extends BaseFragment {
    @BindView(R.id.statusbar_view)
    public View statusbarView;
    @BindView(R.id.header_iv)
    public CircleImageView headerIv;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.member_tag_iv)
    public ImageView memberTagIv;
    @BindView(R.id.user_sign_tv)
    public TextView userSignTv;
    @BindView(R.id.training_time_tv)
    public TextView trainingTimeTv;
    @BindView(R.id.volunteer_time_tv)
    public TextView volunteerTimeTv;
    @BindView(R.id.reputation_time_tv)
    public TextView reputationTimeTv;
    @BindView(R.id.integral_tv)
    public TextView integralTv;
    @BindView(R.id.certificate_iv)
    public ImageView certificateIv;
    @BindView(R.id.action_pending_tv)
    public TextView actionPendingTv;
    @BindView(R.id.action_registered_tv)
    public TextView actionRegisteredTv;
    @BindView(R.id.action_signup_tv)
    public TextView actionSignupTv;
    @BindView(R.id.action_all_tv)
    public TextView actionAllTv;
    @BindView(R.id.group_manager_tv)
    public TextView groupManagerTv;
    @BindView(R.id.ewallet_tv)
    public TextView ewalletTv;

    /**
     * Holds the avatar URL loaded last, so initUserView can skip reloading an unchanged image. It
     * is null until the first render.
     */
    public String headerUrlStr;
    /**
     * Built once in initView and reused for every avatar load. It must exist before initUserView
     * runs.
     */
    public RequestOptions imageOptions;

    /**
     * Stays null until getUserInfo first succeeds. The click branches that read it check for null
     * first, except certificate_iv, which reads GlobalData instead.
     */
    public UserBean mUserBean;

    @Override
    public int getLayoutRid() {
        return R.layout.fragment_me;
    }

    @Override
    public void initView() {
        super.initView();
        ((BaseActivity)getActivity()).setstatusbarForTransparent();
        // Sizes the spacer view to the system status bar height. With the transparent status bar
        // set just above, this keeps the page content below the bar instead of under it.
        int statusBarHeight = DisplayUtils.getStatusBarHeight(getContext());
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusbarView.setLayoutParams(statusParams);
        imageOptions = new RequestOptions();
        // The default header image is used while loading, on a failed load and when the URL is
        // null. dontAnimate turns off Glide's transition, so a reload does not visibly fade.
        imageOptions.placeholder(R.mipmap.icon_default_header).error(R.mipmap.icon_default_header).fallback(R.mipmap.icon_default_header).dontAnimate();
        // The same global typeface is applied to the four numeric views: training time, volunteer
        // time, reputation time and points.
        trainingTimeTv.setTypeface(GlobalData.getTypeface());
        volunteerTimeTv.setTypeface(GlobalData.getTypeface());
        reputationTimeTv.setTypeface(GlobalData.getTypeface());
        integralTv.setTypeface(GlobalData.getTypeface());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so changes made in screens opened from here show up when the
        // user returns.
        requestUserInfo();
    }

    public final void requestUserInfo(){
        Map<String, Object> device = new HashMap<>();
        device.put("platform", "android");
        // A new random UUID is put under "sn" on each call, so no two requests carry the same
        // value.
        device.put("sn", UUID.randomUUID());

        RequestParam.Builder builder = new RequestParam.Builder();
        // The platform and sn pair is sent nested under the single key "device".
        RequestParam params = builder.putParam("device", device).build();

        HttpClient.getInstance().getUserInfo(new HttpResultObserver<BaseBean<UserBean>>(getActivity(), false) {
            @Override
            public void onSuccess(BaseBean<UserBean> result) {
                // On a server-side failure the server message is toasted. onError does nothing, so
                // after a network error the views keep whatever they showed last.
                if(result.isSuccess()){
                    mUserBean = result.getData();
                    GlobalData.setUserInfo(mUserBean);
                    initUserView();
                }else{
                    ToastUtils.show(getActivity(), result.getMsg());
                }
            }

            @Override
            public void onError(String message) {}
        }, params.getRequest());

    }

    /**
     * Requires mUserBean and its member to be non-null. It is only called after a successful fetch
     * has assigned mUserBean.
     */
    public final void initUserView(){
        UserMemberBean userMemberBean = mUserBean.getMember();
        //渲染头像
        if(TextUtils.isEmpty(headerUrlStr)|| !userMemberBean.getAvatarUrl().equals(headerUrlStr)){
            Glide.with(getContext()).load(userMemberBean.getAvatarUrl()).apply(imageOptions).into(headerIv);
        }
        // Recorded after the check, so the next call compares against the URL that was just used.
        headerUrlStr = userMemberBean.getAvatarUrl();
        //渲染姓名
        nameTv.setText(userMemberBean.getCertName());
        //渲染个性签名
        userSignTv.setText(userMemberBean.getWishCh());
        //渲染参培时间
        trainingTimeTv.setText(userMemberBean.getTrainTime());
        //渲染志愿服务时间
        volunteerTimeTv.setText(userMemberBean.getVolunteerTime());
        //渲染积分
        integralTv.setText(userMemberBean.getPoint());
        //渲染荣誉时数
        reputationTimeTv.setText(userMemberBean.getHonorTime());
        //渲染组织管理
        if(!"1".equals(mUserBean.getAdminOrgFlag())){
            groupManagerTv.setVisibility(View.VISIBLE);
        }else{
            groupManagerTv.setVisibility(View.GONE);
        }
        //渲染e钱包
        if(!"1".equals(mUserBean.getEbankFlag())){
            ewalletTv.setVisibility(View.VISIBLE);
            requestEwalletHint();
        }else{
            ewalletTv.setVisibility(View.GONE);
        }
        //渲染会员标记
        if("1".equals(mUserBean.getMember().getVipStatus())){
            memberTagIv.setVisibility(View.VISIBLE);
        }else{
            memberTagIv.setVisibility(View.GONE);
        }
    }

    /**
     * Asks getBanner for type "3" and uses only the first item. If that item has a non-empty
     * title, it replaces the e-wallet text, switches the color to c_ec6749 and adds a hint icon. A
     * null or empty list, an empty title, a failed result or an error all leave the text
     * unchanged.
     */
    public final void requestEwalletHint(){
        HttpClient.getInstance().getBanner(new HttpResultObserver<BaseBean<List<BannerBean>>>(getContext(), false) {
            @Override
            public void onSuccess(BaseBean<List<BannerBean>> result) {
                if(result.isSuccess()){
                    if(result.getData()!=null && result.getData().size()>0){
                        BannerBean bannerBean = result.getData().get(0);
                        if(!TextUtils.isEmpty(bannerBean.getTitle())){
                            ewalletTv.setText(bannerBean.getTitle());
                            ewalletTv.setTextColor(getResources().getColor(R.color.c_ec6749));
                            // Puts the hint icon on the left and clears the top, right and bottom
                            // drawables.
                            ewalletTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_ewallet_hint, 0, 0, 0);
                        }
                    }
                }
            }

            @Override
            public void onError(String message) {}
        }, "3");
    }

    /**
     * A single handler serves every listed id. ButterKnife's generated binding installs the
     * listeners and forwards each click here.
     */
    @OnClick({R.id.settting_iv, R.id.header_iv, R.id.user_home_btn, R.id.certificate_iv, R.id.member_tag_iv, R.id.help_layout, R.id.vip_user_layout, R.id.reputation_time_layout, R.id.training_time_layout, R.id.volunteer_time_layout, R.id.release_action_layout, R.id.group_manager_layout, R.id.join_group_layout, R.id.ewallet_layout, R.id.action_pending_tv, R.id.action_registered_tv, R.id.action_signup_tv, R.id.action_all_tv, R.id.integral_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.settting_iv:
                SettingActivity.start(getActivity());
                break;
            case R.id.header_iv:
                UserEditInfoActivity.start(getActivity());
                break;
            case R.id.user_home_btn:
                // Guarded because mUserBean is null until the first successful fetch. Tapping
                // earlier does nothing.
                if(mUserBean!=null) UserHomeActivity.start(getActivity(), mUserBean.getMember().getId());
                break;
            case R.id.certificate_iv:
                // Reads the user from GlobalData rather than mUserBean. If the user is not
                // authenticated, a confirmation dialog opens instead of the certificate screen.
                if(GlobalData.getUserInfo().isAuthenticationFlag()){
                    CertificateActivity.start(getActivity());
                }else{
                    new AuthenticationConfirmDialog(getContext()).show();
                }
                break;
            case R.id.member_tag_iv:
            case R.id.vip_user_layout:
                UserRightsActivity.start(getActivity());
                break;
            // Clicks on help_layout are accepted but do nothing.
            case R.id.help_layout:
                break;
            case R.id.training_time_layout:
                UserTrainingTimeActivity.start(getActivity());
                break;
            case R.id.volunteer_time_layout:
                UserVolunteerTimeActivity.start(getActivity());
                break;
            case R.id.reputation_time_layout:
                UserReputationTimeActivity.start(getActivity());
                break;
            case R.id.action_pending_tv:
                // Each action tab passes its own index: pending 1, registered 2, signup 3 and all
                // 0.
                MyActionActivity.start(getActivity(), 1);
                break;
            case R.id.action_registered_tv:
                MyActionActivity.start(getActivity(), 2);
                break;
            case R.id.action_signup_tv:
                MyActionActivity.start(getActivity(), 3);
                break;
            case R.id.action_all_tv:
                MyActionActivity.start(getActivity(), 0);
                break;
            case R.id.release_action_layout:
                // Publishing requires adminOrgFlag "1". A null mUserBean also falls to the toast.
                if(mUserBean!=null && "1".equals(mUserBean.getAdminOrgFlag())){
                    PublishActionActivity.start(getActivity());
                }else{
                    ToastUtils.show(getActivity(), "成为组织管理员才能发布活动哦～");
                }
                break;
            case R.id.group_manager_layout:
                // A null mUserBean, or a flag of "1", opens GroupManagerActivity. Any other flag
                // opens JoinGroupMainActivity.
                if(mUserBean==null || "1".equals(mUserBean.getAdminOrgFlag())){
                    GroupManagerActivity.start(getActivity());
                }else{
                    JoinGroupMainActivity.start(getActivity());
                }
                break;
            case R.id.join_group_layout:
                MyJoinGroupActivity.start(getActivity());
                break;
            case R.id.ewallet_layout:
                // The wallet logic runs only when ClickUtils.isFastClick() returns true. Otherwise
                // the click is dropped.
                if (ClickUtils.isFastClick()) {
                    // If mUserBean is null or the bank flag is already "1", the wallet opens
                    // directly. Otherwise the bank card is queried first, so requestSearchBank is
                    // only reached with a non-null mUserBean.
                    if(mUserBean==null || "1".equals(mUserBean.getEbankFlag())){
                        EWalletActivity.start(getActivity());
                    }else{
                        requestSearchBank();
                    }
                }
                break;
            case R.id.integral_layout:
                UserIntegralActivity.start(getActivity());
                break;
        }
    }

    /**
     * 查询银行卡
     */
    public final void requestSearchBank(){
        // Unlike the other requests here, this one uses the single-argument observer constructor.
        // Every outcome ends in EWalletActivity: success, server failure or error.
        HttpClient.getInstance().getUserBankCard(new HttpResultObserver<BaseBean<UserBankBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseBean<UserBankBean> result) {
                if(result.isSuccess()){
                    UserBankBean userBankBean = result.getData();
                    // Marks the bank as linked only when the card number, e-bank number and mobile
                    // are all non-empty. It then shares the updated user through GlobalData, so
                    // the next wallet click skips this query.
                    if(userBankBean!=null && !TextUtils.isEmpty(userBankBean.getCardNo())
                            && !TextUtils.isEmpty(userBankBean.getEbankNo())
                            && !TextUtils.isEmpty(userBankBean.getMobile())){
                        mUserBean.setEbankFlag("1");
                        mUserBean.setEbankDTO(userBankBean);
                        GlobalData.setUserInfo(mUserBean);
                    }
                    EWalletActivity.start(getActivity());
                }else{
                    EWalletActivity.start(getActivity());
                }
            }

            @Override
            public void onError(String message) {
                EWalletActivity.start(getActivity());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
