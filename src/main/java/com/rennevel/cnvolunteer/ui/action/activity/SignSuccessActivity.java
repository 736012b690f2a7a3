/*
 * Shows the outcome of a sign-in or sign-out. start packs the mode and an optional failure message
 * into the Intent, and initView reads them back to set the title and to choose between the success
 * layout and the failure layout with its reason.
 */
package com.rennevel.cnvolunteer.ui.action.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;

/**
 * 签到/签退结果
 */
public class SignSuccessActivity extends BaseActivity {

    /**
     * true 为签退，false 为签到
     */
    public boolean isSignOut;
    /**
     * 为空表示成功，否则为失败原因
     */
    public String msg;

    /**
     * 以 startActivityForResult 打开，关闭时返回 RESULT_OK，调用方据此刷新列表
     */
    public static void start(Activity activity, boolean isSignOut, String msg, int requestCode) {
        // 页面已离开时 getActivity() 为 null，无法打开
        if (activity == null) {
            return;
        }
        // The extra keys "signOut" and "msg" must match the keys read in initView.
        Intent intent = new Intent(activity, SignSuccessActivity.class);
        intent.putExtra("signOut", isSignOut);
        intent.putExtra("msg", msg);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_success;
    }

    @Override
    public void initView() {
        super.initView();
        // A missing extra defaults to sign-in, and a missing message reads as null, which counts
        // as success below.
        isSignOut = getIntent().getBooleanExtra("signOut", false);
        msg = getIntent().getStringExtra("msg");
        // typeStr feeds every label; for example, a sign-out failure shows the title 签退结果 and the
        // prompt 签退失败.
        String typeStr = isSignOut ? "签退" : "签到";
        titlebar.setTitle(typeStr + "结果");
        titlebar.setBackIcon(R.mipmap.icon_cancel);

        TextView promptTv = findViewById(R.id.result_prompt_tv);
        // Exactly one of the two layouts is left visible.
        if (TextUtils.isEmpty(msg)) {
            promptTv.setText(typeStr + "成功");
            findViewById(R.id.success_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.fail_layout).setVisibility(View.GONE);
        } else {
            promptTv.setText(typeStr + "失败");
            findViewById(R.id.success_layout).setVisibility(View.GONE);
            findViewById(R.id.fail_layout).setVisibility(View.VISIBLE);
            TextView reasonTv = findViewById(R.id.reason_tv);
            reasonTv.setText(msg);
        }
        findViewById(R.id.know_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 无论怎样关闭本页，调用方都会收到 RESULT_OK 并刷新
        setResult(RESULT_OK);
    }
}
