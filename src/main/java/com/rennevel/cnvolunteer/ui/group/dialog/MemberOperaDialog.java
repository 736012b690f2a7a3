/*
 * A full-width bottom dialog offering actions on one organisation member. The manager flag given
 * at construction decides which of the two manager rows is shown. Every row, cancel included, goes
 * to onClick, which maps the row to an action key for the listener and then dismisses the dialog.
 */
package com.rennevel.cnvolunteer.ui.group.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.rennevel.cnvolunteer.R;

/**
 * 组织成员操作：设为/取消管理员、移出组织
 */
public class MemberOperaDialog extends Dialog implements View.OnClickListener {

    /**
     * 成员当前是否为管理员，决定显示"取消管理员"还是"设为管理员"
     */
    public boolean isManager;
    public OnListClickItemListener mListener;

    public MemberOperaDialog(Context context, boolean isManager) {
        super(context, R.style.base_dialog_style);
        this.isManager = isManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = this.getWindow();
        // The window may be missing, so the bottom layout is applied only when it exists, while
        // the content is set either way.
        if (dialogWindow != null && dialogWindow.getAttributes() != null) {
            // 去掉窗口与屏幕边缘的间距
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            // 宽度铺满，高度自适应，显示在底部
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
        }
        setContentView(R.layout.dialog_member_opera);
        View cancelManagerTv = findViewById(R.id.cancel_manager_tv);
        View setManagerTv = findViewById(R.id.set_manager_tv);
        // Exactly one of the two manager rows is visible, chosen here in onCreate; changing
        // isManager after the dialog has been created does not switch them.
        cancelManagerTv.setVisibility(isManager ? View.VISIBLE : View.GONE);
        setManagerTv.setVisibility(isManager ? View.GONE : View.VISIBLE);
        cancelManagerTv.setOnClickListener(this);
        setManagerTv.setOnClickListener(this);
        findViewById(R.id.del_member_tv).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Keys handed on: cancel_manager_tv gives "cancel", set_manager_tv "set" and del_member_tv
        // "del". cancel_tv matches no case and leaves item null, so it only dismisses.
        String item = null;
        switch (view.getId()) {
            case R.id.cancel_manager_tv:
                item = "cancel";
                break;
            case R.id.set_manager_tv:
                item = "set";
                break;
            case R.id.del_member_tv:
                item = "del";
                break;
        }
        // The listener is optional; with none set, a tap still closes the dialog.
        if (item != null && mListener != null) {
            mListener.clickItem(item);
        }
        dismiss();
    }

    public void setOnListClickItemListener(OnListClickItemListener listener) {
        mListener = listener;
    }

    public interface OnListClickItemListener {
        void clickItem(String item);
    }
}
