/*
 * Wires ChangeBankCardResultActivity to its layout: the constructor fills the activity's
 * successLayout, reasonTv and failLayout fields from the view tree and sends clicks on know_btn to
 * onViewClicked, and unbind releases all of them. The constructor must run on the UI thread with a
 * source view that holds every one of these ids, and unbind may run only once.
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

public class ChangeBankCardResultActivity_ViewBinding implements Unbinder {
  public ChangeBankCardResultActivity target;

  public View view7f09021b;

  @UiThread
  public ChangeBankCardResultActivity_ViewBinding(final ChangeBankCardResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successLayout'", LinearLayout.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
    target.failLayout = Utils.findRequiredViewAsType(source, R.id.fail_layout, "field 'failLayout'", LinearLayout.class);
    // The quoted description is what Butter Knife reports if know_btn is absent from source, so
    // binding fails at once instead of leaving a null to surface later.
    view = Utils.findRequiredView(source, R.id.know_btn, "method 'onViewClicked'");
    view7f09021b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeBankCardResultActivity target = this.target;
    // A second unbind finds target already null and throws, so the owner must call it exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.successLayout = null;
    target.reasonTv = null;
    target.failLayout = null;

    // Removing the listener drops the anonymous class, which captures target, from the button.
    view7f09021b.setOnClickListener(null);
    view7f09021b = null;
  }
}
