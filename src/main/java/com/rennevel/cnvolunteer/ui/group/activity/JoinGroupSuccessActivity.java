/*
 * Shows a confirmation screen after a join request has been submitted. A cancel icon replaces the
 * back icon, and the single button closes the screen.
 */
package com.rennevel.cnvolunteer.ui.group.activity;

import android.app.Activity;
import android.content.Intent;

import butterknife.OnClick;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;

/**
 * 已提交加入组织申请
 */
public class JoinGroupSuccessActivity extends BaseActivity {


    /**
     * 功能描述：进入Activity
     */
    public static void start(Activity activity) {
        // No extras are passed, because the screen shows only fixed content.
        Intent intent = new Intent(activity, JoinGroupSuccessActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_group_success;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("申请已提交");
        // Replaces the title bar's back icon with the cancel icon.
        titlebar.setBackIcon(R.mipmap.icon_cancel);
    }

    @OnClick(R.id.know_btn)
    public void onViewClicked() {
        // Finishing returns to whichever activity started this one.
        finish();
    }
}
