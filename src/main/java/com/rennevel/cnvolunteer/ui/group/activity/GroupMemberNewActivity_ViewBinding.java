/*
 * Binds and releases GroupMemberNewActivity's two view fields. The constructor looks up data_rv
 * and refresh_layout in the source view, and unbind sets them to null so the activity no longer
 * references those views. unbind may run only once; a second call throws.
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

public class GroupMemberNewActivity_ViewBinding implements Unbinder {
  public GroupMemberNewActivity target;

  @UiThread
  public GroupMemberNewActivity_ViewBinding(GroupMemberNewActivity target, View source) {
    this.target = target;

    // Throws at bind time if the view is missing or has the wrong type.
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'dataRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataRv = null;
    target.refreshLayout = null;
  }
}
