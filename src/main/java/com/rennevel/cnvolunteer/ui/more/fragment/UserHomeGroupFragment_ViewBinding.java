/*
 * Binds UserHomeGroupFragment's list and refresh layout from the inflated layout and clears both
 * on unbind.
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

public class UserHomeGroupFragment_ViewBinding implements Unbinder {
  public UserHomeGroupFragment target;

  @UiThread
  public UserHomeGroupFragment_ViewBinding(UserHomeGroupFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if data_rv or refresh_layout is missing or has a
    // different type.
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'dataRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHomeGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw rather than run twice.
    this.target = null;

    target.dataRv = null;
    target.refreshLayout = null;
  }
}
