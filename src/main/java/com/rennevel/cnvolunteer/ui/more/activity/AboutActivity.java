/*
 * Shows an about screen with the title bar hidden, a transparent status bar and the app version.
 * Callers open it through start; the layout comes from getLayoutId, and initView adjusts the bound
 * views afterwards.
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
import com.rennevel.cnvolunteer.utils.DisplayUtils;
import com.rennevel.cnvolunteer.utils.SystemUtils;

/*
 * 关于我们
 */

public class AboutActivity extends BaseActivity {

    @BindView(R.id.statusbar_view)
    public View statusbarView;

    @BindView(R.id.code_tv)
    public TextView codeTv;

    public static void start(Activity context) {
        Intent intent =new Intent(context,AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();

        // With a transparent status bar the content would slide under it, so statusbarView is
        // given exactly the status bar height as a spacer at full width.
        setstatusbarForTransparent();
        int height = DisplayUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        height);
        statusbarView.setLayoutParams(layoutParams);

        // The version name gets a "v" prefix, so a version name of 2.1.0 shows as v2.1.0.
        codeTv.setText("v"+SystemUtils.getVersionName(this));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    /**
     * The return button only closes this screen.
     */
    @OnClick({R.id.return_tv})
    public void onViewClicked() {
        finish();
    }

}
