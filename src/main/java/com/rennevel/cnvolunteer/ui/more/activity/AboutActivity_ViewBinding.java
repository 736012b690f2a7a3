/*
 * Wires AboutActivity's status bar spacer, version text and return-button click to the views found
 * in source. The constructor fills the target's fields and keeps the return view so unbind can
 * detach its listener. Unbind may run only once per binding.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity target;

    /**
     * Holds the return view found in the constructor, kept only so unbind can remove its click
     * listener.
     */
    public View view7f090348;

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source lacks the id, and the quoted text names the field in
        // that error.
        target.statusbarView = Utils.findRequiredView(source, R.id.statusbar_view, "field 'statusbarView'");
        target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.return_tv, "method 'onViewClicked'");
        view7f090348 = view;
        // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession
        // before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // Clearing target first makes a second unbind fail here instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusbarView = null;
        target.codeTv = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        view7f090348.setOnClickListener(null);
        view7f090348 = null;
    }
}
