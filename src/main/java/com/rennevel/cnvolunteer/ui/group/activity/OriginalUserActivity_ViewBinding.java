/*
 * Binds the two views of OriginalUserActivity for ButterKnife. The constructor finds data_rv and
 * refresh_layout in the source view and assigns them to the activity's fields, and it fails if
 * either view is missing or has the wrong type. unbind clears both fields and the stored target.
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

public class OriginalUserActivity_ViewBinding implements Unbinder {
  public OriginalUserActivity target;

  @UiThread
  public OriginalUserActivity_ViewBinding(OriginalUserActivity target, View source) {
    this.target = target;

    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'dataRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OriginalUserActivity target = this.target;
    // A second call to unbind finds the target already null and throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataRv = null;
    target.refreshLayout = null;
  }
}
