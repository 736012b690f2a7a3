/*
 * Shows a centered, full-width dialog that asks for a sign-in or sign-out code and passes the
 * trimmed text to a SignListener. The constructor stores the title, onCreate builds the texts from
 * it, and a click on confirm reads the field, calls the listener if one is set, then dismisses;
 * cancel only dismisses.
 */
package com.rennevel.cnvolunteer.ui.action.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.rennevel.cnvolunteer.R;

/**
 * 签到/签退口令输入框
 */
public class SignInDialog extends Dialog implements View.OnClickListener {

    public Context mContext;
    /**
     * "签到" 或 "签退"
     */
    public String title;
    /**
     * Assigned in onCreate, which runs on the first show(), so it is null before the dialog has
     * been shown.
     */
    public EditText codeEt;
    public SignListener mListener;

    public SignInDialog(Context context, String title) {
        super(context, R.style.base_dialog_style);
        this.mContext = context;
        this.title = title;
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
        setContentView(R.layout.dialog_sign_in);
        codeEt = findViewById(R.id.code_et);
        TextView titleTv = findViewById(R.id.title_tv);
        // With title "签到" the prompt reads "请输入签到口令" and the button below reads "确认签到".
        titleTv.setText("请输入" + title + "口令");
        TextView sureTv = findViewById(R.id.sure_tv);
        sureTv.setText("确认" + title);
        sureTv.setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
    }

    /**
     * 监听在点击时读取，所以可以在 show() 之后设置
     */
    public void setListener(SignListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.sure_tv:
                // 活动可能没有设置口令，所以空口令也照样提交
                String code = codeEt.getText().toString().trim();
                if (mListener != null) {
                    mListener.signAction(code);
                }
                // Dismissed after the callback, so the listener runs while the dialog is still
                // open; with no listener set the entered code is dropped.
                dismiss();
                break;
        }
    }

    /**
     * Receives the trimmed code, which may be an empty string.
     */
    public interface SignListener {
        void signAction(String code);
    }
}
