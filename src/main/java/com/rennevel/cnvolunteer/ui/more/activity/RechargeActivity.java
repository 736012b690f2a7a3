/*
 * Runs the first recharge screen. It shows the user's bound bank card, lets the user pick or type
 * an amount, and asks the server to send an SMS code before moving on. initView reads the user
 * from GlobalData and fills the card label. onViewClicked fills the amount from a preset, opens
 * NameAuthActivity, or checks the amount and calls requestSendCode. On a successful reply the
 * amount string and the card's mobile number go to RechargeCodeActivity and this screen finishes,
 * so going back from the code screen does not return here.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.app.Activity;
import android.content.Intent;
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
 * 钱包充值第一步
 */
public class RechargeActivity extends BaseActivity {

    /**
     * A plain launcher with no extras; the card data is loaded in initView instead.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        activity.startActivity(intent);
    }

    @BindView(R.id.type_tv)
    public TextView typeTv;
    @BindView(R.id.price_50_tv)
    public TextView price50Tv;
    @BindView(R.id.price_100_tv)
    public TextView price100Tv;
    @BindView(R.id.price_200_tv)
    public TextView price200Tv;
    @BindView(R.id.money_et)
    public EditText moneyEt;

    /**
     * Set in initView and read again by requestSendCode for the mobile number, so it must be set
     * before any tap reaches next_btn.
     */
    public UserBean userBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("钱包充值");
        userBean = GlobalData.getUserInfo();
        // Assumes the user info and its ebank record are present. The label is the bank name, then
        // "(****", then what StringUtils.getValueAfter4 returns for the card number, then ")".
        typeTv.setText(userBean.getEbankDTO().getOpenBankName() + "("
                + "****" + StringUtils.getValueAfter4(userBean.getEbankDTO().getCardNo()) + ")");
    }

    @OnClick({R.id.type_layout, R.id.price_50_tv, R.id.price_100_tv, R.id.price_200_tv, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.type_layout:
                NameAuthActivity.start(this);
                break;
            case R.id.price_50_tv:
                // A preset only overwrites the text. The amount is read back from moneyEt when
                // next_btn is tapped, so the user may still edit it after tapping a preset.
                moneyEt.setText("50");
                break;
            case R.id.price_100_tv:
                moneyEt.setText("100");
                break;
            case R.id.price_200_tv:
                moneyEt.setText("200");
                break;
            case R.id.next_btn:
                final String moneyStr = moneyEt.getText().toString();
                // Only emptiness is checked here; any other entry is passed to requestSendCode as
                // typed.
                if (TextUtils.isEmpty(moneyStr)) {
                    ToastUtils.show(this, "充值金额不能为空");
                    return;
                }
                requestSendCode(moneyStr);
                break;

        }
    }

    /**
     * Asks the server to send an SMS code for this amount. The amount is scaled by 100 and rounded
     * to whole fen, so "50.5" is passed as 5050.
     */
    public final void requestSendCode(final String moneyStr) {
        RequestParam param = new RequestParam.Builder()
                .putParam("data", Math.round(DimenUtils.parseDouble(moneyStr) * 100))
                .putParam("mobile", userBean.getEbankDTO().getMobile())
                .putParam("smsType", "12")
                .build();

        // The observer gets the reply. data.isSuccess decides between moving on and showing the
        // server's message, and request errors arrive in onError.
        HttpClient.getInstance().sendCode(new HttpResultObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean data) {
                if (data.isSuccess()) {
                    // The typed string is passed on, not the scaled fen value, so the next screen
                    // scales it again.
                    RechargeCodeActivity.start(RechargeActivity.this, userBean.getEbankDTO().getMobile(), moneyStr);
                    RechargeActivity.this.finish();
                } else {
                    ToastUtils.show(RechargeActivity.this, data.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(RechargeActivity.this, msg);
            }
        }, param.getRequest());
    }
}
