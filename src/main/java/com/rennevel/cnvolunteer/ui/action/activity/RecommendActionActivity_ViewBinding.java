/*
 * Binds RecommendActionActivity's RecyclerView and SmartRefreshLayout fields to views found by id
 * under source, with ButterKnife's required-view lookup. unbind nulls those fields and the stored
 * target.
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

public class RecommendActionActivity_ViewBinding implements Unbinder {
  public RecommendActionActivity target;

  @UiThread
  public RecommendActionActivity_ViewBinding(RecommendActionActivity target, View source) {
    this.target = target;

    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'dataRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendActionActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataRv = null;
    target.refreshLayout = null;
  }
}
