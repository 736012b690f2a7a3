/*
 * A dialog asking for a quantity. It pre-fills the edit box with defaultVar and puts the cursor at
 * the end. On confirm it passes the non-empty text to OnClickItemListener and then dismisses;
 * cancel only dismisses.
 */
package com.rennevel.cnvolunteer.ui.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.rennevel.cnvolunteer.utils.ViewUtils;

/**
 *  请输入数量输入框对话框
 */
public class InputDialog extends Dialog implements View.OnClickListener {

    public Context mContext;
    public EditText contentEt;
    public OnClickItemListener mListener;
    public String defaultVar;

    /**
     * Protected, so it is built from a subclass or the same package; defaultVar and mListener must
     * be set before the first show to be used.
     */
    protected InputDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input);
        contentEt = findViewById(R.id.content_et);
        // A null defaultVar leaves the box empty.
        contentEt.setText(defaultVar);
        // 设置光标在文本的最后
        ViewUtils.setEditCursorLast(contentEt);
        findViewById(R.id.sure_tv).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancel_tv:{
                dismiss();
                return;
            }
            case R.id.sure_tv:{
                String content = contentEt.getText().toString();
                // Empty input shows a toast and keeps the dialog open; whitespace-only text passes
                // this check and is sent unchanged.
                if(TextUtils.isEmpty(content)){
                    ToastUtils.show(mContext, "请输入数量");
                    return;
                }

                if(mListener != null){
                    mListener.clickSure(content);
                }

                // Dismisses even without a listener, in which case the input is simply dropped.
                dismiss();
            }
        }
    }

    public interface OnClickItemListener{
        void clickSure(String inputTxt);
    }
}
