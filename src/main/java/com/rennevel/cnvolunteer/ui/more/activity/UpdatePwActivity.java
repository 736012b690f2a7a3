/*
 * Changes the login password after SMS verification. The code button validates the typed phone
 * number, stores it in phoneStr and requests a code, and the eye icon toggles whether the new
 * password is shown. The submit button checks the code and password before sending them with
 * phoneStr. After an accepted send, handleMessage runs a one-second countdown on mTime that keeps
 * the code button disabled, and a successful change logs the user out, closes SettingActivity and
 * this screen, and opens the login screen.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.AppManager;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.views.ContentSpaceEditText;
import com.rennevel.cnvolunteer.ui.main.activity.LoginActivity;
import com.rennevel.cnvolunteer.utils.LoginUtils;
import com.rennevel.cnvolunteer.utils.RequestParam;
import com.rennevel.cnvolunteer.utils.StringUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.rennevel.cnvolunteer.utils.ViewUtils;

/**
 * 修改密码
 */
public class UpdatePwActivity extends BaseActivity {
    @BindView(R.id.phone_et)
    public ContentSpaceEditText phoneEt;
    @BindView(R.id.code_et)
    public EditText codeEt;
    @BindView(R.id.code_btn)
    public TextView codeBtn;
    @BindView(R.id.pw_et)
    public EditText pwEt;
    @BindView(R.id.look_iv)
    public ImageView lookIv;

    /**
     * Seconds left before the code can be requested again; 60 is both the start value and the
     * value restored when the countdown ends.
     */
    public int mTime = 60;
    /**
     * Set only after the code-button checks pass, and sent as mobile with the new password, so a
     * number typed after the code was sent is not used.
     */
    public String phoneStr;
    /**
     * false means the password is masked; each eye click chooses the icon and transformation from
     * the old value, then flips it.
     */
    public boolean isLook = false;

    public static void start(Activity context) {
        Intent starter = new Intent(context, UpdatePwActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pw;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("修改密码");
    }

    @OnClick({R.id.code_btn, R.id.look_iv, R.id.set_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_btn:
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

            case R.id.look_iv:
                // From the starting state, with isLook false, the first click shows the display
                // icon and plain text and sets isLook to true; the second click restores the hide
                // icon and the password mask.
                if (isLook) {
                    lookIv.setImageResource(R.mipmap.icon_bind_phone_hide);
                    pwEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    lookIv.setImageResource(R.mipmap.icon_bind_phone_display);
                    pwEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                isLook = !isLook;
                pwEt.postInvalidate();
                ViewUtils.setEditCursorLast(pwEt);
                break;

            case R.id.set_btn:
                // Checks run in order: code, empty password, password rule. The first failure
                // shows its toast and stops, so a missing code is reported before any password
                // problem.
                String code = codeEt.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(this, "验证码不能为空");
                    return;
                }
                String pw = pwEt.getText().toString();
                if (TextUtils.isEmpty(pw)) {
                    ToastUtils.show(this, "新密码不能为空");
                    return;
                }

                if (!StringUtils.isPassword(pw)) {
                    ToastUtils.show(this, "新密码不符合密码要求");
                    return;
                }
                requestUpdatePw(pw, code);
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Counts 60 down by one per second: the button shows 59s through 0s, then on the following
        // message shows the resend text, is enabled, and mTime goes back to 60.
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
                .putParam("data", "")
                .putParam("mobile", phone)
                .putParam("smsType", "21")
                .build();
        // Disabled up front so tapping again cannot repeat a request that is still pending.
        codeBtn.setEnabled(false);
        HttpClient.getInstance().sendCode(new HttpResultObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    // The countdown starts only on an accepted send. A rejected or failed send
                    // enables the button again.
                    codeBtn.setEnabled(false);
                    getHandler().sendEmptyMessageDelayed(0, 1000);
                    ToastUtils.show(UpdatePwActivity.this, "发送验证码成功");
                } else {
                    codeBtn.setEnabled(true);
                    ToastUtils.show(UpdatePwActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                codeBtn.setEnabled(true);
                ToastUtils.show(UpdatePwActivity.this, errorMsg);
            }
        }, requestParam.getRequest());
    }

    public final void requestUpdatePw(String pw, String code) {
        RequestParam requestParam = new RequestParam.Builder()
                .putParam("mobile", phoneStr)
                .putParam("newLoginPwd", pw)
                .putParam("smsCode", code)
                .build();
        HttpClient.getInstance().updatePw(new HttpResultObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    // The local session is ended through LoginUtils before the login screen
                    // starts, because the changed password requires signing in again;
                    // SettingActivity is closed through AppManager along with this activity.
                    LoginUtils.logout(UpdatePwActivity.this);
                    ToastUtils.show(UpdatePwActivity.this, "修改成功，请重新登录");
                    AppManager.getAppManager().finishActivity(SettingActivity.class);
                    LoginActivity.start(UpdatePwActivity.this);
                    finish();
                } else {
                    // A rejected change leaves the session and the inputs untouched so the user
                    // can correct them and resubmit.
                    ToastUtils.show(UpdatePwActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.show(UpdatePwActivity.this, errorMsg);
            }
        }, requestParam.getRequest());
    }
}
