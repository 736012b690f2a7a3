/*
 * Lets a signed-in user move their account to a new mobile number in two steps. The code button
 * checks the typed number, stores it in phoneStr and asks the server to text a verification code;
 * the submit button then sends phoneStr with the typed code to update the phone. After an accepted
 * send, a Handler countdown in handleMessage, driven by mTime, keeps the code button disabled for
 * about a minute. A successful update clears the stored user info and token, closes the settings
 * screen and opens the login screen, so the user must sign in again.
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
import com.rennevel.cnvolunteer.base.AppManager;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.views.ContentSpaceEditText;
import com.rennevel.cnvolunteer.ui.main.activity.LoginActivity;
import com.rennevel.cnvolunteer.utils.RequestParam;
import com.rennevel.cnvolunteer.utils.StringUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;

/**
 * 更换手机号码验证新手机号码
 */
public class UpdatePhoneSubmitActivity extends BaseActivity {
    @BindView(R.id.phone_et)
    public ContentSpaceEditText phoneEt;
    @BindView(R.id.code_et)
    public EditText codeEt;
    @BindView(R.id.code_btn)
    public TextView codeBtn;

    /**
     * Number that passed validation on the last code request; requestUpdatePhone sends it as
     * newMobile, not whatever is in phoneEt at submit time.
     */
    public String phoneStr;
    /**
     * Seconds left in the resend countdown; handleMessage counts it down and sets it back to 60
     * when it reaches zero.
     */
    public int mTime = 60;

    public static void start(Activity context) {
        Intent starter = new Intent(context, UpdatePhoneSubmitActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_phone_submit;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("更换手机号码");
    }

    @OnClick({R.id.code_btn, R.id.set_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_btn:
                // Copied into the field only once valid, so requestUpdatePhone can reuse it.
                String phone = phoneEt.getTextStr();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(this, "手机号不能为空");
                    return;
                }
                if (!StringUtils.isPhoneNO(phone)) {
                    ToastUtils.show(this, "手机号格式不正确");
                    return;
                }
                phoneStr = phone;
                requestSendCode(phoneStr);
                break;

            case R.id.set_btn:
                // Only emptiness is checked here; whether the code is correct is left to the
                // server.
                String code = codeEt.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(this, "验证码不能为空");
                    return;
                }
                requestUpdatePhone(code);
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Each message decrements and reposts itself after 1000 ms. Starting from 60 the button
        // reads 59s, 58s, down to 0s; the next message, about 61 seconds after the send, finds
        // mTime at 0, shows the resend text, enables the button and restores 60 for the next
        // round.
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


    public final void requestSendCode(String phone) {
        RequestParam requestParam = new RequestParam.Builder()
                .putParam("data", GlobalData.getUserInfo().getMember().getMobile())
                .putParam("mobile", phone)
                .putParam("smsType", "20")
                .build();
        // Disabled before the request so the code cannot be requested again while the call is
        // pending; the callbacks below decide whether it stays disabled.
        codeBtn.setEnabled(false);
        HttpClient.getInstance().sendCode(new HttpResultObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    // Countdown started only after the server accepts; a failed send makes the
                    // button usable again.
                    codeBtn.setEnabled(false);
                    getHandler().sendEmptyMessageDelayed(0, 1000);
                    ToastUtils.show(UpdatePhoneSubmitActivity.this, "发送验证码成功");
                } else {
                    codeBtn.setEnabled(true);
                    ToastUtils.show(UpdatePhoneSubmitActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                codeBtn.setEnabled(true);
                ToastUtils.show(UpdatePhoneSubmitActivity.this, errorMsg);
            }
        }, requestParam.getRequest());
    }


    public final void requestUpdatePhone(String code) {
        RequestParam requestParam = new RequestParam.Builder()
                .putParam("newMobile", phoneStr)
                .putParam("smsCode", code)
                .build();
        HttpClient.getInstance().updatePhone(new HttpResultObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    // The stored user info and token are cleared before the login screen starts,
                    // and SettingActivity is closed through AppManager along with this activity,
                    // so the user signs in again.
                    GlobalData.clearUserInfo();
                    GlobalData.clearToken();
                    LoginActivity.start(UpdatePhoneSubmitActivity.this);
                    AppManager.getAppManager().finishActivity(SettingActivity.class);
                    ToastUtils.show(UpdatePhoneSubmitActivity.this, "修改成功，请重新登录");
                    finish();
                } else {
                    // A rejected update clears nothing; the user stays here with the server's
                    // message shown and can retry.
                    ToastUtils.show(UpdatePhoneSubmitActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.show(UpdatePhoneSubmitActivity.this, errorMsg);
            }
        }, requestParam.getRequest());
    }
}
