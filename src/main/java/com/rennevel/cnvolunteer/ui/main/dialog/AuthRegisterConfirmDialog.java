/*
 * Shows a centred confirmation dialog with a picture and two buttons. Each button reports to an
 * optional OnAuthClickListener and then closes the dialog. onCreate inflates the layout and binds
 * its views, sizes the window to nine tenths of the screen width and loads the picture. It uses
 * the URL saved in shared preferences under "authentication_online_pic" if one is present, and a
 * bundled image otherwise. All real-name flow decisions are left to the listener.
 */
package com.rennevel.cnvolunteer.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.utils.DisplayUtils;
import com.rennevel.cnvolunteer.utils.SharePreferUtil;

public class AuthRegisterConfirmDialog extends Dialog {

    @BindView(R.id.pic_iv)
    public ImageView picIv;

    /**
     * Kept so onCreate can measure the screen width.
     */
    public Context context;

    /**
     * May be null; onClick checks it before each call.
     */
    public OnAuthClickListener mListener;

    public AuthRegisterConfirmDialog(@NonNull Context context, OnAuthClickListener listener) {
        super(context, R.style.base_dialog_style);
        this.context = context;
        this.mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_authentication_confirm_layout);
        // Binding must come after setContentView, because the picture view is looked up in the
        // layout set there.
        ButterKnife.bind(this);

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.CommonDialogWindow);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Example: a screen 1080 pixels wide gives 1080 * 9 / 10.0 = 972.0, truncated to a width
        // of 972.
        int width = (int) (DisplayUtils.getScreenWidth(context) * 9 / 10.0);
        lp.width = width;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);

        // Closing by an outside touch bypasses onClick, so the listener hears nothing in that
        // case.
        setCanceledOnTouchOutside(true);

        String picUrl = (String) SharePreferUtil.getParam(getContext(), "authentication_online_pic", "");
        if (TextUtils.isEmpty(picUrl)) {
            picIv.setImageResource(R.mipmap.authentication_img);
        } else {
            Glide.with(getContext()).load(picUrl).into(picIv);
        }
    }

    @OnClick({R.id.cancel_btn, R.id.authentication_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                // The listener is told before dismiss runs, so it still sees the dialog open.
                if (null != mListener) {
                    mListener.clickCancel();
                }
                dismiss();
                break;
            case R.id.authentication_btn:
                if (null != mListener) {
                    mListener.clickSure();
                }
                dismiss();
                break;
        }
    }

    /**
     * Receives the button choice. The dialog dismisses itself, so implementations need not do so.
     */
    public interface OnAuthClickListener {
        void clickSure();

        void clickCancel();
    }
}
