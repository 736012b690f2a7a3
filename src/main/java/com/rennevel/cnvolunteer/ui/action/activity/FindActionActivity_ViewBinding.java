/*
 * Binds a FindActionActivity to its layout with ButterKnife. The constructor stores the refresh
 * layout, the two RecyclerViews, the filter overlay and the three filter labels in the activity's
 * fields. It also routes clicks from filter_layout, return_tv, city_layout, type_layout,
 * gfilter_layout and search_layout to onViewClicked through debouncing listeners. unbind clears
 * those fields and detaches all six listeners, and it may run only once.
 */
package com.rennevel.cnvolunteer.ui.action.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindActionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  public FindActionActivity target;

  /**
   * Each of these fields holds one clicked view so that unbind can remove its listener.
   */
  public View view7f090348;

  public View view7f0901a1;

  public View view7f0900f0;

  public View view7f090435;

  public View view7f090184;

  public View view7f090382;

  @UiThread
  public FindActionActivity_ViewBinding(final FindActionActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, makes the lookup throw here at bind time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.actionRv = Utils.findRequiredViewAsType(source, R.id.action_rv, "field 'actionRv'", RecyclerView.class);
    // filter_layout is both a field and a click target, so one lookup serves both the cast and the
    // listener. Its clicks let onViewClicked close the filter overlay.
    view = Utils.findRequiredView(source, R.id.filter_layout, "field 'filterLayout' and method 'onViewClicked'");
    target.filterLayout = Utils.castView(view, R.id.filter_layout, "field 'filterLayout'", LinearLayout.class);
    view7f090184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.filterRv = Utils.findRequiredViewAsType(source, R.id.filter_rv, "field 'filterRv'", RecyclerView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.gfilterTv = Utils.findRequiredViewAsType(source, R.id.gfilter_tv, "field 'gfilterTv'", TextView.class);
    // The remaining click targets have no activity field; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.return_tv, "method 'onViewClicked'");
    view7f090348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_layout, "method 'onViewClicked'");
    view7f0900f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_layout, "method 'onViewClicked'");
    view7f090435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gfilter_layout, "method 'onViewClicked'");
    view7f0901a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_layout, "method 'onViewClicked'");
    view7f090382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindActionActivity target = this.target;
    // Calling unbind twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.actionRv = null;
    target.filterLayout = null;
    target.filterRv = null;
    target.cityTv = null;
    target.typeTv = null;
    target.gfilterTv = null;

    // Detaching the listeners removes the views' references to the activity.
    view7f090184.setOnClickListener(null);
    view7f090184 = null;
    view7f090348.setOnClickListener(null);
    view7f090348 = null;
    view7f0900f0.setOnClickListener(null);
    view7f0900f0 = null;
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
    view7f0901a1.setOnClickListener(null);
    view7f0901a1 = null;
    view7f090382.setOnClickListener(null);
    view7f090382 = null;
  }
}
