/*
 * Intro page for joining a group. It hides the title bar, draws under a transparent status bar,
 * and sizes a placeholder view to the status bar height so content starts below it. The apply
 * button checks login first, then identity authentication, and only then moves on to filling in
 * join details.
 */
package com.rennevel.cnvolunteer.ui.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.main.activity.LoginActivity;
import com.rennevel.cnvolunteer.ui.main.dialog.AuthenticationConfirmDialog;
import com.rennevel.cnvolunteer.utils.DisplayUtils;

/**
 * 加入组织介绍首页
 */
public class JoinGroupMainActivity extends BaseActivity {

  @BindView(R.id.statusbar_view)
  public View statusbarView;

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, JoinGroupMainActivity.class);
    activity.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_join_group_main;
  }

  @Override
  public void initView() {
    super.initView();
    titlebar.hideTitlebar();
    setstatusbarForTransparent();

    int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
    // LinearLayout params assume the placeholder's parent is a LinearLayout; the width fills that
    // parent and the height equals the status bar.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
    statusbarView.setLayoutParams(params);
  }

  @OnClick({R.id.return_tv, R.id.request_btn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.return_tv:
        finish();
        break;
      case R.id.request_btn:
        // A user who is not logged in goes to login; a logged-in user without authentication sees
        // the authentication prompt and stays on this page.
        if (GlobalData.isLogin()) {
          if (GlobalData.getUserInfo().isAuthenticationFlag()) {
            JoinGroupSetInfoActivity.start(this);
            // Finishing here means that pressing back on the info screen skips this intro.
            finish();
          } else {
            new AuthenticationConfirmDialog(this).show();
          }
        } else {
          LoginActivity.start(this);
        }
        break;
    }
  }
}
