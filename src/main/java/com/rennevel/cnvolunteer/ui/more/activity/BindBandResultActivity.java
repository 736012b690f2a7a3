/*
 * Shows the outcome of real-name authentication or e-wallet opening, chosen by the "source" and
 * "msg" extras. An empty msg means success. Any text means failure: reasonTv shows it and the
 * success layout is hidden. Either button closes this screen along with the earlier screens of the
 * flow.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.AppManager;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;

/*
 * 身份认证 银行卡绑定结果
 */

public class BindBandResultActivity extends BaseActivity {

    @BindView(R.id.result_prompt_tv)
    public TextView promptTv;
    @BindView(R.id.sure_btn)
    public TextView submitTv;

    @BindView(R.id.fail_layout)
    public LinearLayout failLayout;
    @BindView(R.id.success_layout)
    public LinearLayout successLayout;
    @BindView(R.id.reason_tv)
    public TextView reasonTv;

    public String source;
    public String msg;

    public static void start(Activity context, String source, String message) {
        Intent intent = new Intent(context, BindBandResultActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("msg", message);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        source = getIntent().getStringExtra("source");
        msg = getIntent().getStringExtra("msg");
        // "1" in source picks the real-name titles; any other value, including null, picks the
        // wallet titles. For example, BindBandCardCodeActivity passes "0" with an empty message,
        // which gives 开通成功.
        if (TextUtils.isEmpty(msg)) {
            if ("1".equals(source)) {
                titlebar.setTitle("实名认证");
                promptTv.setText("认证成功，恭喜您成为志愿者");
            } else {
                titlebar.setTitle("开通成功");
                promptTv.setText("您已成功开通电子钱包");
            }
        } else {
            // Only the failure case changes visibility; the success case relies on the layout's
            // own initial visibility.
            successLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);

            reasonTv.setText(msg);

            if ("1".equals(source)) {
                titlebar.setTitle("实名认证");
            } else {
                titlebar.setTitle("开通失败");
            }
        }

    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_band_result;
    }

    @OnClick({R.id.sure_btn, R.id.know_btn})
    public void onClick(View view) {
        // AppManager is asked to finish the earlier screens of the flow before this one closes, so
        // going back does not land on them.
        AppManager.getAppManager().finishActivity(BindBandCardCodeActivity.class);
        AppManager.getAppManager().finishActivity(BindBankCardActivity.class);
        AppManager.getAppManager().finishActivity(NameAuthActivity.class);
        finish();
    }
}
