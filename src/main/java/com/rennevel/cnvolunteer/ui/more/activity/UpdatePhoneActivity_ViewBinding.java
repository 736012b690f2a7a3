/*
 * Binds UpdatePhoneActivity's phone text field and connects update_btn to the activity's
 * argument-free onViewClicked. The button reference is kept so unbind can remove its listener.
 * unbind clears the field and that listener, and it throws if it is called a second time.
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

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  private UpdatePhoneActivity target;

  private View updateBtnView;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    // A layout without update_btn fails here with an exception naming the method, before the
    // activity's initView runs.
    view = Utils.findRequiredView(source, R.id.update_btn, "method 'onViewClicked'");
    updateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target method takes no parameter; only one
        // button routes here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, so the check turns a repeated call into an
    // IllegalStateException.
    UpdatePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;

    // Removing the listener drops the last path from the button back to the activity.
    updateBtnView.setOnClickListener(null);
    updateBtnView = null;
  }
}
