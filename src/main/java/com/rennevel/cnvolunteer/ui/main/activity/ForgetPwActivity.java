/*
 * Runs the forgot-password screen: the user validates an ID number to request an SMS code, then
 * submits a new password with that code. A successful code request starts a one-second countdown
 * that is carried by handler messages into handleMessage, which keeps codeBtn disabled until it
 * finishes. The ID number stored when the code was requested is reused as certNo for the reset. A
 * successful reset finishes the activity with RESULT_OK, returning the ID number and new password
 * to the caller that launched it through start.
 */
package com.rennevel.cnvolunteer.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.utils.RequestParam;
import com.rennevel.cnvolunteer.utils.StringUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.rennevel.cnvolunteer.utils.ViewUtils;

public class ForgetPwActivity extends BaseActivity {

    @BindView(R.id.cancel_tv)
    public TextView cancelTv;
    @BindView(R.id.idcard_et)
    public EditText idcardEt;
    @BindView(R.id.code_et)
    public EditText codeEt;
    @BindView(R.id.code_btn)
    public TextView codeBtn;
    @BindView(R.id.type_layout)
    public LinearLayout typeLayout;
    @BindView(R.id.pw_et)
    public EditText pwEt;
    @BindView(R.id.set_btn)
    public TextView setBtn;
    @BindView(R.id.look_iv)
    public ImageView lookIv;
    /**
     * Seconds left before another code can be requested; handleMessage counts it down from 60 and
     * puts it back to 60 once it reaches zero.
     */
    public int mTime = 60;
    /**
     * Assigned only when the code button passes validation, so the reset request sends this value,
     * not whatever idcardEt holds at submit time; it stays null until a code has been requested.
     */
    public String idcardStr;
    /**
     * False means the password field is masked, matching the hide icon; each tap on lookIv flips
     * it.
     */
    public boolean isLook = false;

    /**
     * The caller gets the outcome in onActivityResult under reqCode, with extras only on
     * RESULT_OK.
     */
    public static void start(Activity context, int reqCode) {
        Intent intent = new Intent(context, ForgetPwActivity.class);
        context.startActivityForResult(intent, reqCode);
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pw;
    }

    @OnClick({R.id.code_btn, R.id.cancel_tv, R.id.look_iv, R.id.set_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_btn:
                // An empty ID number and one rejected by StringUtils.isIdcardNo each show a toast
                // and return before any request, leaving idcardStr unchanged.
                String idcardNo = idcardEt.getText().toString();
                if (TextUtils.isEmpty(idcardNo)) {
                    ToastUtils.show(this, "证件号不能为空");
                    return;
                }
                boolean idCard = StringUtils.isIdcardNo(idcardNo);
                if (!idCard) {
                    ToastUtils.show(this, "证件号格式不正确");
                    return;
                }
                idcardStr = idcardNo;
                requestSendCode();
                break;
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.look_iv://查看新密码
                // Swaps the transformation method and icon together so the icon always reflects
                // the current state, then redraws and moves the cursor to the end through
                // ViewUtils.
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
                // The password is checked before the code, so with both empty only the password
                // message appears.
                final String pwStr = pwEt.getText().toString();
                if (TextUtils.isEmpty(pwStr)) {
                    ToastUtils.show(this, "密码不能为空");
                    return;
                }
                String phoeStr = codeEt.getText().toString();
                if (TextUtils.isEmpty(phoeStr)) {
                    ToastUtils.show(this, "验证码不能为空");
                    return;
                }
                requestFindPw(pwStr, phoeStr);
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Each message is one tick: from 60 the first shows "59s" and schedules the next; the
        // message that brings mTime to 0 shows "0s" and schedules once more; that last message
        // takes the else branch, re-enables the button and resets to 60, so the whole countdown
        // spans about 61 seconds.
        if (mTime > 0) {
            mTime = mTime - 1;
            codeBtn.setText(mTime + "s");
            getHandler().sendEmptyMessageDelayed(0, 1000);
        } else {
            codeBtn.setText("重新发送");
            codeBtn.setEnabled(true);
            mTime = 60;
        }
    }

    /**
     * 发送验证码
     */
    public final void requestSendCode() {

        RequestParam param = new RequestParam.Builder()
                .putParam("data", idcardStr)
                .putParam("smsType", "31")
                .build();

        // Disabled before the network call so repeated taps cannot send duplicate requests while
        // one is in flight.
        codeBtn.setEnabled(false);
        HttpClient.getInstance().sendCode(new HttpResultObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean baseEntity) {
                if (baseEntity.isSuccess()) {
                    // On success the button stays disabled and the first countdown tick is
                    // scheduled one second later.
                    codeBtn.setEnabled(false);
                    getHandler().sendEmptyMessageDelayed(0, 1000);
                    ToastUtils.show(ForgetPwActivity.this, "发送验证码成功");
                } else {
                    // A rejected request or a transport error re-enables the button at once, with
                    // no countdown, so the user can retry.
                    codeBtn.setEnabled(true);
                    ToastUtils.show(ForgetPwActivity.this, baseEntity.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                codeBtn.setEnabled(true);
                ToastUtils.show(ForgetPwActivity.this, msg);
            }
        }, param.getRequest());
    }

    /**
     * 找回密码
     *
     * @param pwStr
     * @param smsCode
     */
    public final void requestFindPw(final String pwStr, String smsCode) {
        // certNo comes from idcardStr, so the SMS code and the reset refer to the same ID number
        // only if the user has not pressed the code button again with a different number.
        RequestParam param = new RequestParam.Builder()
                .putParam("certNo", idcardStr)
                .putParam("newLoginPwd", pwStr)
                .putParam("smsCode", smsCode)
                .build();

        HttpClient.getInstance().findPw(new HttpResultObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean baseEntity) {
                if (baseEntity.isSuccess()) {
                    ToastUtils.show(ForgetPwActivity.this, "操作成功");
                    // The ID number travels under the "phone" key and the new password under "pw";
                    // on failure the activity stays open.
                    Intent intent = new Intent();
                    intent.putExtra("phone", idcardStr);
                    intent.putExtra("pw", pwStr);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.show(ForgetPwActivity.this, baseEntity.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(ForgetPwActivity.this, msg);
            }
        }, param.getRequest());
    }
}
