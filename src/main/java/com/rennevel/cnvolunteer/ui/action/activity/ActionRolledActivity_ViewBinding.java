/*
 * Connects ActionRolledActivity to its layout: the constructor looks up the list and refresh views
 * by id and stores them in the activity's fields, and unbind clears them.
 */
package com.rennevel.cnvolunteer.ui.action.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActionRolledActivity_ViewBinding implements Unbinder {
  public ActionRolledActivity target;

  @UiThread
  public ActionRolledActivity_ViewBinding(ActionRolledActivity target, View source) {
    this.target = target;

    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'dataRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionRolledActivity target = this.target;
    // A second unbind throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataRv = null;
    target.refreshLayout = null;
  }
}
