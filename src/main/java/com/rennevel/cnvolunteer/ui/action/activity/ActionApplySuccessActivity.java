/*
 * Screen shown after a successful sign-up: it reads the date passed by start, shows it with a
 * fixed reminder suffix, and closes when the confirm button is tapped.
 */
package com.rennevel.cnvolunteer.ui.action.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;

/**
 * 报名成功
 */
public class ActionApplySuccessActivity extends BaseActivity {

    @BindView(R.id.date_tv)
    public TextView dateTv;

    public String dateStr;

    /**
     * The date string travels as the "date" extra, which initView reads back under the same key.
     */
    public static void start(Activity activity, String dateStr) {
        Intent intent = new Intent(activity, ActionApplySuccessActivity.class);
        intent.putExtra("date", dateStr);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_action_apply_succes;
    }

    @Override
    public void initView() {
        super.initView();
        //设置标题
        titlebar.setTitle("报名成功");
        titlebar.setBackIcon(R.mipmap.icon_cancel);
        dateStr = getIntent().getStringExtra("date");
        dateTv.setText(dateStr + "进行，\n请记得参加");
    }

    @OnClick(R.id.know_btn)
    public void onViewClicked() {
        // Confirming only closes this screen; no result is set for the caller.
        finish();
    }
}
