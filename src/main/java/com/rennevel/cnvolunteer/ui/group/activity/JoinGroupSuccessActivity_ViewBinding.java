/*
 * Binds the know_btn view of a JoinGroupSuccessActivity to its no-argument onViewClicked through a
 * debouncing listener, and detaches it on unbind. A second unbind throws.
 */
package com.rennevel.cnvolunteer.ui.group.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class JoinGroupSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private JoinGroupSuccessActivity target;

  /**
   * Kept only so unbind can remove the listener.
   */
  private View view7f09021b;

  @UiThread
  public JoinGroupSuccessActivity_ViewBinding(final JoinGroupSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.know_btn, "method 'onViewClicked'");
    view7f09021b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not forwarded, because the target method takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinGroupSuccessActivity target = this.target;
    // Throws if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the button's reference to the activity.
    view7f09021b.setOnClickListener(null);
    view7f09021b = null;
  }
}
