/*
 * Shows the sign-in screen for one volunteer activity, using the activity bean, device coordinates
 * and address passed in the fragment arguments. initView fills the static text fields, then
 * dynamicView picks the state label and button from the activity status, whether the user is
 * already signed in, and whether the device is within range of the activity point. A tap on the
 * button is routed by the button's current text: it opens a code dialog, or asks the host
 * SignInActivity to refresh the location, which can come back through refreshLocal. Both the
 * dialog and the face-recognition result in onActivityResult end in signOrOut. signOrOut sends the
 * request and always opens SignSuccessActivity with the outcome.
 */
package com.rennevel.cnvolunteer.ui.action.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.AppManager;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.action.activity.FindActionActivity;
import com.rennevel.cnvolunteer.ui.action.activity.SignInActivity;
import com.rennevel.cnvolunteer.ui.action.activity.SignSuccessActivity;
import com.rennevel.cnvolunteer.ui.action.bean.ActionBean;
import com.rennevel.cnvolunteer.ui.action.dialog.SignInDialog;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.fragment.BaseFragment;
import com.rennevel.cnvolunteer.utils.DimenUtils;
import com.rennevel.cnvolunteer.utils.LogUtils;
import com.rennevel.cnvolunteer.utils.MapUtils;
import com.rennevel.cnvolunteer.utils.RequestParam;
import com.rennevel.cnvolunteer.utils.SystemUtils;
import com.rennevel.cnvolunteer.utils.TimeUtils;

public class SignInFragment extends BaseFragment {
    /**
     * Request code for the face-recognition screen; onActivityResult ignores results with any
     * other code.
     */
    public static int REQUEST_FACE = 1001;
    @BindView(R.id.nostart_iv)
    public ImageView noStartIv;
    @BindView(R.id.content_layout)
    public LinearLayout contentLayout;
    @BindView(R.id.action_state_tv)
    public TextView stateTv; // 活动状态
    @BindView(R.id.sign_btn)
    public TextView signTv;// 签到按钮
    @BindView(R.id.action_time_tv)
    public TextView actionTimeTv; // 判断多久前签到

    @BindView(R.id.activity_title_tv)
    public TextView titleTv; // 活动标题
    @BindView(R.id.user_name_tv)
    public TextView userNameTv; // 负责人

    @BindView(R.id.phone_tv)
    public TextView phoneTv;

    @BindView(R.id.time_tv)
    public TextView timeTv;
    @BindView(R.id.address_tv)
    public TextView addressTv;

    @BindView(R.id.activity_img)
    public ImageView activityIv;

    /**
     * Read from the arguments in initView; refreshLocal, dynamicView and onClick dereference it
     * without a null check, so initView must run before any of them.
     */
    public ActionBean dataBean;// 活动详情


    /**
     * Stores the new device position and repeats initView's no-activity branch, or re-runs
     * dynamicView so the range check uses the new coordinates; it does not call setViewValue, so
     * only the state widgets change.
     */
    public void refreshLocal(double lat,double lon,String signUpAddress){
        this.lat = lat;
        this.lon = lon;
        this.signUpAddress = signUpAddress;
        if (!dataBean.isHasAction()) {
            noStartIv.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            actionTimeTv.setVisibility(View.GONE);
        } else {
            dynamicView();
        }
    }


    @Override
    public void initView() {
        super.initView();

        // A fragment created without arguments throws a NullPointerException here; "data" must
        // hold an ActionBean.
        dataBean = (ActionBean) getArguments().getSerializable("data");

        // Missing coordinates default to 0, which the range check then treats as a real position.
        lat = getArguments().getDouble("lat",0);
        lon = getArguments().getDouble("lon",0);
        signUpAddress = getArguments().getString("address");

        // With no activity, only the placeholder image is visible; the sign button click then
        // opens FindActionActivity instead.
        if (!dataBean.isHasAction()) {
            noStartIv.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            actionTimeTv.setVisibility(View.GONE);
        } else {
            // Static fields are filled first; dynamicView then sets only the status label, the
            // elapsed-time text and the button.
            setViewValue();
            noStartIv.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            actionTimeTv.setVisibility(View.GONE);
            dynamicView();
        }

    }

