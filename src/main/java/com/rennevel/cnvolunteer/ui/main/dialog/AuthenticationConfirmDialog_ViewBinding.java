/*
 * Binds the picture view of an AuthenticationConfirmDialog and routes clicks on its cancel and
 * confirm buttons to the dialog's onClick. The constructor throws if any required id is missing
 * from the source view. unbind clears the picture field and both listeners, and may run only once.
 */
package com.rennevel.cnvolunteer.ui.main.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class AuthenticationConfirmDialog_ViewBinding implements Unbinder {
  public AuthenticationConfirmDialog target;

  /**
   * These fields hold the two buttons so unbind can detach their listeners.
   */
  public View view7f0900d0;

  public View view7f090095;

  @UiThread
  public AuthenticationConfirmDialog_ViewBinding(final AuthenticationConfirmDialog target,
      View source) {
    this.target = target;

    View view;
    target.picIv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'picIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onClick'");
    view7f0900d0 = view;
    // Each listener passes the tapped view through, and onClick branches on its id. Debouncing
    // stops a rapid double tap from starting the name check activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_btn, "method 'onClick'");
    view7f090095 = view;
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
    AuthenticationConfirmDialog target = this.target;
    // A second unbind throws here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picIv = null;

    view7f0900d0.setOnClickListener(null);
    view7f0900d0 = null;
    view7f090095.setOnClickListener(null);
    view7f090095 = null;
  }
}
