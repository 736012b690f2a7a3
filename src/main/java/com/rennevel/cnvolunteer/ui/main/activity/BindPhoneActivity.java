/*
 * Registers a new account by binding a mobile number: the user requests an SMS code, enters it
 * with a password, and the screen submits them together with the values carried in the incoming
 * MapIntent. The code button checks the number and stores it in phoneStr, which the register step
 * reuses, so a code must be requested before registering. After a successful registration a dialog
 * either hands the phone and password back to the caller as the activity result or chains
 * requestLogin and then requestUserInfo, which store the token and user, open the main and
 * name-auth screens and close the login and register screens. Messages on the shared handler drive
 * the resend countdown on the code button.
 */
package com.rennevel.cnvolunteer.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.AppManager;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.activity.WebActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.bean.MapIntent;
import com.rennevel.cnvolunteer.ui.base.views.ContentSpaceEditText;
import com.rennevel.cnvolunteer.ui.main.bean.UserBean;
import com.rennevel.cnvolunteer.ui.main.dialog.AuthRegisterConfirmDialog;
import com.rennevel.cnvolunteer.ui.more.activity.NameAuthActivity;
import com.rennevel.cnvolunteer.utils.RequestParam;
import com.rennevel.cnvolunteer.utils.SpannableStringUtils;
import com.rennevel.cnvolunteer.utils.StringUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.rennevel.cnvolunteer.utils.analytics.HiAnalytics;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * BaseActivity supplies titlebar, getHandler and the initView and handleMessage hooks used here.
 */
