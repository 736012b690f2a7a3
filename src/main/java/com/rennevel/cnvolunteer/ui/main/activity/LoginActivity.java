/*
 * Runs the login screen: account and password fields, an agreement toggle image, and a line of
 * text with two clickable policy links. A login click checks the inputs, then requestLogin posts
 * the credentials. On success the returned access token is stored in GlobalData, and
 * requestUserInfo fetches the profile, stores it and returns to MainActivity. If login fails with
 * code 10205, requestMoreUser loads the identities tied to the account, and a dialog lets the user
 * pick one whose certificate number fills the account field for a new attempt. isSelectRule is the
 * shared flag that gates login, and the register and forget-password screens send credentials back
 * through onActivityResult.
 */
package com.rennevel.cnvolunteer.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.rennevel.cnvolunteer.ui.main.bean.UserBean;
import com.rennevel.cnvolunteer.ui.main.bean.UserMemberBean;
import com.rennevel.cnvolunteer.ui.main.dialog.LoginSelectDialog;
import com.rennevel.cnvolunteer.utils.ClickUtils;
import com.rennevel.cnvolunteer.utils.JsonUtils;
import com.rennevel.cnvolunteer.utils.RequestParam;
import com.rennevel.cnvolunteer.utils.SpannableStringUtils;
import com.rennevel.cnvolunteer.utils.StringUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.rennevel.cnvolunteer.utils.ViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.account_et)
    public EditText accountEt;
    @BindView(R.id.pw_et)
    public EditText pwEt;
    @BindView(R.id.login_btn)
    public TextView loginBtn;
    @BindView(R.id.rule_iv)
    public ImageView ruleIv;
    @BindView(R.id.rule_tv)
    public TextView ruleTv;

    /**
     * Used as the request code for both RegisterActivity and ForgetPwActivity, so a RESULT_OK from
     * either screen reaches the same prefill branch in onActivityResult.
     */
    public final int REQUEST_REGISTER = 1001;
    /**
     * Starts false on each new instance and changes only on rule_iv clicks. Login is refused while
     * it is false.
     */
    public boolean isSelectRule = false;//是否阅读用户协议、隐私政策

    /**
     * CLEAR_TOP together with SINGLE_TOP reuses an existing login instance in the task and
     * finishes the activities above it, instead of stacking a second login screen.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();
        setRuleView();
        pwEt.addTextChangedListener(pwEditWatcher);
    }

    public TextWatcher pwEditWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // An empty field uses 15sp so the hint reads at normal size. Any text switches to 35sp, so
        // typing the first character jumps the size from 15 to 35.
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                pwEt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            } else {
                pwEt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
            }
        }
    };

    /**
     * Builds the agreement sentence from a plain lead-in, two bracketed link titles and a
     * separator between them. The plain pieces use c_333333. Each link draws in c_FF5050,
     * underlined, and opens WebActivity with its own page and title.
     */
    public final void setRuleView() {
        SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("我已阅读并同意")
                .setForegroundColor(getResources().getColor(R.color.c_333333));
        builder.append("《用户服务协议》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        WebActivity.start(LoginActivity.this, "http://policy.app.example/user.html", "用户使用协议");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.c_FF5050));
                        ds.setUnderlineText(true);
                    }
                });
        builder.append("、").setForegroundColor(getResources().getColor(R.color.c_333333));
        builder.append("《隐私政策》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        WebActivity.start(LoginActivity.this, "http://policy.app.example/privacy.html", "隐私政策");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.c_FF5050));
                        ds.setUnderlineText(true);
                    }
                });
        ruleTv.setText(builder.create());
        // A TextView does not deliver ClickableSpan clicks without LinkMovementMethod, so neither
        // policy link would respond without this line.
        ruleTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.cancel_tv,R.id.forget_tv, R.id.rule_iv, R.id.register_tv, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv: //返回
                // If AppManager has no MainActivity on record, one is started before finishing, so
                // leaving this screen still lands on the main screen.
                if (AppManager.getAppManager().findActivity(MainActivity.class) == null) {
                    MainActivity.start(this);
                }
                finish();
                break;
            case R.id.forget_tv: //忘记密码
                ForgetPwActivity.start(this,REQUEST_REGISTER);
                break;
            case R.id.rule_iv: //选择阅读用户协议、隐私政策
                // The icon is chosen from the old value before the flag flips, which keeps them in
                // step: false shows the select icon, then becomes true.
                if (isSelectRule) {
                    ruleIv.setImageResource(R.mipmap.icon_login_unselect);
                } else {
                    ruleIv.setImageResource(R.mipmap.icon_login_select);
                }
                isSelectRule = !isSelectRule;
                break;
            case R.id.register_tv: //注册
                RegisterActivity.start(this, REQUEST_REGISTER);
                break;
            case R.id.login_btn: //登录
                // The click goes on only when ClickUtils.isFastClick returns true. Otherwise it is
                // dropped before any check runs.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // Checks run in order: account, then password, then agreement. The first one that
                // fails shows a toast and breaks, so each click shows at most one message.
                ViewUtils.hideSoftInput(this, pwEt);
                String accountStr = accountEt.getText().toString();
                if (TextUtils.isEmpty(accountStr)) {
                    ToastUtils.show(LoginActivity.this, "手机号或身份证号不能为空");
                    break;
                }
                String pwStr = pwEt.getText().toString();
                if (TextUtils.isEmpty(pwStr)) {
                    ToastUtils.show(LoginActivity.this, "登录密码不能为空");
                    break;
                }
                if (!isSelectRule) {
                    ToastUtils.show(LoginActivity.this, "请先阅读并同意《用户服务协议》、《隐私政策》");
                    break;
                }

                requestLogin(accountStr, pwStr);
                break;
        }
    }

    /**
     * 请求登录接口
     *
     * @param accountStr
     * @param pwStr
     */
    public final void requestLogin(String accountStr, String pwStr) {
        // Sends grant type app_password with the raw username and password. The observer below
        // branches first on result.isSuccess, then on whether data is present.
        RequestParam param = new RequestParam.Builder()
                .putParam("grantType", "app_password")
                .putParam("username", accountStr)
                .putParam("password", pwStr)
                .build();

        HttpClient.getInstance().login(new HttpResultObserver<BaseBean<Map<String, Object>>>(LoginActivity.this) {
            @Override
            public void onSuccess(BaseBean<Map<String, Object>> result) {
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        // The token is read from the access_token key of the data map through
                        // StringUtils.getValue and stored before the profile request is issued.
                        GlobalData.setToken(StringUtils.getValue(result.getData().get("access_token")));
                        requestUserInfo();
                    } else {
                        ToastUtils.show(LoginActivity.this, "数据异常");
                    }
                } else {
                    // For code 10205 the msg field holds a JSON object rather than display text.
                    // Its trcno value and the typed account drive requestMoreUser. Any other
                    // failure code shows msg as the toast.
                    if ("10205".equals(result.getCode())) {//账号中包含多人 需要用户选择
                        Map map = JsonUtils.gsonToBean(result.getMsg(), HashMap.class);
                        requestMoreUser(StringUtils.getValue(map.get("trcno")), accountStr);

                    } else {
                        ToastUtils.show(LoginActivity.this, result.getMsg());
                    }

                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.show(LoginActivity.this, errorMsg);
            }
        }, param.getRequest());
    }

    /**
     * 请求userInfo接口
     */
    public final void requestUserInfo() {
        // The device object carries platform "android" and a fresh random UUID as sn, so each call
        // sends a different sn.
        Map map = new HashMap();
        map.put("platform", "android");
        map.put("sn", UUID.randomUUID());
        RequestParam param = new RequestParam.Builder()
                .putParam("device", map)
                .build();
        HttpClient.getInstance().getUserInfo(new HttpResultObserver<BaseBean<UserBean>>(LoginActivity.this) {
            @Override
            public void onSuccess(BaseBean<UserBean> result) {
                if (result.isSuccess()) {
                    UserBean userBean = result.getData();
                    // Order on success: store the profile, call the AppManager hook, show a toast,
                    // make sure MainActivity exists, then finish. A failed result leaves the user
                    // on this screen with msg shown.
                    GlobalData.setUserInfo(userBean);
                    AppManager.getAppManager().toMainActivityJpushLogin();
                    ToastUtils.show(LoginActivity.this, "登录成功");
                    if (AppManager.getAppManager().findActivity(MainActivity.class) == null) {
                        MainActivity.start(LoginActivity.this);
                    }
                    finish();
                } else {
                    ToastUtils.show(LoginActivity.this, result.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.show(LoginActivity.this, errorMsg);
            }
        }, param.getRequest());
    }

    /**
     * 请求有多个身份用户
     *
     * @param trcno
     * @param account
     */
    public final void requestMoreUser(String trcno, String account) {
        HttpClient.getInstance().getCertInfoByPhone(new HttpResultObserver<BaseBean<List<UserMemberBean>>>(LoginActivity.this) {
            @Override
            public void onSuccess(BaseBean<List<UserMemberBean>> result) {
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        List<UserMemberBean> data = result.getData();
                        // The dialog gets the same list that selectItem indexes into, so position
                        // maps directly to an entry in data.
                        LoginSelectDialog dialog = new LoginSelectDialog(LoginActivity.this, data);
                        dialog.setLoginSelectResultListener(new LoginSelectDialog.LoginSelectResultListener() {
                            @Override
                            public void selectItem(int position) {
                                UserMemberBean item = data.get(position);
                                // The chosen certNo replaces the account text and the password is
                                // cleared, so the user must type it again. The dialog is closed
                                // here in the listener.
                                accountEt.setText(item.getCertNo());
                                pwEt.setText("");
                                ViewUtils.setEditCursorLast(accountEt);
                                ToastUtils.show(LoginActivity.this, "请输入密码登录");
                                dialog.dismiss();
                            }
                        });
                        dialog.show();

                    } else {
                        ToastUtils.show(LoginActivity.this, "数据异常");
                    }
                } else {
                    ToastUtils.show(LoginActivity.this, result.getMsg());

                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.show(LoginActivity.this, errorMsg);
            }
        }, trcno, account);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for RESULT_OK under REQUEST_REGISTER. The phone extra fills the account field,
        // pw fills the password, and the cursor moves to the end of the account text.
        if (resultCode == RESULT_OK && requestCode == REQUEST_REGISTER) {
            accountEt.setText(data.getStringExtra("phone"));
            pwEt.setText(data.getStringExtra("pw"));
            ViewUtils.setEditCursorLast(accountEt);
        }
    }

    @Override
    public void onBackPressed() {
        // Applies the same MainActivity guard as cancel_tv, so the back key and the cancel button
        // leave this screen the same way.
        if (AppManager.getAppManager().findActivity(MainActivity.class) == null) {
            MainActivity.start(this);
        }
        super.onBackPressed();
    }
}
