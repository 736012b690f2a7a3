/*
 * Final screen of changing the bound card. It reads the "msg" extra: empty or missing shows the
 * success layout and title, and any text switches to the failure layout with that text as the
 * reason. The acknowledge button just closes the screen.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;

public class ChangeBankCardResultActivity extends BaseActivity {
    @BindView(R.id.success_layout)
    public LinearLayout successLayout;
    @BindView(R.id.reason_tv)
    public TextView reasonTv;
    @BindView(R.id.fail_layout)
    public LinearLayout failLayout;

    /**
     * Callers pass "" for success and the server message for failure, and the text is shown as
     * given.
     */
    public static void start(Activity activity, String str) {
        Intent intent = new Intent(activity, ChangeBankCardResultActivity.class);
        intent.putExtra("msg", str);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        // Success title is set first and only overwritten when a message is present, so null and
        // "" both count as success.
        titlebar.setTitle("更换成功");

        String str = getIntent().getStringExtra("msg");
        if (!TextUtils.isEmpty(str)) {
            titlebar.setTitle("更换失败");
            successLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
            reasonTv.setText(str);
        }
    }

    @OnClick({R.id.know_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.know_btn:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Bound right after super.onCreate so the @BindView fields refer to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_bank_card_result;
    }
}
