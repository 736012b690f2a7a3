/*
 * Binds ActionApplySuccessActivity's views: the constructor looks up dateTv and wires the know_btn
 * click to onViewClicked. unbind releases both, so the activity no longer holds the views.
 */
package com.rennevel.cnvolunteer.ui.action.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class ActionApplySuccessActivity_ViewBinding implements Unbinder {
  public ActionApplySuccessActivity target;

  public View view7f09021b;

  @UiThread
  public ActionApplySuccessActivity_ViewBinding(final ActionApplySuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.know_btn, "method 'onViewClicked'");
    view7f09021b = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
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
    ActionApplySuccessActivity target = this.target;
    // unbind can run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTv = null;

    view7f09021b.setOnClickListener(null);
    view7f09021b = null;
  }
}
