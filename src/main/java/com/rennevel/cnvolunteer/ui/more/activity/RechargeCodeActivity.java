/*
 * Runs the second recharge screen, which confirms the amount with an SMS code and submits the
 * recharge. It receives the mobile number and amount string from RechargeActivity, shows the
 * number masked, and starts a 60-second countdown on codeBtn driven by delayed handler messages.
 * codeBtn resends a code for the same amount. sure_btn checks that the code is not empty and calls
 * requestRecharge, which on success opens RechargeResultActivity with the amount and finishes. The
 * countdown in handleMessage and the send callbacks share mTime and codeBtn's enabled state.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.utils.DimenUtils;
import com.rennevel.cnvolunteer.utils.RequestParam;
import com.rennevel.cnvolunteer.utils.StringUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;

public class RechargeCodeActivity extends BaseActivity {
    /**
     * initView reads both extras back by these keys; moneyStr is the amount as typed on the
     * previous screen.
     */
    public static void start(Activity activity, String phone, String moneyStr) {
        Intent intent = new Intent(activity, RechargeCodeActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("money", moneyStr);
        activity.startActivity(intent);
    }

    @BindView(R.id.phone_tv)
    public TextView phoneTv;
    @BindView(R.id.code_et)
    public EditText codeEt;
    @BindView(R.id.code_btn)
    public TextView codeBtn;

    public String phoneStr;
    public String moneyStr;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_code;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("钱包充值");

        phoneStr = getIntent().getStringExtra("phone");
        moneyStr = getIntent().getStringExtra("money");

        phoneTv.setText(StringUtils.getPhoneHideStr(phoneStr));
        // The button starts disabled because the previous screen has just sent a code; the first
        // tick comes one second later.
        codeBtn.setEnabled(false);
        getHandler().sendEmptyMessageDelayed(0, 1000);
    }

    @OnClick({R.id.code_btn, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_btn:
                // phoneStr comes from the intent, so the resend goes to the same number.
                requestSendCode(phoneStr);
                break;
            case R.id.sure_btn:
                final String code = codeEt.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(this, "验证码不能为空");
                    return;
                }
                requestRecharge(code);
                break;
        }
    }

    /**
     * Seconds left on the countdown; reset to 60 when a run ends, so the next run starts full.
     */
    public int mTime = 60;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Starting from 60, each tick decrements first and shows the new value, so the text runs
        // "59s" down to "0s" over 60 ticks. The 61st tick finds mTime at 0, shows "重新发送", enables
        // the button and resets mTime to 60.
        if (mTime > 0) {
            codeBtn.setText((--mTime) + "s");
            // Each tick schedules the next one, so the chain stops only through the else branch.
            getHandler().sendEmptyMessageDelayed(0, 1000);
        } else {
            codeBtn.setText("重新发送");
            codeBtn.setEnabled(true);
            mTime = 60;
        }
    }

    /**
     * Resends a code for the same amount, scaled as on the first screen, so "50.5" gives 5050.
     */
    public final void requestSendCode(final String phoneStr) {
        RequestParam param = new RequestParam.Builder()
                .putParam("data", Math.round(DimenUtils.parseDouble(moneyStr) * 100))
                .putParam("mobile", phoneStr)
                .putParam("smsType", "12")
                .build();

        // Disabled at once to block repeat taps while the request is in flight; both failure paths
        // enable it again.
        codeBtn.setEnabled(false);
        HttpClient.getInstance().sendCode(new HttpResultObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean data) {
                if (data.isSuccess()) {
                    RechargeCodeActivity.this.codeBtn.setEnabled(false);
                    // Starts a new countdown. mTime is back at 60 here, because the button can
                    // only be tapped after a run has ended.
                    RechargeCodeActivity.this.getHandler().sendEmptyMessageDelayed(0, 1000);
                    ToastUtils.show(RechargeCodeActivity.this, "发送验证码成功");
                } else {
                    // A rejected or failed send enables the button again without a countdown, so
                    // the user can retry at once.
                    RechargeCodeActivity.this.codeBtn.setEnabled(true);
                    ToastUtils.show(RechargeCodeActivity.this, data.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                RechargeCodeActivity.this.codeBtn.setEnabled(true);
                ToastUtils.show(RechargeCodeActivity.this, msg);
            }
        }, param.getRequest());
    }

    public final void requestRecharge(String code) {
        // priceStr is computed before the request so the success callback can pass the formatted
        // amount to the result screen.
        final String priceStr = DimenUtils.doubleToString(DimenUtils.parseDouble(moneyStr));
        // amt uses the same scaling as the resend: "50.5" becomes 5050.
        RequestParam param = new RequestParam.Builder()
                .putParam("amt", Math.round(DimenUtils.parseDouble(moneyStr) * 100))
                .putParam("smsCode", code)
                .build();

        // Only a reply where data.isSuccess holds moves on. This screen finishes, so going back
        // from the result screen skips it.
        HttpClient.getInstance().recharge(new HttpResultObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean data) {
                if (data.isSuccess()) {
                    RechargeResultActivity.start(RechargeCodeActivity.this, priceStr);
                    RechargeCodeActivity.this.finish();
                } else {
                    ToastUtils.show(RechargeCodeActivity.this, data.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(RechargeCodeActivity.this, msg);
            }
        }, param.getRequest());
    }
}
