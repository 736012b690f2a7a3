/*
 * Binds BindBandCardCodeActivity's phone text, code input and code button to the views in source.
 * Clicks on both the code and confirm buttons go to onViewClicked, which tells them apart by view
 * id. unbind clears the fields, detaches both listeners and throws if called twice.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class BindBandCardCodeActivity_ViewBinding implements Unbinder {
    public BindBandCardCodeActivity target;

    /**
     * The two clickable views are kept only so unbind can remove their listeners.
     */
    public View view7f0900fc;
    public View view7f0903d1;

    @UiThread
    public BindBandCardCodeActivity_ViewBinding(final BindBandCardCodeActivity target, View source) {
        this.target = target;

        View view;
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
        // The code button is both a field and a click source, so it is found once and then cast to
        // TextView; castView fails if the view has another type.
        view = Utils.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'onViewClicked'");
        target.codeBtn = Utils.castView(view, R.id.code_btn, "field 'codeBtn'", TextView.class);
        view7f0900fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view p0 is passed through because onViewClicked switches on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure_btn, "method 'onViewClicked'");
        view7f0903d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindBandCardCodeActivity target = this.target;
        // Clearing target first makes a repeated unbind fail here rather than touching released
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneTv = null;
        target.codeEt = null;
        target.codeBtn = null;

        view7f0900fc.setOnClickListener(null);
        view7f0900fc = null;
        view7f0903d1.setOnClickListener(null);
        view7f0903d1 = null;
    }
}
