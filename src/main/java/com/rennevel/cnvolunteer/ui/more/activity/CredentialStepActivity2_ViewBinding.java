/*
 * Binds the click on CredentialStepActivity2's item_layout to onViewClicked. Because that handler
 * takes no arguments, the clicked view is dropped. unbind clears the listener and the activity
 * reference, and throws if it is run a second time.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class CredentialStepActivity2_ViewBinding implements Unbinder {
  public CredentialStepActivity2 target;

  public View view7f0901f5;

  @UiThread
  public CredentialStepActivity2_ViewBinding(final CredentialStepActivity2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_layout, "method 'onViewClicked'");
    view7f0901f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The tapped view is not forwarded because the handler declares no View parameter.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener is cleared first, so the view no longer holds the captured activity once target
    // is gone.
    view7f0901f5.setOnClickListener(null);
    view7f0901f5 = null;
  }
}
