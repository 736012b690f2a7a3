/*
 * Binds RechargeResultActivity's price label, success and failure layouts and reason label, and
 * routes sure_btn and know_btn to onViewClicked. Each click-only view is stored in a field so
 * unbind can remove its listener. unbind also nulls the four activity fields and throws if the
 * bindings were already cleared.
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

public class RechargeResultActivity_ViewBinding implements Unbinder {
  public RechargeResultActivity target;

  public View view7f0903d1;

  public View view7f09021b;

  @UiThread
  public RechargeResultActivity_ViewBinding(final RechargeResultActivity target, View source) {
    this.target = target;

    View view;
    // All four lookups are required, so the layout must contain both the success and the failure
    // parts.
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successLayout'", LinearLayout.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
    target.failLayout = Utils.findRequiredViewAsType(source, R.id.fail_layout, "field 'failLayout'", LinearLayout.class);
    // sure_btn and know_btn share one handler, which finishes the activity for either id.
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'onViewClicked'");
    view7f0903d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.know_btn, "method 'onViewClicked'");
    view7f09021b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, so a second unbind
    // throws.
    RechargeResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTv = null;
    target.successLayout = null;
    target.reasonTv = null;
    target.failLayout = null;

    // Listeners are removed before the view references are dropped.
    view7f0903d1.setOnClickListener(null);
    view7f0903d1 = null;
    view7f09021b.setOnClickListener(null);
    view7f09021b = null;
  }
}
