/*
 * Binds the header image into the step-one activity and wires the add button to its click handler
 * through a debouncing listener. It keeps the button view so unbind can detach that listener.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class CredentialStepActivity1_ViewBinding implements Unbinder {
  public CredentialStepActivity1 target;

  public View view7f09006a;

  @UiThread
  public CredentialStepActivity1_ViewBinding(final CredentialStepActivity1 target, View source) {
    this.target = target;

    View view;
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.header_iv, "field 'headerIv'", ImageView.class);
    // findRequiredView throws if add_btn is absent from the layout, naming the bound method in its
    // message.
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'onViewClicked'");
    view7f09006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    CredentialStepActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerIv = null;

    // The listener holds the activity, so it is removed from the stored button before the
    // reference is dropped.
    view7f09006a.setOnClickListener(null);
    view7f09006a = null;
  }
}
