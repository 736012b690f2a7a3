/*
 * First step of requesting a volunteer-service certificate: the screen hides its title bar, and
 * its three buttons go back, open the history list, or fetch the current user's info.
 * requestUserInfo sends that request through HttpClient, and the success callback picks the next
 * step from the returned member data. Authenticated users with volunteer hours go on to the third
 * step screen; everyone else gets a toast or an authentication dialog.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.main.bean.CredentialMemberBean;
import com.rennevel.cnvolunteer.ui.main.dialog.AuthenticationConfirmDialog;
import com.rennevel.cnvolunteer.utils.ClickUtils;
import com.rennevel.cnvolunteer.utils.DimenUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;

/**
 * Describe:  开证明 第一步
 */
public class CredentialMainActivity extends BaseActivity {


    /**
     * Starting from an Activity context means the intent needs no new-task flag.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, CredentialMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_credential_main;
    }

    @Override
    public void initView() {
        super.initView();

        // With the title bar hidden, the layout's own return_tv acts as the back button, and
        // onViewClicked maps it to finish.
        titlebar.hideTitlebar();
    }


    @OnClick({R.id.return_tv, R.id.history_btn, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_tv:
                finish();
                break;

            case R.id.history_btn:
                CredentialHistoryActivity.start(this);
                break;

            case R.id.sure_btn:
                // The request is sent only when ClickUtils.isFastClick returns true; otherwise the
                // tap does nothing.
                if (ClickUtils.isFastClick()) {
                    requestUserInfo();
                }
                break;
        }
    }

    /**
     * The observer receives this activity, and every outcome is handled inside its callbacks; the
     * method itself returns nothing.
     */
    public final void requestUserInfo() {
        HttpClient.getInstance().getMyUserInfo(new HttpResultObserver<BaseBean<CredentialMemberBean>>(this) {
            @Override
            public void onSuccess(BaseBean<CredentialMemberBean> baseBean) {
                // Checks run in order: the server success flag, then non-null data, then an
                // authentication flag equal to "1", then a positive volunteer time, and each
                // failed check ends with its own message or dialog.
                if (baseBean.isSuccess()) {
                    if (baseBean.getData() != null) {
                        CredentialMemberBean bean = baseBean.getData();
                        if ("1".equals(bean.getAuthenticationFlag())) {
                            // For example, a volunteer time of "12" opens step three with the
                            // bean, while "0" shows the no-hours toast.
                            if (DimenUtils.parseInt(bean.getVolunteerTime()) > 0) {
                                CredentialStepActivity3.start(CredentialMainActivity.this, bean);
                            } else {
                                ToastUtils.show(CredentialMainActivity.this, "您暂未获得志愿服务时长，无法生成服务证明");
                            }
                        } else {
                            // Any authentication flag other than "1", including null, shows this
                            // confirmation dialog instead of going on.
                            AuthenticationConfirmDialog dialog = new AuthenticationConfirmDialog(CredentialMainActivity.this);
                            dialog.show();
                        }
                    } else {
                        ToastUtils.show(CredentialMainActivity.this, "数据异常");
                    }
                } else {
                    ToastUtils.show(CredentialMainActivity.this, baseBean.getMsg());
                }
            }

            @Override
            public void onError(String s) {
                ToastUtils.show(CredentialMainActivity.this, s);
            }
        });
    }
}
