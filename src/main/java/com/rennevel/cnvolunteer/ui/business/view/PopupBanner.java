/*
 * A full-width, centered dialog that shows a banner image, a confirm button and a close icon, and
 * reports taps to a DialogListener after submitting analytics events. Content can be given with
 * update before or after the dialog is shown. Until onCreate binds the views, update only stores
 * the URL and the button text, and onCreate then applies them. Building the dialog on its first
 * show submits an impression event. The back key is consumed, while a touch outside the dialog
 * still cancels it.
 */
package com.rennevel.cnvolunteer.ui.business.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.utils.analytics.HiAnalytics;

public class PopupBanner extends Dialog implements View.OnClickListener {

    /**
     * 按钮
     */
    public Button sureBtn;

    /**
     * 关闭按钮
     */
    public ImageView closeBtn;

    /**
     * 图片
     */
    public ImageView imageView;

    public Context context;

    public DialogListener listener;
    /**
     * The press and the release of a single back tap both have repeat count 0 and are consumed
     * here, so back never closes the dialog. Held-key repeats fall through to the default
     * handling.
     */
    public DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        }
    };

    public String btnStr;
    public String imgUrl;
    public RequestOptions covertImageOptions;
    /**
     * Holds any object the caller attaches; the dialog itself never reads it.
     */
    public Object tag;

    public PopupBanner(Context context) {
        super(context, R.style.base_dialog_style);
        this.context = context;
        covertImageOptions = new RequestOptions()
                .placeholder(R.mipmap.icon_loading)
                .fitCenter()
                .error(R.mipmap.icon_loading)
                .fallback(R.mipmap.icon_loading)
                .dontAnimate();
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window is made full width, wraps its content in height and is centered, so the
        // layout's own width does not limit the dialog.
        Window window = getWindow();
        if (window != null) {
            if (window.getAttributes() != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
            }
        }

        setContentView(R.layout.dialog_popup_banner);
        // Outside touches still cancel the dialog, because keyListener blocks only the back key.
        setCanceledOnTouchOutside(true);
        setOnKeyListener(keyListener);
        closeBtn = findViewById(R.id.btn_close);
        closeBtn.setOnClickListener(this);
        sureBtn = findViewById(R.id.btn_sure);
        sureBtn.setOnClickListener(this);

        imageView = findViewById(R.id.image);
        // Stored values are applied only when a URL was given. A null button text becomes "", so
        // setText gets no null.
        if (!TextUtils.isEmpty(imgUrl)) {
            update(imgUrl, btnStr == null ? "" : btnStr);
        }

        HiAnalytics.submitEvent(getContext(), 21800014);
    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * Both values are stored first, so a call made before onCreate is not lost. The null checks
     * skip the view updates until onCreate has bound the views.
     */
    public void update(String imgUrl, String btn) {
        this.btnStr = btn;
        this.imgUrl = imgUrl;
        if (sureBtn != null) {
            sureBtn.setText(btn);
        }

        if (imageView != null) {
            Glide.with(getContext())
                    .load(imgUrl)
                    .apply(covertImageOptions)
                    .into(imageView);
        }
    }

    @Override
    public void onClick(View v) {
        // The event is submitted before the listener check. Neither branch dismisses the dialog,
        // so closing it after a tap is left to the listener.
        if (v == closeBtn) {
            HiAnalytics.submitEvent(getContext(), 21800016);
            if (listener != null) {
                listener.clickCancel(this);
            }
        } else if (v == sureBtn) {
            HiAnalytics.submitEvent(getContext(), 21800015);
            if (listener != null) {
                listener.clickSure(this);
            }
        }
    }

    public interface DialogListener {
        void clickCancel(PopupBanner dialog);

        void clickSure(PopupBanner dialog);
    }
}
