/*
 * Second screen of changing the bound card. It receives the map from the first screen, shows the
 * masked phone, and runs a 60-step countdown on the resend button. It sends the map plus the
 * entered code to change the bank card, then reloads the user profile so GlobalData holds the new
 * card. Both outcomes end in ChangeBankCardResultActivity, where an empty message means success.
 * The handler ticks, the button's enabled state and smMap are shared by all the request methods.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.main.bean.UserBean;
import com.rennevel.cnvolunteer.utils.RequestParam;
import com.rennevel.cnvolunteer.utils.StringUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 换绑二
 */
public class ChangeBankCardCodeActivity extends BaseActivity {
    @BindView(R.id.phone_tv)
    public TextView phoneTv;
    @BindView(R.id.code_et)
    public EditText codeEt;
    @BindView(R.id.code_btn)
    public TextView codeBtn;

    /**
     * Carries bankCardNo, mobile and openBankUnionNumber from the first screen; smsCode is added
     * before submit.
     */
    public Map<String, Object> smMap;
    public String phoneStr;
    public int mTime = 60;

    public static void start(Context context, Map<String, Object> map) {
        Intent intent = new Intent(context, ChangeBankCardCodeActivity.class);
        // A null or empty map is not attached, so the Intent then has no smMap extra and initView
        // skips the countdown setup.
        if (map != null && !map.isEmpty()) {
            intent.putExtra("smMap", (Serializable) map);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_band_card_code;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("验证码");
        // A missing extra leaves smMap null; the send-code request below reads smMap without a
        // check, so this screen expects to be started with a map.
        smMap = (Map<String, Object>) getIntent().getSerializableExtra("smMap");
        if (smMap != null) {
            phoneStr = StringUtils.getValue(smMap.get("mobile"));
            phoneTv.setText(StringUtils.getPhoneHideStr(phoneStr));
            // The first screen already requested a code, so the countdown starts here and the
            // button stays disabled until it ends.
            codeBtn.setEnabled(false);
            getHandler().sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @OnClick({R.id.code_btn, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_btn:
                requestSendCode(phoneStr);
                break;
            case R.id.sure_btn:
                String code = codeEt.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(this, "验证码不能为空");
                    return;
                }
                if (smMap != null) {
                    // The code is added to the shared map, so the change request below sends every
                    // first-screen field plus smsCode.
                    smMap.put("smsCode", code);
                }

                requestChangeBank();
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Each tick lowers mTime and reschedules itself after 1000 ms. From 60 the button shows
        // 59s … 0s, then the next tick shows the resend text, enables the button and resets mTime
        // to 60, about 61 s in all.
        if (mTime > 0) {
            mTime--;
            codeBtn.setText(mTime + "s");
            getHandler().sendEmptyMessageDelayed(0, 1000);
        } else {
            codeBtn.setText("重新发送");
            codeBtn.setEnabled(true);
            mTime = 60;
        }
    }

    /**
     * Sends the card number from smMap as "data" with the given phone; the button is disabled
     * first so it cannot be tapped twice while waiting.
     */
    public final void requestSendCode(String str2) {
        RequestParam param = new RequestParam.Builder()
                .putParam("data", StringUtils.getValue(smMap.get("bankCardNo")))
                .putParam("mobile", str2)          //手机号
                .putParam("smsType", "15")          //验证码类型
                .build();
        codeBtn.setEnabled(false);
        HttpClient.getInstance().sendCode(new HttpResultObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean stringBaseBean) {
                if (stringBaseBean.isSuccess()) {
                    codeBtn.setEnabled(false);
                    // A new countdown starts only after a successful send; any failure re-enables
                    // the button at once instead.
                    getHandler().sendEmptyMessageDelayed(0, 1000);
                    ToastUtils.show(ChangeBankCardCodeActivity.this, "发送验证码成功");
                } else {
                    codeBtn.setEnabled(true);
                    ToastUtils.show(ChangeBankCardCodeActivity.this, stringBaseBean.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                codeBtn.setEnabled(true);
                ToastUtils.show(ChangeBankCardCodeActivity.this, errorMsg);
            }
        }, param.getRequest());
    }


    /**
     * The whole smMap becomes the request parameters.
     */
    public final void requestChangeBank() {
        RequestParam param = new RequestParam.Builder()
                .putParam(smMap)
                .build();
        HttpClient.getInstance().changeBank(new HttpResultObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean normalBean) {
                if (normalBean.isSuccess()) {
                    // Profile is refreshed only after the change succeeds; a refusal goes to the
                    // result screen with the server message, and a transport error just toasts and
                    // stays here for retry.
                    requestUserInfo();
                } else {
                    ChangeBankCardResultActivity.start(ChangeBankCardCodeActivity.this, normalBean.getMsg());
                    ChangeBankCardCodeActivity.this.finish();
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.show(ChangeBankCardCodeActivity.this, errorMsg);
            }
        }, param.getRequest());
    }


    public final void requestUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("platform", "android");
        // The device entry holds the platform name and a fresh random UUID as sn on every call.
        map.put("sn", UUID.randomUUID());
        RequestParam param = new RequestParam.Builder()
                .putParam("device", map)
                .build();
        HttpClient.getInstance().getUserInfo(new HttpResultObserver<BaseBean<UserBean>>(this, false) {
            @Override
            public void onSuccess(BaseBean<UserBean> userBaseBean) {
                if (userBaseBean.isSuccess()) {
                    GlobalData.setUserInfo(userBaseBean.getData());
                    // An empty message is the success signal that ChangeBankCardResultActivity
                    // checks; a profile-load refusal shows that message as a failure instead.
                    ChangeBankCardResultActivity.start(ChangeBankCardCodeActivity.this, "");
                    ChangeBankCardCodeActivity.this.finish();
                } else {
                    ChangeBankCardResultActivity.start(ChangeBankCardCodeActivity.this, userBaseBean.getMsg());
                    ChangeBankCardCodeActivity.this.finish();
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.show(ChangeBankCardCodeActivity.this, errorMsg);
            }
        }, param.getRequest());
    }
}
