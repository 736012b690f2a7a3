/*
 * Attaches UserTrainingTimeActivity's status bar spacer, total-time text, refresh layout and
 * record list to views looked up by id in the given tree, and routes return-control taps to
 * onViewClicked. unbind reverses this by clearing the fields and detaching the listener. It can
 * run only once, because it clears the target before anything else.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserTrainingTimeActivity_ViewBinding implements Unbinder {
  public UserTrainingTimeActivity target;

  /**
   * Holds the return control so that its click listener can be detached in unbind.
   */
  public View view7f090346;

  @UiThread
  public UserTrainingTimeActivity_ViewBinding(final UserTrainingTimeActivity target, View source) {
    this.target = target;

    View view;
    // Lookups require each id to exist in source; the quoted text identifies the field or method
    // if one is missing.
    target.statusbarView = Utils.findRequiredView(source, R.id.statusbar_view, "field 'statusbarView'");
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'dataRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.return_layout, "method 'onViewClicked'");
    view7f090346 = view;
    // The debouncing listener stops a quick burst of taps from calling onViewClicked more than
    // once at a time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTrainingTimeActivity target = this.target;
    // A repeated unbind finds no target and fails here instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusbarView = null;
    target.timeTv = null;
    target.refreshLayout = null;
    target.dataRv = null;

    view7f090346.setOnClickListener(null);
    view7f090346 = null;
  }
}
