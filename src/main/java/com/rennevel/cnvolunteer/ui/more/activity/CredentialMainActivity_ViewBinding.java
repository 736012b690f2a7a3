/*
 * Connects CredentialMainActivity's return, history and confirm buttons to its single
 * onViewClicked handler, which tells them apart by view id. Each button view is kept in a field so
 * that unbind can remove its listener and drop the reference. The constructor needs all three ids
 * to be present in source.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class CredentialMainActivity_ViewBinding implements Unbinder {
  public CredentialMainActivity target;

  public View view7f090348;

  public View view7f0901bc;

  public View view7f0903d1;

  @UiThread
  public CredentialMainActivity_ViewBinding(final CredentialMainActivity target, View source) {
    this.target = target;

    View view;
    // All three lookups use the same description, naming the handler method, for Butter Knife's
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.return_tv, "method 'onViewClicked'");
    view7f090348 = view;
    // The debouncing listener passes the tapped view to doClick, and onViewClicked switches on
    // that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_btn, "method 'onViewClicked'");
    view7f0901bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'onViewClicked'");
    view7f0903d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each button's listener is removed before its field is nulled, so the views stop reaching the
    // activity through the captured target.
    view7f090348.setOnClickListener(null);
    view7f090348 = null;
    view7f0901bc.setOnClickListener(null);
    view7f0901bc = null;
    view7f0903d1.setOnClickListener(null);
    view7f0903d1 = null;
  }
}
