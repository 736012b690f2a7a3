/*
 * Collects a withdrawal amount and an SMS code, checks the amount against the balance text passed
 * to start, and posts both to the withdrawal endpoint. initView fills in the card, balance and
 * masked phone from the user held in GlobalData and from the intent extra. onViewClicked sends
 * both buttons through checkMoney before either request. The code button is disabled when a code
 * request starts and is enabled again on failure; on success the Handler runs a 60-second
 * countdown through handleMessage. A successful withdrawal opens WithdrawalResultActivity with the
 * amount at two decimals and closes this screen.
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
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.main.bean.UserBean;
import com.rennevel.cnvolunteer.utils.DimenUtils;
import com.rennevel.cnvolunteer.utils.RequestParam;
import com.rennevel.cnvolunteer.utils.StringUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;

/**
 * 钱包提现: the amount (at most the balance shown on the wallet screen) and the SMS code sent to
 * the e-account's mobile go on one screen. Amounts are sent in fen, as in recharge.
 */
public class WithdrawalActivity extends BaseActivity {

    /**
     * balanceStr is the balance text as the wallet screen shows it, in yuan.
     */
    public static void start(Activity activity, String balanceStr) {
        Intent intent = new Intent(activity, WithdrawalActivity.class);
        // The "balance" key must match the key initView reads back.
        intent.putExtra("balance", balanceStr);
        activity.startActivity(intent);
    }

    @BindView(R.id.type_tv)
    public TextView typeTv;
    @BindView(R.id.balance_tv)
    public TextView balanceTv;
    @BindView(R.id.money_et)
    public EditText moneyEt;
    @BindView(R.id.phone_tv)
    public TextView phoneTv;
    @BindView(R.id.code_et)
    public EditText codeEt;
    @BindView(R.id.code_btn)
    public TextView codeBtn;

    public UserBean userBean;
    public String balanceStr;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("钱包提现");
        // The user must have an EbankDTO, because the three setText calls below use it without a
        // null check.
        userBean = GlobalData.getUserInfo();
        balanceStr = getIntent().getStringExtra("balance");

        typeTv.setText(userBean.getEbankDTO().getOpenBankName() + "("
                + "****" + StringUtils.getValueAfter4(userBean.getEbankDTO().getCardNo()) + ")");
        balanceTv.setText("可提现余额 ￥" + StringUtils.getValue(balanceStr));
        phoneTv.setText(StringUtils.getPhoneHideStr(userBean.getEbankDTO().getMobile()));
    }

    @OnClick({R.id.code_btn, R.id.sure_btn})
    public void onViewClicked(View view) {
        // Read once for both buttons, so the code request and the withdrawal both check the amount
        // as currently typed.
        final String moneyStr = moneyEt.getText().toString();
        switch (view.getId()) {
            case R.id.code_btn:
                // The code request also needs a valid amount, because the amount goes into the SMS
                // request.
                if (checkMoney(moneyStr)) {
                    requestSendCode(moneyStr);
                }
                break;
            case R.id.sure_btn:
                if (!checkMoney(moneyStr)) {
                    return;
                }
                // The code is only checked for emptiness here.
                final String code = codeEt.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(this, "验证码不能为空");
                    return;
                }
                requestWithdrawal(moneyStr, code);
                break;
        }
    }

    /**
     * The amount must be above 0 and not above the balance passed in.
     */
    public final boolean checkMoney(String moneyStr) {
        if (TextUtils.isEmpty(moneyStr)) {
            ToastUtils.show(this, "提现金额不能为空");
            return false;
        }
        // parseDouble turns non-numeric text into 0, so input like "abc" fails here with the same
        // message as "0".
        if (DimenUtils.parseDouble(moneyStr) <= 0) {
            ToastUtils.show(this, "请输入正确的提现金额");
            return false;
        }
        // With a balance of "100.00", "100" passes and "100.01" fails. A null balance extra parses
        // to 0, so every positive amount fails.
        if (DimenUtils.parseDouble(moneyStr) > DimenUtils.parseDouble(balanceStr)) {
            ToastUtils.show(this, "提现金额不能大于可提现余额");
            return false;
        }
        return true;
    }

    /**
     * Seconds left before a resend is allowed; reset to 60 when the countdown ends.
     */
    public int mTime = 60;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The counter is decremented before display. From 60, the first tick shows "59s" and the
        // sixtieth shows "0s" and posts one more message, which lands in the else branch.
        if (mTime > 0) {
            codeBtn.setText((--mTime) + "s");
            // Each message schedules the next one a second later, so the countdown keeps running
            // until mTime reaches 0.
            getHandler().sendEmptyMessageDelayed(0, 1000);
        } else {
            // Ending the countdown enables resending and resets the counter, so the next send
            // starts again from 60.
            codeBtn.setText("重新发送");
            codeBtn.setEnabled(true);
            mTime = 60;
        }
    }

    /**
     * smsType "13" is the withdrawal code; "data" carries the amount in fen.
     */
    public final void requestSendCode(String moneyStr) {
        // Yuan to fen. "12.34" times 100 can come out just below 1234 in binary floating point, so
        // Math.round is used instead of a cast, which would give 1233.
        RequestParam param = new RequestParam.Builder()
                .putParam("data", Math.round(DimenUtils.parseDouble(moneyStr) * 100))
                .putParam("mobile", userBean.getEbankDTO().getMobile())
                .putParam("smsType", "13")
                .build();

        // Disabled before the request goes out, so repeated taps cannot send several codes while
        // one is pending.
        codeBtn.setEnabled(false);
        HttpClient.getInstance().sendCode(new HttpResultObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean data) {
                if (data.isSuccess()) {
                    // The countdown starts here, and the button stays disabled until handleMessage
                    // reaches its else branch.
                    codeBtn.setEnabled(false);
                    getHandler().sendEmptyMessageDelayed(0, 1000);
                    ToastUtils.show(WithdrawalActivity.this, "发送验证码成功");
                } else {
                    // A rejected request enables the button again at once, since no countdown was
                    // started.
                    codeBtn.setEnabled(true);
                    ToastUtils.show(WithdrawalActivity.this, data.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                codeBtn.setEnabled(true);
                ToastUtils.show(WithdrawalActivity.this, msg);
            }
        }, param.getRequest());
    }

    public final void requestWithdrawal(String moneyStr, String code) {
        // Text for the result screen, for example "50.5" becomes 50.5 and then "50.50".
        final String priceStr = DimenUtils.doubleToString(DimenUtils.parseDouble(moneyStr));
        // amt uses the same fen rounding as the code request, so both requests carry the same
        // integer for the same input.
        RequestParam param = new RequestParam.Builder()
                .putParam("amt", Math.round(DimenUtils.parseDouble(moneyStr) * 100))
                .putParam("smsCode", code)
                .build();

        HttpClient.getInstance().withdrawal(new HttpResultObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean data) {
                if (data.isSuccess()) {
                    // The result screen is started before finish, so leaving it goes back to the
                    // screen below this form, not to the form.
                    WithdrawalResultActivity.start(WithdrawalActivity.this, priceStr);
                    WithdrawalActivity.this.finish();
                } else {
                    ToastUtils.show(WithdrawalActivity.this, data.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(WithdrawalActivity.this, msg);
            }
        }, param.getRequest());
    }
}
