/*
 * Sends a click on SupportBankDialog's close icon to its onClick and keeps that view so unbind can
 * detach the listener.
 */
package com.rennevel.cnvolunteer.ui.more.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class SupportBankDialog_ViewBinding implements Unbinder {
  public SupportBankDialog target;

  public View cancelIvView;

  @UiThread
  public SupportBankDialog_ViewBinding(final SupportBankDialog target, View source) {
    this.target = target;

    View view;
    // A layout without cancel_iv fails here with an error that names the onClick method.
    view = Utils.findRequiredView(source, R.id.cancel_iv, "method 'onClick'");
    cancelIvView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled.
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
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelIvView.setOnClickListener(null);
    cancelIvView = null;
  }
}
