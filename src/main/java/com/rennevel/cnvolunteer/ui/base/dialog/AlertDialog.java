/*
 * A centered, full-width confirm dialog with a sure and a cancel button. Callers store the content
 * text, button labels, colors and listener before the first show; onCreate inflates the layout and
 * applies whatever was stored, keeping the layout's own text where a value is empty. Button clicks
 * go to AlertDialogListener, and the dialog never dismisses itself, so the listener has to.
 */
package com.rennevel.cnvolunteer.ui.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.rennevel.cnvolunteer.R;

public class AlertDialog extends Dialog implements View.OnClickListener {

    public Context mContext;
    public TextView sureTv;
    public String sureStr;
    /**
     * -1 keeps the layout's color; any other value is treated as a color resource id and resolved
     * in onCreate.
     */
    public int sureTxtColorR = -1;
    public int cancelTxtColorR = -1;
    public TextView cancelTv;
    public String cancelStr;
    public TextView titleTv;
    public TextView contentTv;
    public String contentStr;
    public AlertDialogListener mListener;

    public AlertDialog(Context context){
        super(context, R.style.base_dialog_style);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = this.getWindow();
        if(dialogWindow != null && dialogWindow.getAttributes() != null){
            // 宽度铺满，高度自适应，居中显示
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }
        setContentView(R.layout.dialog_alert);
        sureTv = findViewById(R.id.sure_tv);
        cancelTv = findViewById(R.id.cancel_tv);
        titleTv = findViewById(R.id.title_tv);
        contentTv = findViewById(R.id.content_tv);

        sureTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        // These fields are read only here, and onCreate runs on the first show, so values set
        // after that are not shown.
        if(!TextUtils.isEmpty(contentStr)){
            contentTv.setText(contentStr);
        }
        if(!TextUtils.isEmpty(sureStr)){
            sureTv.setText(sureStr);
        }
        if(!TextUtils.isEmpty(cancelStr)){
            cancelTv.setText(cancelStr);
        }

        // The stored value is looked up as a color resource id, so passing a raw ARGB color
        // instead of an id would fail the lookup.
        if(sureTxtColorR != -1){
            sureTv.setTextColor(mContext.getResources().getColor(sureTxtColorR));
        }
        if(cancelTxtColorR != -1){
            cancelTv.setTextColor(mContext.getResources().getColor(cancelTxtColorR));
        }
    }

    @Override
    public void onClick(View view) {
        // Neither branch dismisses; with a null listener both buttons do nothing at all.
        switch (view.getId()){
            case R.id.cancel_tv:{
                if(mListener != null){
                    mListener.clickCancel();
                }
                return;
            }
            case R.id.sure_tv:{
                if(mListener != null){
                    mListener.clickSure();
                }
                return;
            }
        }
    }

    /**
     * Stores text only; it takes effect when onCreate runs, not on an already created dialog.
     */
    public void setContentTxt(String str){
        contentStr = str;
    }

    public void setSureAndCancelTxt(String sureTxt, String cancelTxt){
        sureStr = sureTxt;
        cancelStr = cancelTxt;
    }



    public void setAlertDialogListener(AlertDialogListener listener){
        mListener = listener;
    }

    public interface AlertDialogListener{
        public void clickSure();
        public void clickCancel();
    }
}
