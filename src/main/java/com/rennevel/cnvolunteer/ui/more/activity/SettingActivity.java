/*
 * Settings screen that shows the signed-in member's mobile number, the total cache size and a
 * notification switch, and sends taps on its rows either to other screens or to actions here.
 * Clearing the cache and removing the account both open a two-button confirmation dialog, and only
 * its confirm handler does the work. Account removal then calls the server and clears local login
 * state only when the response reports success. The notification choice is kept in shared
 * preferences under "key_receive_notify". It is read in initView and flipped in the click handler,
 * which also stops or resumes push delivery.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.AppManager;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.activity.WebActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.dialog.AlertDialog;
import com.rennevel.cnvolunteer.ui.main.activity.LoginActivity;
import com.rennevel.cnvolunteer.ui.main.activity.MainActivity;
import com.rennevel.cnvolunteer.utils.CacheUtils;
import com.rennevel.cnvolunteer.utils.ClickUtils;
import com.rennevel.cnvolunteer.utils.LoginUtils;
import com.rennevel.cnvolunteer.utils.SharePreferUtil;
import com.rennevel.cnvolunteer.utils.ToastUtils;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity{

    /**
     * Filled in by SettingActivity_ViewBinding before initView runs. clearCacheTv's text also
     * serves as the marker for whether there is anything to clear.
     */
    @BindView(R.id.clear_cache_tv)
    public TextView clearCacheTv;
    @BindView(R.id.notify_iv)
    public ImageView notifyIv;
    @BindView(R.id.phone_tv)
    public TextView phoneTv;

    /**
     * @param activity 启动SettingActivity
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Expects GlobalData to already hold user info with a member, because the phone line
     * dereferences that chain without checks.
     */
    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("设置");
        phoneTv.setText(GlobalData.getUserInfo().getMember().getMobile());
        // If the size lookup throws, the exception is swallowed and clearCacheTv keeps whatever
        // text the layout gave it.
        try {
            String cache = CacheUtils.getTotalCacheSize(mContext);
            clearCacheTv.setText(cache);
        } catch (Exception e) {

        }
        // A missing preference counts as true, so a fresh install shows the switch on until the
        // user turns it off.
        boolean receiveNotify = (boolean) SharePreferUtil.getParam(GlobalData.getContext(), "key_receive_notify", true);
        if (receiveNotify) {
            notifyIv.setImageResource(R.mipmap.icon_toggle_yes);
        } else {
            notifyIv.setImageResource(R.mipmap.icon_toggle_no);
        }
    }

    /**
     * Single handler for every clickable row, dispatched on the view id; each id listed here must
     * also be wired in SettingActivity_ViewBinding.
     */
    @OnClick({R.id.phone_layout, R.id.update_pw_layout, R.id.feedback_layout, R.id.about_layout,
            R.id.clear_cache_layout, R.id.logout_btn, R.id.user_rule_layout, R.id.privacy_policy_layout,
            R.id.remove_user_layout, R.id.notify_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 手机号码
            case R.id.phone_layout:
                UpdatePhoneActivity.start(SettingActivity.this);
                break;
            // 修改密码
            case R.id.update_pw_layout:
                UpdatePwActivity.start(SettingActivity.this);
                break;
            case R.id.feedback_layout:
                FeedbackActivity.start(SettingActivity.this);
                break;
            case R.id.about_layout:
                AboutActivity.start(SettingActivity.this);
                break;
            case R.id.clear_cache_layout:
                // After a successful clear, showCacheDialog sets the text to this same
                // placeholder. A second tap then opens no dialog until the screen is rebuilt with
                // a new size.
                if(!"暂无缓存".equals(clearCacheTv.getText().toString())){
                    showCacheDialog();
                }
                break;
            case R.id.logout_btn:
                // The logout steps run only when ClickUtils.isFastClick returns true; otherwise
                // the tap does nothing.
                if (ClickUtils.isFastClick()) {
                    //清空数据
                    LoginUtils.logout(SettingActivity.this);
                    ToastUtils.show(SettingActivity.this, "退出登录");
                    // The running MainActivity is closed before a new one is started, so the
                    // screen the user lands on is created after logout has cleared the stored
                    // data.
                    AppManager.getAppManager().finishActivity(MainActivity.class);
                    MainActivity.start(SettingActivity.this);
                    finish();
                }
                break;
            case R.id.user_rule_layout:
                WebActivity.start(SettingActivity.this, "http://policy.volunteer.example/user.html");
                break;
            case R.id.privacy_policy_layout:
                WebActivity.start(SettingActivity.this, "http://policy.volunteer.example/privacy.html");
                break;
            case R.id.remove_user_layout:
                showRemoveUserDialog();
                break;
            // 是否接收通知
            case R.id.notify_iv: {
                // Re-reads the stored flag rather than inferring it from the icon, so the toggle
                // always starts from the persisted state. Example: stored false becomes true,
                // shows the "yes" icon, calls resumePush and stores true.
                boolean receiveNotify = (boolean) SharePreferUtil.getParam(GlobalData.getContext(), "key_receive_notify", true);
                receiveNotify = !receiveNotify;
                if(receiveNotify){
                    notifyIv.setImageResource(R.mipmap.icon_toggle_yes);
                }else{
                    notifyIv.setImageResource(R.mipmap.icon_toggle_no);
                }
                if(!receiveNotify){
                    //设置不推送，关闭推送服务
                    JPushInterface.stopPush(getApplicationContext());
                }else{
                    JPushInterface.resumePush(getApplicationContext());
                }
                // Persisting last means the preference changes only after the icon and push
                // service were updated for the same value.
                SharePreferUtil.setParam(GlobalData.getContext(),"key_receive_notify",receiveNotify);
                break;
            }
        }
    }

    /**
     * 提示用户是否注销账号
     */
    public final void showRemoveUserDialog() {
        // The listener closes over this local dialog so each button can dismiss it; confirm
        // dismisses before starting the network call.
        AlertDialog dialog = new AlertDialog(SettingActivity.this);
        dialog.setContentTxt("账号注销后，你的认证信息、相关活动与动态等信息将被永久清除，且无法恢复");
        dialog.setSureAndCancelTxt("确认注销", "取消");
        dialog.setAlertDialogListener(new AlertDialog.AlertDialogListener() {
            @Override
            public void clickSure() {
                dialog.dismiss();
                // 去注销
                requestRemoveUser();
            }

            @Override
            public void clickCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 注销
     */
    public final void requestRemoveUser(){
        // The observer is built with this activity as its context. onSuccess handles any parsed
        // response, so a server-side refusal arrives there with isSuccess false, not in onError.
        HttpClient.getInstance().removeUser(new HttpResultObserver<BaseBean>(SettingActivity.this) {
            @Override
            public void onSuccess(BaseBean returnBean) {
                if (returnBean.isSuccess()) {
                    // 清除用户登录信息
                    GlobalData.clearUserInfo();
                    // User info and token are both cleared before LoginActivity starts, so the
                    // login screen begins with no stored session.
                    GlobalData.clearToken();
                    // 去登录页
                    LoginActivity.start(SettingActivity.this);
                    ToastUtils.show(SettingActivity.this, "注销成功");
                    SettingActivity.this.finish();
                } else {
                    // Shows the server's own message for a refused removal, and the user stays on
                    // this screen.
                    ToastUtils.show(SettingActivity.this, returnBean.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                // Transport or parse failures surface only as a toast; no local state is changed.
                ToastUtils.show(SettingActivity.this, message);
            }
        });
    }

    /**
     * 提示用户是否删除用户缓存
     */
    public final void showCacheDialog() {
        AlertDialog dialog = new AlertDialog(SettingActivity.this);
        dialog.setContentTxt("确定清除系统内缓存数据吗？");
        dialog.setSureAndCancelTxt("清除", "取消");
        dialog.setAlertDialogListener(new AlertDialog.AlertDialogListener() {
            @Override
            public void clickSure() {
                dialog.dismiss();
                // clearAllCache runs synchronously on the click thread before the toast, and the
                // size text is not re-measured afterwards.
                CacheUtils.clearAllCache(SettingActivity.this);
                ToastUtils.show(SettingActivity.this, "清除成功");
                clearCacheTv.setText("暂无缓存");
            }

            @Override
            public void clickCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
