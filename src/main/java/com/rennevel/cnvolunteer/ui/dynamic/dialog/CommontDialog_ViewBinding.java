/*
 * Connects a CommontDialog to its content view: the constructor fills commentRv, contentEt,
 * commontNumTv and sendTv, and gives send_btn and return_iv debouncing click listeners that both
 * call the dialog's onClick. unbind clears those fields, detaches both listeners and throws if
 * called again.
 */
package com.rennevel.cnvolunteer.ui.dynamic.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class CommontDialog_ViewBinding implements Unbinder {
    public CommontDialog target;

    /**
     * Kept only so unbind can detach the listeners of send_btn and return_iv.
     */
    public View view7f090393;
    public View view7f090345;

    @UiThread
    public CommontDialog_ViewBinding(CommontDialog target, View source) {
        this.target = target;

        View view;
        target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.send_content_tv, "field 'contentEt'", EditText.class);
        target.commontNumTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'commontNumTv'", TextView.class);
        // send_btn is looked up once and serves both as sendTv and as a click source.
        view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendTv' and method 'onClick'");
        target.sendTv = Utils.castView(view, R.id.send_btn, "field 'sendTv'", TextView.class);
        view7f090393 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // return_iv has no field in the dialog; it is wired for clicks only.
        view = Utils.findRequiredView(source, R.id.return_iv, "method 'onClick'");
        view7f090345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommontDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind fail fast instead of touching cleared fields.
        this.target = null;

        target.commentRv = null;
        target.contentEt = null;
        target.commontNumTv = null;
        target.sendTv = null;

        view7f090393.setOnClickListener(null);
        view7f090393 = null;
        view7f090345.setOnClickListener(null);
        view7f090345 = null;
    }
}
