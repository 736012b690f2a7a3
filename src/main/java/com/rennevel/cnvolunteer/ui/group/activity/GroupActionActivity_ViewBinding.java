/*
 * Connects GroupActionActivity's view fields and click handler to the inflated layout. The
 * constructor looks up each view by id in source, failing if one is missing or of the wrong type,
 * and stores it on the target. It attaches debounced click listeners to the return and add views,
 * and both call target.onViewClicked. Those two views are kept so unbind can detach their
 * listeners. unbind also nulls every bound field and can run only once.
 */
package com.rennevel.cnvolunteer.ui.group.activity;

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

public class GroupActionActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null and uses that to reject a second call.
   */
  public GroupActionActivity target;

  /**
   * Views kept only so that unbind can remove the click listeners set on them.
   */
  public View returnTvClick;
  public View addBtnClick;

  @UiThread
  public GroupActionActivity_ViewBinding(final GroupActionActivity target, View source) {
    this.target = target;

    View view;
    target.statusbarView = Utils.findRequiredView(source, R.id.statusbar_view, "field 'statusbarView'");
    view = Utils.findRequiredView(source, R.id.return_tv, "field 'returnTv' and method 'onViewClicked'");
    target.returnTv = Utils.castView(view, R.id.return_tv, "field 'returnTv'", TextView.class);
    returnTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'dataRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClicked'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", TextView.class);
    addBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupActionActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusbarView = null;
    target.returnTv = null;
    target.dataRv = null;
    target.refreshLayout = null;
    target.addBtn = null;

    returnTvClick.setOnClickListener(null);
    returnTvClick = null;
    addBtnClick.setOnClickListener(null);
    addBtnClick = null;
  }
}
