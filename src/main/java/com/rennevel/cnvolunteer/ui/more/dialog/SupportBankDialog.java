/*
 * Shows a centred dialog at nine tenths of the screen width, closed by a tap outside it or on its
 * close icon.
 */
package com.rennevel.cnvolunteer.ui.more.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.utils.DisplayUtils;

public class SupportBankDialog extends Dialog {

    public Context context;


    public SupportBankDialog(@NonNull Context context) {
        super(context, R.style.base_dialog_style);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_support_bank_layout);
        // Binding after setContentView attaches the close-icon click, which dismisses the dialog.
        ButterKnife.bind(this);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.CommonDialogWindow);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The product is taken before dividing by a double, so a 1080-pixel screen gives 9720 /
        // 10.0 = 972.0, which is cast to 972.
        lp.width = (int) (DisplayUtils.getScreenWidth(context) * 9 / 10.0);
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        setCanceledOnTouchOutside(true);     //外部点击取消
    }

    @OnClick(R.id.cancel_iv)
    public void onClick(View view) {
        dismiss();
    }
}