public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.cancel_tv)
    public TextView cancelTv;

    @BindView(R.id.phone_et)
    public ContentSpaceEditText phoneEt;
    @BindView(R.id.code_et)
    public EditText codeEt;
    @BindView(R.id.code_btn)
    public TextView codeBtn;
    @BindView(R.id.type_layout)
    public LinearLayout typeLayout;
    @BindView(R.id.pw_et)
    public EditText pwEt;
    @BindView(R.id.login_layout)
    public LinearLayout loginLayout;
    @BindView(R.id.register_btn)
    public TextView registerBtn;
    @BindView(R.id.rule_iv)
    public ImageView ruleIv;
    @BindView(R.id.rule_tv)
    public TextView ruleTv;
    @BindView(R.id.pw_look_iv)
    public ImageView pwLookIv;

    /**
     * Values from the caller: every entry is sent with the register request, and certNo is sent
     * with the SMS request, so both buttons need it to be non-null.
     */
    public MapIntent mapIntent;

    /**
     * The MapIntent travels as the serializable data extra that initView reads back; the request
     * code returns to the caller's onActivityResult, with phone and pw extras when the dialog is
     * cancelled.
     */
    public static void start(Activity context, MapIntent mapIntent, int code) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("data", mapIntent);
        context.startActivityForResult(intent, code);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the screen-open analytics event before any view work.
        HiAnalytics.submitEvent(getBaseContext(), 21800012);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();

        // Reads back the extra set by start; launching without it leaves mapIntent null, and both
        // requests then fail when they read from it.
        mapIntent = (MapIntent) getIntent().getSerializableExtra("data");

        // Shows the agreement icon in its selected state; no click handler in this class changes
        // it.
        ruleIv.setImageResource(R.mipmap.icon_login_select);
        setRuleView();
    }

    @OnClick({R.id.cancel_tv, R.id.code_btn, R.id.pw_look_iv, R.id.register_btn, R.id.login_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.code_btn:
                String phone = phoneEt.getTextStr();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(this, "手机号不能为空");
                    return;
                }
                if (!StringUtils.isPhoneNO(phone)) {
                    ToastUtils.show(this, "请填写正确的手机号");
                    return;
                }
                // Only a number that passes both checks is kept; the register branch reads this
                // field rather than the input, so registration uses the number the code was sent
                // to, even if the field is edited later.
                phoneStr = phone;
                requestSendCode(phoneStr);
                break;
            case R.id.pw_look_iv:
                if (isDisplayPw) {
                    pwLookIv.setImageResource(R.mipmap.icon_bind_phone_hide);
                } else {
                    pwLookIv.setImageResource(R.mipmap.icon_bind_phone_display);
                }
                // The icon is chosen from the old flag before it flips, so the hide icon goes with
                // masked text and the display icon with visible text.
                isDisplayPw = !isDisplayPw;
                // Visible mode uses the variation value alone, while masked mode combines it with
                // TYPE_CLASS_TEXT.
                pwEt.setInputType(isDisplayPw ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // After the type change, focus and the caret go back to the end of any existing
                // text so typing continues from there; an empty field is left alone.
                if (pwEt.getText() != null && !TextUtils.isEmpty(pwEt.getText().toString())) {
                    pwEt.requestFocus();
                    pwEt.setSelection(pwEt.getText().toString().length());
                }
                break;
            case R.id.register_btn:
                // Checks phoneStr, not the phone field, so registering before a code has been
                // requested reports an empty number.
                if (TextUtils.isEmpty(phoneStr)) {
                    ToastUtils.show(this, "手机号不能为空");
                    return;
                }
                String codeStr = codeEt.getText().toString();
                if (TextUtils.isEmpty(codeStr)) {
                    ToastUtils.show(this, "验证码不能为空");
                    return;
                }
                pwStr = pwEt.getText().toString();
                if (TextUtils.isEmpty(pwStr)) {
                    ToastUtils.show(this, "密码不能为空");
                    return;
                }
                HiAnalytics.submitEvent(getBaseContext(), 21800013);
                // The body holds every value in the caller's MapIntent plus mobile, smsCode and
                // loginPwd; the phone and password are also passed separately so the dialog
                // callbacks can reuse them.
                RequestParam requestParam = new RequestParam.Builder().putParam(mapIntent.getValueMap()).putParam("mobile", phoneStr).putParam("smsCode", codeStr).putParam("loginPwd", pwStr).build();
                requestRegistr(requestParam, phoneStr, pwStr);
                break;
            case R.id.login_layout:
                finish();
                break;
        }
    }

    //倒数计时
    public int mTime = 60;

    /**
     * Every message to the shared handler ticks the countdown, whatever its what value. It
     * decrements and then shows, so from 60 the first tick shows 59s; the tick after 0s shows the
     * resend text, enables the button and resets mTime to 60, about 61 seconds after a successful
     * send. The button stays disabled until then, which keeps a second chain from starting.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (mTime > 0) {
            codeBtn.setText(--mTime + "s");
            getHandler().sendEmptyMessageDelayed(0, 1000);
        } else {
            codeBtn.setText("重新发送");
            codeBtn.setEnabled(true);
            mTime = 60;
        }
    }

    public String phoneStr;//手机号
    public boolean isDisplayPw; //标记密码是否显示
    public String pwStr;//密码

    //请求验证码
    public final void requestSendCode(String phone) {
        // The certNo value from the caller is sent under the key data, together with the phone and
        // a fixed smsType of 30.
        RequestParam requestParam = new RequestParam.Builder()
                .putParam("data", mapIntent.getValue("certNo"))
                .putParam("mobile", phone)
                .putParam("smsType", "30")
                .build();
        // Disabled before the request so repeated taps cannot send a second request while this one
        // is in flight.
        codeBtn.setEnabled(false);
        HttpClient.getInstance().sendCode(new HttpResultObserver<BaseBean>(BindPhoneActivity.this) {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    // The countdown starts only after the server confirms; a failed send enables
                    // the button again, so it can be retried at once.
                    codeBtn.setEnabled(false);
                    getHandler().sendEmptyMessageDelayed(0, 1000);
                    ToastUtils.show(BindPhoneActivity.this, "发送验证码成功");
                } else {
                    codeBtn.setEnabled(true);
                    ToastUtils.show(BindPhoneActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                codeBtn.setEnabled(true);
                ToastUtils.show(BindPhoneActivity.this, msg);
            }
        }, requestParam.getRequest());
    }

    //请求绑定注册
    public final void requestRegistr(RequestParam param, String phoneStr, String pwStr) {
        HttpClient.getInstance().register(new HttpResultObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    // Both dialog choices reuse the phone and password captured in this call:
                    // clickSure logs in from here, and clickCancel returns them to the caller as
                    // the RESULT_OK extras phone and pw and closes this screen.
                    AuthRegisterConfirmDialog authRegisterConfirmDialog = new AuthRegisterConfirmDialog(
                            BindPhoneActivity.this, new AuthRegisterConfirmDialog.OnAuthClickListener() {
                        @Override
                        public void clickSure() {
                            requestLogin(phoneStr, pwStr);
                        }

                        @Override
                        public void clickCancel() {
                            Intent intent = new Intent();
                            intent.putExtra("phone", phoneStr);
                            intent.putExtra("pw", pwStr);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                    authRegisterConfirmDialog.show();

                } else {
                    ToastUtils.show(BindPhoneActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(BindPhoneActivity.this, msg);
            }
        }, param.getRequest());
    }

    //请求登录
    public final void requestLogin(String loginName, String loginPw) {
        // Logs in with the credentials just registered, using the app_password grant type.
        RequestParam requestParam = new RequestParam.Builder()
                .putParam("grantType", "app_password")
                .putParam("username", loginName)
                .putParam("password", loginPw)
                .build();
        HttpClient.getInstance().login(new HttpResultObserver<BaseBean<Map<String, Object>>>(this) {
            @Override
            public void onSuccess(BaseBean<Map<String, Object>> bean) {
                if (bean.isSuccess()) {
                    if (bean.getData() != null) {
                        // The access_token from the response map is stored before requestUserInfo
                        // runs; a missing data map stops the chain with an error toast.
                        GlobalData.setToken(StringUtils.getValue(bean.getData().get("access_token")));
                        requestUserInfo();
                    } else {
                        ToastUtils.show(BindPhoneActivity.this, "数据异常");
                    }
                } else {
                    // This code is handled apart from other failures: its toast sends the user
                    // back to the login screen instead of showing the server message.
                    if ("10205".equals(bean.getCode())) {
                        //存在多账号
                        ToastUtils.show(BindPhoneActivity.this, "存在多账号，请回登录页面登录");
                    } else {
                        ToastUtils.show(BindPhoneActivity.this, bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(BindPhoneActivity.this, msg);
            }
        }, requestParam.getRequest());
    }

    //请求用户数据
    public final void requestUserInfo() {
        // The device map carries the platform and a fresh random UUID as sn, so each call reports
        // a different sn.
        Map deviceMap = new HashMap();
        deviceMap.put("platform", "android");
        deviceMap.put("sn", UUID.randomUUID());
        RequestParam requestParam = new RequestParam.Builder()
                .putParam("device", deviceMap)
                .build();
        HttpClient.getInstance().getUserInfo(new HttpResultObserver<BaseBean<UserBean>>(BindPhoneActivity.this) {
            @Override
            public void onSuccess(BaseBean<UserBean> bean) {
                if (bean.isSuccess()) {
                    // Stores the user, then hands over navigation: the main screen starts only if
                    // it is not already in the activity stack, the name-auth screen always
                    // follows, and the register and login screens are closed if present before
                    // this one finishes.
                    GlobalData.setUserInfo(bean.getData());
                    AppManager.getAppManager().toMainActivityJpushLogin();
                    if (AppManager.getAppManager().findActivity(MainActivity.class) == null) {
                        MainActivity.start(BindPhoneActivity.this);
                    }

                    //跳转实名认证
                    NameAuthActivity.start(BindPhoneActivity.this);
                    //关闭注册页面
                    if (AppManager.getAppManager().findActivity(RegisterActivity.class) != null) {
                        AppManager.getAppManager().finishActivity(RegisterActivity.class);
                    }
                    if (AppManager.getAppManager().findActivity(LoginActivity.class) != null) {
                        AppManager.getAppManager().finishActivity(LoginActivity.class);
                    }
                    BindPhoneActivity.this.finish();
                } else {
                    ToastUtils.show(BindPhoneActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(BindPhoneActivity.this, msg);
            }
        }, requestParam.getRequest());
    }

    //处理同意注册的文本
    public final void setRuleView() {
        // Builds one line of agreement text from four pieces: two plain segments in the body
        // colour and two clickable titles that open the user agreement and the privacy policy in
        // WebActivity.
        SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("我已阅读并同意").setForegroundColor(getResources().getColor(R.color.c_333333));
        builder.append("《用户服务协议》").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebActivity.start(BindPhoneActivity.this, "http://policy.example/user.html", "用户使用协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the underline of the default link style set by super and draws the link in
                // the accent colour.
                ds.setColor(getResources().getColor(R.color.c_FF5050));
                ds.setUnderlineText(true);
            }
        });
        builder.append("、").setForegroundColor(getResources().getColor(R.color.c_333333));
        builder.append("《隐私政策》").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebActivity.start(BindPhoneActivity.this, "http://policy.example/privacy.html", "隐私政策");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.c_FF5050));
                ds.setUnderlineText(true);
            }
        });
        ruleTv.setText(builder.create());
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, so
        // neither link would open.
        ruleTv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
