/*
 * Second step of the certificate flow: it titles the screen and receives clicks on item_layout
 * through its binding.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import butterknife.OnClick;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;

/**
 * Describe:  开证明 第二步
 */
public class CredentialStepActivity2 extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_credential_step2;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("开证明");
    }


    @OnClick(R.id.item_layout)
    public void onViewClicked() {

    }
}
