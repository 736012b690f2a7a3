/*
 * Binds JoinGroupMainActivity's status bar placeholder and sends clicks on the return and apply
 * views to its onViewClicked(View), which branches on the view id. unbind may run once; it clears
 * the field and both listeners so the views stop referencing the activity.
 */
package com.rennevel.cnvolunteer.ui.group.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class JoinGroupMainActivity_ViewBinding implements Unbinder {
  public JoinGroupMainActivity target;

  /**
   * Both clickable views are kept only so that unbind can detach their listeners.
   */
  public View view7f090348;

  public View view7f090342;

  @UiThread
  public JoinGroupMainActivity_ViewBinding(final JoinGroupMainActivity target, View source) {
    this.target = target;

    View view;
    // statusbarView gets no listener; the activity only resizes it.
    target.statusbarView = Utils.findRequiredView(source, R.id.statusbar_view, "field 'statusbarView'");
    view = Utils.findRequiredView(source, R.id.return_tv, "method 'onViewClicked'");
    view7f090348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.request_btn, "method 'onViewClicked'");
    view7f090342 = view;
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
    JoinGroupMainActivity target = this.target;
    // A second call throws because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusbarView = null;

    view7f090348.setOnClickListener(null);
    view7f090348 = null;
    view7f090342.setOnClickListener(null);
    view7f090342 = null;
  }
}
