/*
 * Binds the picture view of an AuthRegisterConfirmDialog and routes clicks on its cancel and
 * confirm buttons to the dialog's single onClick. The constructor throws if any of the three ids
 * is missing from the source view. unbind clears the field and both listeners once; a second call
 * throws.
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

public class AuthRegisterConfirmDialog_ViewBinding implements Unbinder {
  public AuthRegisterConfirmDialog target;

  /**
   * The two view fields let unbind reach the buttons again to remove their listeners.
   */
  public View view7f0900d0;

  public View view7f090095;

  @UiThread
  public AuthRegisterConfirmDialog_ViewBinding(final AuthRegisterConfirmDialog target,
      View source) {
    this.target = target;

    View view;
    target.picIv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'picIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onClick'");
    view7f0900d0 = view;
    // Both buttons forward the clicked view, so onClick must tell them apart by id. Debouncing
    // drops a repeat tap that arrives before the first is handled.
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
    AuthRegisterConfirmDialog target = this.target;
    // target is cleared before the views so that a repeated unbind stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picIv = null;

    view7f0900d0.setOnClickListener(null);
    view7f0900d0 = null;
    view7f090095.setOnClickListener(null);
    view7f090095 = null;
  }
}
