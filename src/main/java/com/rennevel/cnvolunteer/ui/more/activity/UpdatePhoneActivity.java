/*
 * Read-only view of the current mobile number with a button that moves on to
 * UpdatePhoneSubmitActivity. This screen closes itself when that one opens, so going back from the
 * submit screen lands on whatever started this one.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;

/**
 * 修改手机号码
 */

public class UpdatePhoneActivity extends BaseActivity{

    @BindView(R.id.phone_tv)
    public TextView phoneTv;

    /**
     * @param activity 启动UpdatePhoneActivity
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UpdatePhoneActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_phone;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("手机号码");
        // Same precondition as the settings screen: GlobalData must hold user info with a member.
        phoneTv.setText(GlobalData.getUserInfo().getMember().getMobile());
    }

    @OnClick(R.id.update_btn)
    public void onViewClicked() {
        UpdatePhoneSubmitActivity.start(UpdatePhoneActivity.this);
        // Finishing right after starting the next screen removes this one from the back stack.
        finish();
    }
}
