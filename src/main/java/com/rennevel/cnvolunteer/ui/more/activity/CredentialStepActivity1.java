/*
 * Screen that inflates the step-one credential layout and sets its title through the base class's
 * title bar. Taps on the add button are routed to it by its generated view binding.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;

public class CredentialStepActivity1 extends BaseActivity {

  @BindView(R.id.header_iv)
  public ImageView headerIv;

  @Override
  public int getLayoutId() {
    return R.layout.activity_credential_step1;
  }

  @Override
  public void initView() {
    super.initView();
    titlebar.setTitle("开证明");

  }

  @OnClick(R.id.add_btn)
  public void onViewClicked() {
  }
}
