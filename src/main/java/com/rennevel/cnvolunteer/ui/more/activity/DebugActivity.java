/*
 * Debug settings screen that keeps two domain strings and a debug-mode flag in shared preferences
 * through SharePreferUtil. initView loads the stored domains into the inputs, and each button
 * writes, clears or flips those keys; the screen itself only stores them.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.utils.DisplayUtils;
import com.rennevel.cnvolunteer.utils.SharePreferUtil;

public class DebugActivity extends BaseActivity {
    @BindView(R.id.statusbar_view)
    public View statusbarView;

    @BindView(R.id.et_member_domain)
    public EditText etMemberDomain;
    @BindView(R.id.et_auth_domain)
    public EditText etAuthDomain;
    @BindView(R.id.btn_set_domain)
    public View btnSetDomain;
    @BindView(R.id.btn_clear_input)
    public View btnClearInput;
    @BindView(R.id.btn_toggle_debug)
    public View btnToggleDebug;

    @Override
    public int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();
        setstatusbarForTransparent();
        int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusbarView.setLayoutParams(layoutParams);

        // Missing keys fall back to "", so a first launch shows empty inputs.
        etMemberDomain.setText((String)SharePreferUtil.getParam(GlobalData.getContext(),"key_debug_member_domain",""));
        etAuthDomain.setText((String)SharePreferUtil.getParam(GlobalData.getContext(),"key_debug_auth_domain",""));
    }


    /**
     * iv_back has no bound field; it is wired here only for its click.
     */
    @OnClick({R.id.btn_clear_input, R.id.btn_set_domain, R.id.btn_toggle_debug,R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clear_input:
                // Clearing writes empty strings rather than removing the keys, which matches the
                // "" default used in initView.
                SharePreferUtil.setParam(GlobalData.getContext(), "key_debug_member_domain", "");
                SharePreferUtil.setParam(GlobalData.getContext(), "key_debug_auth_domain", "");
                etMemberDomain.setText("");
                etAuthDomain.setText("");
                ToastUtils.show("clean input success");
                break;
            case R.id.btn_set_domain:
                // The text is stored exactly as typed, including an empty string, with no check of
                // its form.
                SharePreferUtil.setParam(GlobalData.getContext(),"key_debug_member_domain", etMemberDomain.getText().toString());
                SharePreferUtil.setParam(GlobalData.getContext(),"key_debug_auth_domain", etAuthDomain.getText().toString());
                ToastUtils.show("set domain success");
                break;
            case R.id.btn_toggle_debug:
                // The stored value must be a Boolean or this cast fails; with no value stored, the
                // flag reads false. The toast names the new state: a stored true shows "debug
                // disable", and then false is saved.
                boolean openFlag = (Boolean) SharePreferUtil.getParam(GlobalData.getContext(),"key_debug_mode",false);
                ToastUtils.show(openFlag ? "debug disable" : "debug enable");

                SharePreferUtil.setParam(GlobalData.getContext(), "key_debug_mode", !openFlag);
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

}
