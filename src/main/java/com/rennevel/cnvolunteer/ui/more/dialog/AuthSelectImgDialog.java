/*
 * Shows a full-width dialog pinned to the bottom of the screen that offers taking a photo or
 * picking an image, and passes the choice to an optional SelectFileDialogListener. Callers set the
 * listener before the user taps. onCreate inflates the layout, binds the views, then sizes and
 * places the window. Each tap in onClick notifies the listener, then dismisses the dialog.
 */
package com.rennevel.cnvolunteer.ui.more.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.utils.DisplayUtils;

public class AuthSelectImgDialog extends Dialog {

    public Context context;
    @BindView(R.id.take_picture_layout)
    public LinearLayout takePictureLayout;
    @BindView(R.id.select_img_layout)
    public LinearLayout selectImgLayout;
    /**
     * May stay null; taps then only close the dialog.
     */
    public SelectFileDialogListener listener;

    public interface  SelectFileDialogListener{

        void takePictureAction();

        void selectImgAction();
    }

    public void setListener(SelectFileDialogListener listener) {
        this.listener = listener;
    }

    public AuthSelectImgDialog(@NonNull Context context) {
        super(context, R.style.base_dialog_style);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_img_layout);
        // Binding must follow setContentView, since the views it looks up exist only after
        // inflation.
        ButterKnife.bind(this);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.CommonDialogWindow);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width becomes the full screen width in pixels; the other window attributes keep the
        // values read from getAttributes.
        lp.width = DisplayUtils.getScreenWidth(context);
        window.setAttributes(lp);

        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setCanceledOnTouchOutside(true);     //外部点击取消
    }

    @OnClick({R.id.take_picture_layout, R.id.select_img_layout,R.id.cancel_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.take_picture_layout://拍照
                        // The listener is called before dismiss, so it runs while the dialog is
                        // still showing.
                        if(listener!=null){
                            listener.takePictureAction();
                        }
                        dismiss();
                break;
            case R.id.select_img_layout://选择图片
                if(listener!=null){
                    listener.selectImgAction();
                }
                dismiss();
                break;
            case R.id.cancel_layout://取消
                dismiss();
                break;
        }
    }



}
