/*
 * Finds the dynamic list's RecyclerView and SmartRefreshLayout in the root view, stores them in
 * the fragment's fields, and nulls them on unbind.
 */
package com.rennevel.cnvolunteer.ui.more.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserHomeDyniamicFragment_ViewBinding implements Unbinder {
  public UserHomeDyniamicFragment target;

  @UiThread
  public UserHomeDyniamicFragment_ViewBinding(UserHomeDyniamicFragment target, View source) {
    this.target = target;

    // If either view is absent or has the wrong class, the lookup throws, and the field name
    // appears in the message.
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'dataRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHomeDyniamicFragment target = this.target;
    // A repeated unbind fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataRv = null;
    target.refreshLayout = null;
  }
}
