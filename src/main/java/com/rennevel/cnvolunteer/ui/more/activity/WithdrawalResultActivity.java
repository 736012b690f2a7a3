/*
 * Shows the amount of a finished withdrawal and closes when either button is tapped. start passes
 * the amount text as the "money" extra, and initView prints it after a currency sign under a fixed
 * success title.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;

/**
 * 提现结果页面
 */
public class WithdrawalResultActivity extends BaseActivity {
    /**
     * The money text is shown exactly as given, so callers pass it already formatted.
     */
    public static void start(Activity activity, String moneyStr) {
        Intent intent = new Intent(activity, WithdrawalResultActivity.class);
        // The "money" key must match the key initView reads back.
        intent.putExtra("money", moneyStr);
        activity.startActivity(intent);
    }

    @BindView(R.id.price_tv)
    public TextView priceTv;
    @BindView(R.id.success_layout)
    public LinearLayout successLayout;
    @BindView(R.id.reason_tv)
    public TextView reasonTv;
    @BindView(R.id.fail_layout)
    public LinearLayout failLayout;

    public String moneyStr;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_result;
    }

    @Override
    public void initView() {
        super.initView();
        // WithdrawalActivity opens this screen only after a successful withdrawal.
        titlebar.setTitle("提现成功");

        moneyStr = getIntent().getStringExtra("money");

        // The text is not formatted here. WithdrawalActivity passes "50.50", which shows as "￥
        // 50.50"; a missing extra would show as "￥ null".
        priceTv.setText("￥ " + moneyStr);
    }

    @OnClick({R.id.sure_btn, R.id.know_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both buttons just finish this screen.
            case R.id.sure_btn:
            case R.id.know_btn:
                finish();
                break;
        }
    }
}
