/*
 * Routes clicks on return_layout to ScanActivity.onViewClicked through a debouncing listener, and
 * unbind removes that listener; unbind may run only once.
 */
package com.rennevel.cnvolunteer.ui.main.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class ScanActivity_ViewBinding implements Unbinder {
  public ScanActivity target;

  public View returnLayoutView;

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // Bound for its click only, so no activity field is set and no cast is done.
    view = Utils.findRequiredView(source, R.id.return_layout, "method 'onViewClicked'");
    returnLayoutView = view;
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
    ScanActivity target = this.target;
    // A second unbind throws here instead of calling through a null view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    returnLayoutView.setOnClickListener(null);
    returnLayoutView = null;
  }
}