    // 计算状态
    public final void dynamicView() {
        // Three cases: "0" or "1" shows the open tips (or a default text) in red with a sign-in
        // button, "2" runs the sign/range logic, and any other status hides the button. onClick
        // acts only on "2", so the button shown for "0"/"1" does nothing when tapped.
        String status = dataBean.getActivateStatus();
        if ("0".equals(status) || "1".equals(status)) {// 未开始
            String tips = dataBean.getOpenTips();
            if (TextUtils.isEmpty(tips)) {
                stateTv.setText("活动未开始");
            } else {
                stateTv.setText(tips);
            }
            stateTv.setTextColor(ContextCompat.getColor(getContext(), R.color.c_FF5050));
            signTv.setText("我要签到");
            signTv.setBackgroundResource(R.mipmap.sign_star_btn);
        } else if ("2".equals(status)) {// 以开始
            // These locals shadow the fields: here lat/lon are the activity point parsed from
            // strings, while this.lat/this.lon are the device position.
            double lat = DimenUtils.parseDouble(dataBean.getSignUpLatitude());
            double lon = DimenUtils.parseDouble(dataBean.getSignUpLongitude());
            double range = DimenUtils.parseDouble(dataBean.getSignUpRange());
            // Being already signed in is checked before distance, so a signed-in user sees
            // sign-out even when out of range; the elapsed text is computed from signUpTime parsed
            // as "yyyy-MM-dd HH:mm:ss".
            if (dataBean.isSign()) {// 已签到
                stateTv.setText("已志愿服务");
                actionTimeTv.setText(TimeUtils.getSignDiffHour(TimeUtils.getDate(dataBean.getSignUpTime(), "yyyy-MM-dd HH:mm:ss")));
                actionTimeTv.setVisibility(View.VISIBLE);
                signTv.setText("我要签退");
                Drawable dra = ContextCompat.getDrawable(getContext(), R.mipmap.icon_sign_out);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so its
                // intrinsic minimum size is set first.
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                stateTv.setCompoundDrawables(dra, null, null, null);
                signTv.setBackgroundResource(R.mipmap.sign_yellow_btn);
            } else if (MapUtils.isWithInDistance(this.lon, this.lat, lon, lat, range)) {

                // 判断是否在活动范围内
                stateTv.setText("你已进入活动区域");
                // This label is the exact string onClick compares against to open the sign-in
                // dialog.
                signTv.setText("我要签到");
                Drawable dra = ContextCompat.getDrawable(getContext(), R.mipmap.icon_sign_area);
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                stateTv.setCompoundDrawables(dra, null, null, null);
                signTv.setBackgroundResource(R.mipmap.sign_red_btn);
                actionTimeTv.setVisibility(View.GONE);
            } else {
                stateTv.setText("你还未进入活动区域");
                // "刷新定位" matches neither label that onClick tests, so tapping it falls through to
                // SignInActivity.refreshLocal.
                signTv.setText("刷新定位");
                Drawable dra = ContextCompat.getDrawable(getContext(), R.mipmap.icon_sign_xx);
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                stateTv.setCompoundDrawables(dra, null, null, null);
                signTv.setBackgroundResource(R.mipmap.sign_red_btn);
                actionTimeTv.setVisibility(View.GONE);
            }


            // Applies to all three started sub-cases, after whichever icon was set.
            stateTv.setCompoundDrawablePadding(10);
            stateTv.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333333));
        } else {
            String tips = dataBean.getOpenTips();
            if (TextUtils.isEmpty(tips)) {
                stateTv.setText("活动未开始");
            } else {
                stateTv.setText(tips);
            }
            stateTv.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333333));
            signTv.setVisibility(View.GONE);
        }
    }


    /**
     * Copies the bean's descriptive fields into the views; it runs once from initView.
     */
    public final void setViewValue() {
        titleTv.setText(dataBean.getActivityName());
        userNameTv.setText(dataBean.getCertName());
        phoneTv.setText(dataBean.getMobile());

        timeTv.setText(dataBean.getActivityTimeRange());
        addressTv.setText(dataBean.getAddressDetail());

        // Glide loads the activity image from the bean's URL or path into activityIv.
        Glide.with(getContext()).load(dataBean.getActivityImg()).into(activityIv);
    }


    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int getLayoutRid() {
        return R.layout.fragment_sign_layout;
    }


    @OnClick({R.id.sign_btn, R.id.phone_tv})
    public void onClick(View v) {
        // The sign-in and sign-out paths fire only while the status is "2"; otherwise a tap on the
        // button does nothing unless there is no activity.
        switch (v.getId()) {
            case R.id.phone_tv:
                SystemUtils.callPhone(getContext(), dataBean.getMobile());
                break;
            case R.id.sign_btn:

                if (!dataBean.isHasAction()) {
                    FindActionActivity.start(getActivity());
                }else {
                    if ("2".equals(dataBean.getActivateStatus())) {// 以开始
                        // The branch is chosen from the displayed text, so the literals here must
                        // stay identical to those set in dynamicView.
                        if ("我要签退".equals(signTv.getText().toString())) {
                            SignInDialog signInDialog = new SignInDialog(getContext(),"签退");
                            signInDialog.show();
                            signInDialog.setListener(new SignInDialog.SignListener() {
                                @Override
                                public void signAction(String code) {

                                    // The code is kept in a field for signOrOut. The address falls
                                    // back from the argument value to GlobalData's address, then
                                    // to the city name. Both branches pass "0" as the faceId.
                                    signCode = code;
                                    if (TextUtils.isEmpty(signUpAddress)){
                                        signUpAddress = GlobalData.getAddress();
                                        if (TextUtils.isEmpty(signUpAddress)){
                                            signUpAddress = GlobalData.getCityName();
                                        }
                                        LogUtils.e("签到地址="+signUpAddress);
                                        signOrOut("0");
                                    }else {
                                        signOrOut("0");
                                    }
                                }
                            });

                        } else if ("我要签到".equals(signTv.getText().toString())) {
                            SignInDialog signInDialog = new SignInDialog(getContext(),"签到");
                            signInDialog.show();
                            signInDialog.setListener(new SignInDialog.SignListener() {
                                @Override
                                public void signAction(String code) {


                                    signCode = code;
                                    if (TextUtils.isEmpty(signUpAddress)){
                                        signUpAddress = GlobalData.getAddress();
                                        if (TextUtils.isEmpty(signUpAddress)){
                                            signUpAddress = GlobalData.getCityName();
                                        }
                                        LogUtils.e("签到地址="+signUpAddress);
                                        signOrOut("0");
                                    }else {
                                        signOrOut("0");
                                    }

                                }
                            });
                        } else {
                            ((SignInActivity) getActivity()).refreshLocal();
                        }
                    }
                }

                break;
        }
    }


    /**
     * Set only by the dialog listener; on the face-result path it still holds the last dialog
     * code, or null if none was entered.
     */
    public String signCode;

    /**
     * Device position from the arguments or refreshLocal; it is used in the range check and sent
     * with the request.
     */
    public double lat;// 纬度
    public double lon;// 经度
    public String signUpAddress;//签到地址


    public String faceId;
    @Override
    public void onActivityResult(int requestCode, int resultCode,  @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling recognition returns null data, and an empty id is also skipped, so in both
        // cases no request is sent.
        if (requestCode == REQUEST_FACE){
            // 取消识别时没有返回数据
            faceId = data != null ? data.getStringExtra("faseId") : null;
            LogUtils.e("人脸识别成功返回id"+faceId);
            if (!TextUtils.isEmpty(faceId)){
                if (TextUtils.isEmpty(signUpAddress)){
                    LogUtils.e("签到地址="+signUpAddress);
                    signUpAddress = GlobalData.getAddress();
                    if (TextUtils.isEmpty(signUpAddress)){
                        signUpAddress = GlobalData.getCityName();
                    }
                    // The recognition id replaces the "0" that the dialog path sends as faceId.
                    signOrOut(faceId);
                }else {
                    signOrOut(faceId);
                }
            }
        }
    }

    // 签退或者签到
    public final void signOrOut(String faceId){
        // For example, a bean with isSign() true sends operationType 0 (sign out); otherwise it
        // sends 1 (sign in).
        int act = 1;// 签到  签退为0
        if (dataBean != null && dataBean.isSign()) {
            act = 0;
        }
        // The activityId is sent as "" when dataBean is null.
        RequestParam param = new RequestParam.Builder()
                .putParam("activityId", dataBean != null ? dataBean.getId() : "")
                .putParam("operationType", act)
                .putParam("signCode", signCode)
                .putParam("faceId", faceId)
                .putParam("signUpAddress", signUpAddress)
                .putParam("signUpLatitude", lat)
                .putParam("signUpLongitude", lon)
                .build();

        // 上传活动id, 操作类型, 口令, 人脸识别id , 地址, 经纬度

        FragmentActivity activity;
        // When the fragment is detached, the observer is given the app's current activity instead,
        // so it still has a host.
        if (getActivity() == null) {
            activity = AppManager.getAppManager().currentActivity();
        } else {
            activity = getActivity();
        }
        HttpClient.getInstance().signOrOut(
                new HttpResultObserver<BaseBean>(activity) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // On success the state text is updated and the button hidden before
                        // SignSuccessActivity opens with an empty message; the boolean is true
                        // when this was a sign-out.
                        if (bean.isSuccess()) {


                            // isSign() still reflects the state before the request, since nothing
                            // here updates the bean.
                            if (dataBean != null && dataBean.isSign()) {// 已签到,显示签退
                                stateTv.setText("已签退");
                                signTv.setVisibility(View.GONE);
                                SignSuccessActivity.start(getActivity(), true,"",SignInActivity.REQUEST_RESULT_CODE);
                            } else {
                                stateTv.setText("已签到");
                                signTv.setText("我要签到");
                                signTv.setBackgroundResource(R.mipmap.sign_star_btn);
                                signTv.setVisibility(View.GONE);
                                SignSuccessActivity.start(getActivity(), false,"",SignInActivity.REQUEST_RESULT_CODE);
                            }

                        } else {
                            // On failure nothing on screen changes; the server message is passed
                            // on to SignSuccessActivity.
                            if (dataBean != null && dataBean.isSign()) {// 已签到,显示签退
                                SignSuccessActivity.start(getActivity(), true,bean.getMsg(),SignInActivity.REQUEST_RESULT_CODE);
                            } else {
                                SignSuccessActivity.start(getActivity(), false,bean.getMsg(),SignInActivity.REQUEST_RESULT_CODE);
                            }
                        }
                    }

                    @Override
                    public void onError(String errorCode) {
                        if (dataBean != null && dataBean.isSign()) {// 已签到,显示签退
                            SignSuccessActivity.start(getActivity(), true,errorCode,SignInActivity.REQUEST_RESULT_CODE);
                        } else {
                            SignSuccessActivity.start(getActivity(), false,errorCode,SignInActivity.REQUEST_RESULT_CODE);
                        }
                    }
                }
                , param.getRequest());
    }

}
