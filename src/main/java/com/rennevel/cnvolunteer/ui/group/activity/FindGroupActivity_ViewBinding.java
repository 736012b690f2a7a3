/*
 * Binds FindGroupActivity's view fields and click handling to a layout root. The constructor looks
 * up each required view under source, assigns the view fields on the activity, and attaches a
 * DebouncingOnClickListener that forwards to onViewClicked. It keeps each clickable view so unbind
 * can clear the activity's fields and detach every listener.
 */
package com.rennevel.cnvolunteer.ui.group.activity;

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

public class FindGroupActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as already cleared.
   */
  public FindGroupActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  public View view7f090184;

  public View view7f090382;

  public View view7f090348;

  public View view7f090183;

  public View view7f090187;

  public View view7f090185;

  @UiThread
  public FindGroupActivity_ViewBinding(final FindGroupActivity target, View source) {
    this.target = target;

    View view;
    // If a required view is missing, the lookup fails, and the description string names the field
    // in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.groupRv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'groupRv'", RecyclerView.class);
    target.filterRv = Utils.findRequiredViewAsType(source, R.id.filter_rv, "field 'filterRv'", RecyclerView.class);
    // filter_layout is both a field and a click target, so it is looked up once and then cast to
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.filter_layout, "field 'filterLayout' and method 'onViewClicked'");
    target.filterLayout = Utils.castView(view, R.id.filter_layout, "field 'filterLayout'", LinearLayout.class);
    view7f090184 = view;
    // Every click listener here forwards to onViewClicked, and the debouncing base class drops
    // rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.gfilterTv = Utils.findRequiredViewAsType(source, R.id.gfilter_tv, "field 'gfilterTv'", TextView.class);
    // Views used only for clicks are not stored on the activity, only in this binding.
    view = Utils.findRequiredView(source, R.id.search_layout, "method 'onViewClicked'");
    view7f090382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_tv, "method 'onViewClicked'");
    view7f090348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_city_layout, "method 'onViewClicked'");
    view7f090183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_type_layout, "method 'onViewClicked'");
    view7f090187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_manager_layout, "method 'onViewClicked'");
    view7f090185 = view;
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
    FindGroupActivity target = this.target;
    // A second unbind call throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.groupRv = null;
    target.filterRv = null;
    target.filterLayout = null;
    target.cityTv = null;
    target.typeTv = null;
    target.gfilterTv = null;

    // Removing the listeners stops these views from holding a reference to the activity through
    // the anonymous listeners.
    view7f090184.setOnClickListener(null);
    view7f090184 = null;
    view7f090382.setOnClickListener(null);
    view7f090382 = null;
    view7f090348.setOnClickListener(null);
    view7f090348 = null;
    view7f090183.setOnClickListener(null);
    view7f090183 = null;
    view7f090187.setOnClickListener(null);
    view7f090187 = null;
    view7f090185.setOnClickListener(null);
    view7f090185 = null;
  }
}
