/*
 * Binds SystemActivity's four view fields from the inflated layout and sends clicks on return_tv
 * to SystemActivity.onClick through a debouncing listener. unbind nulls those fields and removes
 * the listener. It may run only once; a second call throws IllegalStateException because target is
 * already null.
 */
package com.rennevel.cnvolunteer.ui.message.activity;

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

public class SystemActivity_ViewBinding implements Unbinder {
  public SystemActivity target;

  /**
   * Holds the return_tv view so unbind can detach its click listener after the target's fields are
   * cleared.
   */
  public View view7f090331;

  @UiThread
  public SystemActivity_ViewBinding(final SystemActivity target, View source) {
    this.target = target;

    View view;
    // The quoted field descriptions are used only in the error that Butter Knife raises when a
    // required view is missing from the layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.return_tv, "field 'returnTv' and method 'onClick'");
    target.returnTv = Utils.castView(view, R.id.return_tv, "field 'returnTv'", TextView.class);
    view7f090331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.statusbarView = Utils.findRequiredView(source, R.id.statusbar_view, "field 'statusbarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.returnTv = null;
    target.refreshLayout = null;
    target.statusbarView = null;

    view7f090331.setOnClickListener(null);
    view7f090331 = null;
  }
}
