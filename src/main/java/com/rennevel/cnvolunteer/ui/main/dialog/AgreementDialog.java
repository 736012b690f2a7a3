/*
 * Shows a full-width, centered consent dialog whose text contains two tappable, underlined titles,
 * and each one opens its terms page in WebActivity. onCreate sizes the window, inflates the layout
 * and blocks closing by the back key or an outside touch. It then wires the two buttons and calls
 * setRuleView to build the styled text. A button tap reports to the optional
 * AgreementDialogListener and then dismisses, so the two buttons are the only way to close the
 * dialog.
 */
package com.rennevel.cnvolunteer.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.activity.WebActivity;
import com.rennevel.cnvolunteer.utils.SpannableStringUtils;

/**
 * description: 用户协议和隐私政策弹框
 */
public class AgreementDialog extends Dialog implements View.OnClickListener {
    /**
     * Used for color lookups and to launch WebActivity from the link spans.
     */
    public Context mContext;
    /**
     * Optional; when it is null a button tap only dismisses the dialog.
     */
    public AgreementDialogListener mListener;
    /**
     * These are bound in onCreate and stay null until then, so setRuleView must not run before
     * onCreate.
     */
    public TextView sureTv;
    public TextView cancelTv;
    public TextView contentTv;

    public AgreementDialog(@NonNull Context context) {
        super(context, R.style.base_dialog_style);
        mContext = context;
    }

    /**
     * Consuming back-key events whose repeat count is zero keeps the back key from closing the
     * dialog; every other key returns false and is handled normally.
     */
    public DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window attributes are set before setContentView, and the views are looked up only after
        // it, so setRuleView, which writes into contentTv, has to run last.
        Window dialogWindow = getWindow();
        if (dialogWindow != null && dialogWindow.getAttributes() != null) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            p.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(p);
        }
        setContentView(R.layout.dialog_agreement);
        setCanceledOnTouchOutside(false);
        //点击返回键屏蔽dialog
        setOnKeyListener(keylistener);

        sureTv = (TextView) findViewById(R.id.sure_tv);
        cancelTv = (TextView) findViewById(R.id.cancel_tv);
        contentTv = (TextView) findViewById(R.id.content_tv);

        sureTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        setRuleView();
    }

    /**
     * Builds the message as a chain of segments, each appended and then styled: plain text in
     * c_333333, and the two bracketed titles as ClickableSpans. The result goes into contentTv.
     */
    public final void setRuleView() {
        SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("感谢下载使用中华志愿者APP。\n")
                .setForegroundColor(mContext.getResources().getColor(R.color.c_333333));
        builder.append("我们很重视您的个人信息和隐私保护。为了更好的保证您的个人权益，在使用我们的产品前，请您务必审慎阅读、充分理解")
                .setForegroundColor(mContext.getResources().getColor(R.color.c_333333));
        builder.append("《用户协议》").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        //打开用户协议
                        WebActivity.start(mContext, "http://app-terms.example/user.html");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // super runs first so the default link drawing applies, and then the color
                        // and underline below override it.
                        super.updateDrawState(ds);
                        ds.setColor(mContext.getResources().getColor(R.color.c_FF5050)); // 设置文字颜色
                        ds.setUnderlineText(true); // 设置下划线
                    }
                }
        );
        builder.append("、").setForegroundColor(mContext.getResources().getColor(R.color.c_333333));
        builder.append("《隐私政策》").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        //打开隐私政策
                        WebActivity.start(mContext, "http://app-terms.example/privacy.html");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(mContext.getResources().getColor(R.color.c_FF5050)); // 设置文字颜色
                        ds.setUnderlineText(true); // 设置下划线
                    }
                }
        );

        builder.append("各条款，我们会按照上述政策收集、使用和共享您的个人信息。如您同意，请点击“同意”开始接受我们的服务。").setForegroundColor(mContext.getResources().getColor(R.color.c_333333));
        contentTv.setText(builder.create());
        // Without LinkMovementMethod, taps on the spans would never reach their onClick.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void onClick(View v) {
        // The listener is called before dismiss, so its callback runs while the dialog is still
        // showing; any other view id does nothing.
        switch (v.getId()) {
            case R.id.sure_tv:
                if (mListener != null)
                    mListener.clickSure();
                dismiss();
                break;
            case R.id.cancel_tv:
                if (mListener != null)
                    mListener.clickCancel();
                dismiss();
                break;

        }
    }

    /**
     * Replaces any earlier listener, and it takes effect for the next button tap.
     */
    public void setAgreementDialogListener(AgreementDialogListener listener) {
        mListener = listener;
    }

    /**
     * clickSure fires for the agree button and clickCancel for the decline button, and the dialog
     * is dismissed right after either one.
     */
    public interface AgreementDialogListener {
        void clickSure();

        void clickCancel();
    }

}
