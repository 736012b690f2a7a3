/*
 * Binds BindBandResultActivity's prompt, layouts and reason text, and sends clicks from the
 * confirm and know buttons to onClick. The constructor stores target and both clickable views.
 * unbind nulls each bound field, detaches both listeners and rejects a second call with
 * IllegalStateException.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class BindBandResultActivity_ViewBinding implements Unbinder {
    public BindBandResultActivity target;

    /**
     * Kept only so unbind can detach the listeners from the confirm and know buttons.
     */
    public View view7f0903d1;
    public View view7f09021b;

    @UiThread
    public BindBandResultActivity_ViewBinding(final BindBandResultActivity target, View source) {
        this.target = target;

        View view;
        target.promptTv = Utils.findRequiredViewAsType(source, R.id.result_prompt_tv, "field 'promptTv'", TextView.class);
        // sure_btn is both the submitTv field and a click source, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.sure_btn, "field 'submitTv' and method 'onClick'");
        target.submitTv = Utils.castView(view, R.id.sure_btn, "field 'submitTv'", TextView.class);
        view7f0903d1 = view;
        // Both listeners call the same onClick, so the two buttons behave identically.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These required lookups throw if the layout lacks the id, naming the field in the error.
        target.failLayout = Utils.findRequiredViewAsType(source, R.id.fail_layout, "field 'failLayout'", LinearLayout.class);
        target.successLayout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successLayout'", LinearLayout.class);
        target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.know_btn, "method 'onClick'");
        view7f09021b = view;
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
        BindBandResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a repeated unbind reaches the exception above rather than
        // touching released fields.
        this.target = null;

        target.promptTv = null;
        target.submitTv = null;
        target.failLayout = null;
        target.successLayout = null;
        target.reasonTv = null;

        // Clearing the listeners drops their captured reference to the activity.
        view7f0903d1.setOnClickListener(null);
        view7f0903d1 = null;
        view7f09021b.setOnClickListener(null);
        view7f09021b = null;
    }
}
