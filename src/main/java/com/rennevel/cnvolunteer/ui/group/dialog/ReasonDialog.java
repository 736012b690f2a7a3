/*
 * A centred, full-width dialog that shows one text given at construction and closes from its close
 * button. The text goes into the view once in onCreate, so it must be supplied before the dialog
 * is first shown.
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
import android.widget.TextView;

import com.rennevel.cnvolunteer.R;

/**
 * 组织审核未通过的原因
 */
public class ReasonDialog extends Dialog implements View.OnClickListener {

    public String reason;

    public ReasonDialog(Context context, String reason) {
        super(context, R.style.base_dialog_style);
        this.reason = reason;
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
        setContentView(R.layout.dialog_reason);
        TextView reasonTv = findViewById(R.id.reason_tv);
        // A null reason leaves the text view empty.
        reasonTv.setText(reason);
        findViewById(R.id.close_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only close_tv is wired to this listener, so any call here simply closes the dialog.
        dismiss();
    }
}
