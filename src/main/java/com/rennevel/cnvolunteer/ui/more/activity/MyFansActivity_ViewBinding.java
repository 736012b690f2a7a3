/*
 * Connects MyFansActivity's list and refresh-layout fields to views found under the given source
 * view, and clears them again in unbind(). The target field is cleared on unbind, and that null
 * target marks a binding that has already been released.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFansActivity_ViewBinding implements Unbinder {
  public MyFansActivity target;

  @UiThread
  public MyFansActivity_ViewBinding(MyFansActivity target, View source) {
    this.target = target;

    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'dataRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MyFansActivity target = this.target;
    // A second unbind() throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataRv = null;
    target.refreshLayout = null;
  }
}
