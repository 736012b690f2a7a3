/*
 * Full-width dialog with a reason box and pass and refuse buttons. A press is reported to the
 * registered listener as a status string plus text, and then the dialog closes. A refuse press
 * with an empty or whitespace-only reason shows a toast and keeps the dialog open without calling
 * the listener.
 */
package com.rennevel.cnvolunteer.ui.action.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.utils.ToastUtils;

/**
 * 报名/入会审核：通过，或填写原因后驳回
 */
public class RollAuditDialog extends Dialog implements View.OnClickListener {

    public Context mContext;
    public EditText reasonEt;
    /**
     * May stay null; a valid press then only closes the dialog.
     */
    public OnDialogClickBtnListener mListener;

    public RollAuditDialog(Context context) {
        super(context, R.style.base_dialog_style);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null && dialogWindow.getAttributes() != null) {
            // 宽度铺满，高度自适应，居中显示
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }
        setContentView(R.layout.dialog_roll_audit);
        reasonEt = findViewById(R.id.reason_et);
        findViewById(R.id.pass_tv).setOnClickListener(this);
        findViewById(R.id.refuse_tv).setOnClickListener(this);
    }

    public void setOnDialogClickBtnListener(OnDialogClickBtnListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pass_tv:
                if (mListener != null) {
                    // Pass sends the status "pass" with an empty reason, and the dialog closes
                    // even when no listener is set.
                    mListener.clickBtn("pass", "");
                }
                dismiss();
                break;
            case R.id.refuse_tv:
                // Trimmed first, so text made only of spaces counts as empty.
                String reason = reasonEt.getText().toString().trim();
                // 驳回必须填写原因
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.show(mContext, "请输入驳回原因");
                    return;
                }
                if (mListener != null) {
                    // 与 "pass" 一样，原样放进审核请求的路径
                    mListener.clickBtn("refuse", reason);
                }
                dismiss();
                break;
        }
    }

    /**
     * Receives "pass" or "refuse" as the status, and for a refusal the trimmed reason as the
     * content.
     */
    public interface OnDialogClickBtnListener {
        void clickBtn(String status, String content);
    }
}
