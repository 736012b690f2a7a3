/*
 * Bottom sheet dialog that offers take-picture, pick-image, pick-video and cancel rows, and
 * reports the choice to a caller-supplied SelectFileDialogListener. onCreate inflates the layout
 * and lets ButterKnife bind the rows and their clicks. It then stretches the window to the screen
 * width and pins it to the bottom. setListener may be called before or after show, because onClick
 * reads the listener at click time and skips the callback when it is null.
 */
package com.rennevel.cnvolunteer.ui.dynamic.dialog;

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

public class SelectFileDialog extends Dialog {
    public Context context;
    @BindView(R.id.take_picture_layout)
    public LinearLayout takePictureLayout;
    @BindView(R.id.select_img_layout)
    public LinearLayout selectImgLayout;

    public SelectFileDialog(@NonNull Context context) {
        super(context, R.style.base_dialog_style);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_file_layout);
        // Must follow setContentView, because the required row lookups search the inflated content
        // and fail if no layout is set yet.
        ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.CommonDialogWindow);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width comes from the screen rather than the layout so the sheet spans edge to edge,
        // while the height stays as the window's own.
        lp.width = DisplayUtils.getScreenWidth(context);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setCanceledOnTouchOutside(true);
    }

    @OnClick({R.id.take_picture_layout, R.id.select_img_layout, R.id.cancel_layout, R.id.select_video_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.take_picture_layout: {
                // The listener is optional; with none set, the two picture choices still close the
                // dialog.
                if (listener != null) {
                    listener.takePictureAction();
                }
                dismiss();
            }
            break;
            case R.id.select_img_layout: {
                if (listener != null) {
                    listener.selectImgAction();
                }
                dismiss();
            }
            break;
            // This branch calls the listener but not dismiss, so the dialog stays open after a
            // video choice.
            case R.id.select_video_layout: {
                if (listener != null) {
                    listener.selectVideoAction();
                }
            }
            break;
            case R.id.cancel_layout: {
                dismiss();
            }
            break;
        }
    }

    public void setListener(SelectFileDialogListener listener) {
        this.listener = listener;
    }

    public SelectFileDialogListener listener;


    public interface SelectFileDialogListener {
        void takePictureAction();

        void selectImgAction();

        void selectVideoAction();
    }
}
