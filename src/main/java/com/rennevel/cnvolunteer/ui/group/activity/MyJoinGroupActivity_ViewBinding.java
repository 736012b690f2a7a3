/*
 * Looks up the activity's RecyclerView and SmartRefreshLayout by id in the source view and assigns
 * them to its fields, failing if either is absent; unbind sets both fields back to null.
 */
package com.rennevel.cnvolunteer.ui.group.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyJoinGroupActivity_ViewBinding implements Unbinder {
  public MyJoinGroupActivity target;

  @UiThread
  public MyJoinGroupActivity_ViewBinding(MyJoinGroupActivity target, View source) {
    this.target = target;

    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'dataRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyJoinGroupActivity target = this.target;
    // Clearing target before the fields means a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataRv = null;
    target.refreshLayout = null;
  }
}
