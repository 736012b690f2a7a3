/*
 * Connects HomeFragment's annotated fields and its click handler to the views of an inflated
 * layout, and later disconnects them. The constructor looks up each id in the source view, and the
 * ButterKnife Utils calls fail when a required view is missing or has the wrong type. It stores
 * each view in the fragment's public fields and gives each of the nine clickable ids a debouncing
 * listener that forwards to onViewClicked. unbind nulls every field the constructor set, and a
 * second call throws because target is cleared first.
 */
package com.rennevel.cnvolunteer.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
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
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; it is set to null in unbind, and a null value marks
   * the binding as already cleared.
   */
  public HomeFragment target;

  /**
   * Each clickable view is kept here, even when the fragment also holds it, so unbind can still
   * remove its listener after the fragment's fields are nulled.
   */
  public View cityTvView;

  public View actionMoreTvView;

  public View cardLayoutView;

  public View scanIvView;

  public View searchLayoutView;

  public View findActionTvView;

  public View findGroupTvView;

  public View findCnvolunteerTvView;

  public View joinLayoutView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.statusbarView = Utils.findRequiredView(source, R.id.statusbar_view, "field 'statusbarView'");
    // The description names both the field and the method, so the error for a missing view says
    // which bindings needed it.
    view = Utils.findRequiredView(source, R.id.city_tv, "field 'cityTv' and method 'onViewClicked'");
    target.cityTv = Utils.castView(view, R.id.city_tv, "field 'cityTv'", TextView.class);
    cityTvView = view;
    // Passes the clicked view through unchanged, so the fragment's switch on its id chooses the
    // branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.adBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'adBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.action_more_tv, "field 'actionMoreTv' and method 'onViewClicked'");
    target.actionMoreTv = Utils.castView(view, R.id.action_more_tv, "field 'actionMoreTv'", TextView.class);
    actionMoreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.actionRv = Utils.findRequiredViewAsType(source, R.id.action_rv, "field 'actionRv'", RecyclerView.class);
    target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodataLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.adIv = Utils.findRequiredViewAsType(source, R.id.ad_iv, "field 'adIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.auth_layout, "field 'cardLayout' and method 'onViewClicked'");
    target.cardLayout = Utils.castView(view, R.id.auth_layout, "field 'cardLayout'", LinearLayout.class);
    cardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardTitle = Utils.findRequiredViewAsType(source, R.id.card_title, "field 'cardTitle'", TextView.class);
    target.cardTips = Utils.findRequiredViewAsType(source, R.id.card_tips, "field 'cardTips'", TextView.class);
    // From here on the views have no field in the fragment; only their click handler is bound.
    view = Utils.findRequiredView(source, R.id.scan_iv, "method 'onViewClicked'");
    scanIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_layout, "method 'onViewClicked'");
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_action_tv, "method 'onViewClicked'");
    findActionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_group_tv, "method 'onViewClicked'");
    findGroupTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_cnvolunteer_tv, "method 'onViewClicked'");
    findCnvolunteerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_layout, "method 'onViewClicked'");
    joinLayoutView = view;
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
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // fragment.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the fragment's view fields read null, which the fragment's callbacks check
    // for on nodataLayout, adIv and cityTv.
    target.statusbarView = null;
    target.cityTv = null;
    target.adBanner = null;
    target.actionMoreTv = null;
    target.actionRv = null;
    target.nodataLayout = null;
    target.refreshLayout = null;
    target.adIv = null;
    target.cardLayout = null;
    target.cardTitle = null;
    target.cardTips = null;

    // Removing each listener drops the views' link back to this binding and the fragment, and
    // nulling the field releases the view held here.
    cityTvView.setOnClickListener(null);
    cityTvView = null;
    actionMoreTvView.setOnClickListener(null);
    actionMoreTvView = null;
    cardLayoutView.setOnClickListener(null);
    cardLayoutView = null;
    scanIvView.setOnClickListener(null);
    scanIvView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    findActionTvView.setOnClickListener(null);
    findActionTvView = null;
    findGroupTvView.setOnClickListener(null);
    findGroupTvView = null;
    findCnvolunteerTvView.setOnClickListener(null);
    findCnvolunteerTvView = null;
    joinLayoutView.setOnClickListener(null);
    joinLayoutView = null;
  }
}
