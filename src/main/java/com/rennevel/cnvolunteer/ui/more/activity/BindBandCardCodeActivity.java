/*
 * Second step of opening a bank card. It shows the card's masked phone number, runs a resend
 * countdown, requests a bank SMS code and submits it with the card and face-check data. start
 * packs the card, the face data map and the auth flag into the intent, and initView reads them
 * back. mTime holds the countdown, and handleMessage reschedules itself once a second. Any server
 * answer to openBank leads to BindBandResultActivity and closes this screen, while a network error
 * only shows a toast.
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
import com.rennevel.cnvolunteer.ui.more.bean.BankCardInfo;
import com.rennevel.cnvolunteer.utils.RequestParam;
import com.rennevel.cnvolunteer.utils.StringUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;

import java.io.Serializable;
import java.util.Map;

/*
 * 输入验证码
 */

public class BindBandCardCodeActivity extends BaseActivity {

    @BindView(R.id.phone_tv)
    public TextView phoneTv;
    @BindView(R.id.code_et)
    public EditText codeEt;
    @BindView(R.id.code_btn)
    public TextView codeBtn;

    public BankCardInfo cardInfo;
    // 60s计时控制
    public int mTime = 60;
    // 人脸返回数据
    public Map<String, String> smMap;
    public boolean isNameAuth;

    public static void start(Context context, BankCardInfo info, Map<String, String> map, boolean isNameAuth) {
        Intent intent = new Intent(context, BindBandCardCodeActivity.class);
        intent.putExtra("data", info);
        intent.putExtra("auth", isNameAuth);
        // The map is cast to Serializable for the extra, so it must be a serializable Map such as
        // HashMap. A null or empty map is left out, and smMap is then null in the new screen.
        if (map != null && !map.isEmpty()) {
            intent.putExtra("smMap", (Serializable) map);
        }
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("验证码");
        cardInfo = (BankCardInfo) getIntent().getSerializableExtra("data");
        smMap = (Map<String, String>) getIntent().getSerializableExtra("smMap");
        isNameAuth = getIntent().getBooleanExtra("auth", false);
        if (cardInfo != null) {
            phoneTv.setText(StringUtils.getPhoneHideStr(cardInfo.getMobile()));
            codeBtn.setEnabled(false);
            // The resend button stays disabled and the countdown starts on entry; each delayed
            // message runs handleMessage one second later.
            getHandler().sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_band_card_code;
    }

    @OnClick({R.id.code_btn, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_btn: // 获取验证码
                requestSendCode(cardInfo.getMobile());
                break;

            case R.id.sure_btn: // 确定
                String sms = codeEt.getText().toString();
                // An empty code is rejected locally with a toast, and no request is made.
                if (TextUtils.isEmpty(sms)) {
                    ToastUtils.show(this, "验证码不能为空");
                    return;
                }

                openBank(sms);
                break;
        }
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Each tick lowers mTime by one and posts the next tick. From 60 the button shows 59s down
        // to 0s; the tick after that finds mTime at 0, re-enables the button as resend and resets
        // mTime to 60.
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
     * 获取银行验证码
     *
     * @param phone
     */
    public final void requestSendCode(String phone) {

        RequestParam.Builder builder = new RequestParam.Builder()
                .putParam("data", cardInfo.getCardNo())
                .putParam("mobile", phone)
                .putParam("smsType", "10");
        RequestParam param = builder.build();

        // The button is re-enabled only if the server rejects the send or the call fails, so a
        // pending request cannot be duplicated by another tap.
        codeBtn.setEnabled(false);
        HttpClient.getInstance().sendCode(new HttpResultObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean response) {
                if (response.isSuccess()) {
                    codeBtn.setEnabled(false);
                    getHandler().sendEmptyMessageDelayed(0, 1000);
                    ToastUtils.show(BindBandCardCodeActivity.this, "发送验证码成功");
                } else {
                    codeBtn.setEnabled(true);
                    ToastUtils.show(BindBandCardCodeActivity.this, response.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                codeBtn.setEnabled(true);
                ToastUtils.show(BindBandCardCodeActivity.this, errorMsg);
            }
        }, param.getRequest());
    }

    /**
     * 开通银行卡
     */
    public final void openBank(String sms) {
        // Face-check fields fall back to empty strings when no map was passed; with a map, a
        // missing key sends null.
        RequestParam.Builder builder = new RequestParam.Builder()
                .putParam("bankCardNo", cardInfo.getCardNo())
                .putParam("ctcAdr", smMap != null ? smMap.get("address") : "")
                .putParam("faceId", smMap != null ? smMap.get("faceId") : "")
                .putParam("mobile", cardInfo.getMobile())
                .putParam("openBankUnionNumber", cardInfo.getOpenBankUnionNumber())
                .putParam("professionCode", smMap != null ? smMap.get("profession") : "")
                .putParam("smsCode", sms);
        RequestParam param = builder.build();

        HttpClient.getInstance().openBank(new HttpResultObserver<BaseBean<Map<String, Object>>>(this) {
            @Override
            public void onSuccess(BaseBean<Map<String, Object>> response) {
                if (response.isSuccess()) {
                    // Sets the cached user's ebank flag to "1" and stores it back in GlobalData,
                    // so later reads see the updated user.
                    UserBean userInfo = GlobalData.getUserInfo();
                    userInfo.setEbankFlag("1");
                    GlobalData.setUserInfo(userInfo);
                    // 跳转
                    BindBandResultActivity.start(BindBandCardCodeActivity.this, "0", "");
                    finish();
                } else {
                    // A rejected request also goes to the result screen, and the non-empty server
                    // message makes that screen show its failure layout.
                    BindBandResultActivity.start(BindBandCardCodeActivity.this, "0", response.getMsg());
                    finish();
                }
            }

            @Override
            public void onError(String errorMsg) {
                // On a network error the user stays on this screen and can submit the same code
                // again.
                ToastUtils.show(BindBandCardCodeActivity.this, errorMsg);
            }
        }, param.getRequest());
    }
}
