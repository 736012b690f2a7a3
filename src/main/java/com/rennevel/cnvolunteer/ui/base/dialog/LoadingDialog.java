/*
 * A loading indicator made of a progress bar and prompt text, shown without background dimming and
 * not closed by touching outside. showDialog skips showing over a BaseActivity that is already
 * destroyed; for any other context it shows unconditionally.
 */
package com.rennevel.cnvolunteer.ui.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;

public class LoadingDialog extends Dialog {

    public Context mContext;
    public ProgressBar proBar;
    public TextView promptTv;

    public LoadingDialog(Context context){
        super(context, R.style.base_dialog_style);
        mContext = context;
        // Only outside touches are blocked; the back key can still cancel the dialog.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Called from onCreate, so proBar and promptTv stay null until the dialog has been shown once.
     */
    public final void initView(){
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.dialog_load, null);
        // 设置背景阴影程度，只能[0.0-1.0]
        this.getWindow().setDimAmount(0.0f);
        setContentView(v);

        proBar = (ProgressBar) v.findViewById(R.id.load_probar);
        promptTv = (TextView) v.findViewById(R.id.load_tv);
    }

    public void showDialog(){
        // A destroyed activity has no window to show in, so in that case the call does nothing.
        if(mContext instanceof BaseActivity) {
            if (!((BaseActivity) mContext).isDestroyed()) {
                super.show();
            }
        }else{
            super.show();
        }
    }

    public void showDialog(String msg){
        if(mContext instanceof BaseActivity) {
            if (!((BaseActivity) mContext).isDestroyed()) {
                // Skips show when already visible, so repeated calls only swap the text; the text
                // is set after show because the first show runs onCreate, which assigns promptTv.
                if(!isShowing()) {
                    super.show();
                }
                promptTv.setText(msg);
            }
        }else{
            // Unlike the branch above, there is no isShowing check here, so show is called even
            // when already visible.
            super.show();
            promptTv.setText(msg);
        }
    }
}
