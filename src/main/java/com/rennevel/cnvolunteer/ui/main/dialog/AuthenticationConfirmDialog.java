/*
 * Shows the same centred picture dialog as the register confirmation, but handles its buttons
 * itself. Confirming opens NameAuthActivity; cancelling only closes. An analytics event is
 * submitted when the content is created and another for each button, each with its own numeric id.
 * The picture comes from the saved "authentication_online_pic" URL if one is present, and a
 * bundled image otherwise.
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
import com.rennevel.cnvolunteer.ui.more.activity.NameAuthActivity;
import com.rennevel.cnvolunteer.utils.DisplayUtils;
import com.rennevel.cnvolunteer.utils.SharePreferUtil;
import com.rennevel.cnvolunteer.utils.analytics.HiAnalytics;

public class AuthenticationConfirmDialog extends Dialog {

    @BindView(R.id.pic_iv)
    public ImageView picIv;

    /**
     * Used for the width measurement and as the context passed to NameAuthActivity.start.
     */
    public Context context;

    public AuthenticationConfirmDialog(@NonNull Context context) {
        super(context, R.style.base_dialog_style);
        this.context = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_authentication_confirm_layout);
        ButterKnife.bind(this);

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.CommonDialogWindow);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Example: a screen 720 pixels wide gives 720 * 9 / 10.0 = 648.0, so the window is 648
        // wide.
        int width = (int) (DisplayUtils.getScreenWidth(context) * 9 / 10.0);
        lp.width = width;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);

        setCanceledOnTouchOutside(true);

        String picUrl = (String) SharePreferUtil.getParam(getContext(), "authentication_online_pic", "");
        if (TextUtils.isEmpty(picUrl)) {
            picIv.setImageResource(R.mipmap.authentication_img);
        } else {
            Glide.with(getContext()).load(picUrl).into(picIv);
        }

        // onCreate runs when the dialog's content is first built, so this shown event is not sent
        // again on each later call to show.
        HiAnalytics.submitEvent(getContext(), 21800001);
    }

    @OnClick({R.id.cancel_btn, R.id.authentication_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                // Dismissing first closes the dialog before the event is submitted. An outside
                // touch closes it too, but sends no cancel event.
                dismiss();
                HiAnalytics.submitEvent(getContext(), 21800003);
                break;
            case R.id.authentication_btn:
                dismiss();
                // The activity starts from the context given to the constructor, not from the
                // dialog's getContext().
                NameAuthActivity.start(context);
                HiAnalytics.submitEvent(getContext(), 21800002);
                break;
        }
    }
}
