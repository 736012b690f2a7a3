/*
 * Shows the recharged amount after a successful recharge and closes on either button. The amount
 * arrives as the "money" extra and is shown after a currency sign and a space.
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
 * 充值结果页面
 */
public class RechargeResultActivity extends BaseActivity {
    /**
     * The extra key "money" must match what initView reads.
     */
    public static void start(Activity activity, String moneyStr) {
        Intent intent = new Intent(activity, RechargeResultActivity.class);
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
        return R.layout.activity_recharge_result;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("充值成功");

        moneyStr = getIntent().getStringExtra("money");

        // The string is shown exactly as received, with no parsing here, so any formatting must
        // happen before start is called.
        priceTv.setText( "￥ " + moneyStr);
    }

    @OnClick({R.id.sure_btn, R.id.know_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both buttons end the screen the same way.
            case R.id.sure_btn:
            case R.id.know_btn:
                finish();
                break;
        }
    }
}
