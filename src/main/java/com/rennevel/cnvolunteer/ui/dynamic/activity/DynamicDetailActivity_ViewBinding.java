/*
 * Binds the detail screen's views onto the fields of a DynamicDetailActivity. It also routes
 * clicks on six views to that activity's single onClick(View) method, which tells them apart by
 * the view passed in. The constructor looks up each view in the source hierarchy, casts it to the
 * field's type, and keeps the six clickable views in its own fields. unbind() reverses this: it
 * nulls the activity's view fields, detaches each click listener and drops its own references, and
 * it may run only once per binding.
 */
package com.rennevel.cnvolunteer.ui.dynamic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;
import com.youth.banner.Banner;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  public DynamicDetailActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, so unbind() can remove their
   * listeners even for views the activity has no field for, such as the return button.
   */
  public View headerIvView;

  public View followTvView;

  public View loveTvView;

  public View returnIvView;

  public View userInfoLayoutView;

  public View relationLayoutView;

  @UiThread
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    target.adBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'adBanner'", Banner.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.send_content_tv, "field 'contentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.header_iv, "field 'headerIv' and method 'onClick'");
    target.headerIv = Utils.castView(view, R.id.header_iv, "field 'headerIv'", ImageView.class);
    headerIvView = view;
    // The debouncing listener ignores a second click that arrives in quick succession, so a double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.wishTv = Utils.findRequiredViewAsType(source, R.id.wish_tv, "field 'wishTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.activity_title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.activityNameTv = Utils.findRequiredViewAsType(source, R.id.activity_name_tv, "field 'activityNameTv'", TextView.class);
    target.activityIv = Utils.findRequiredViewAsType(source, R.id.activity_iv, "field 'activityIv'", ImageView.class);
    target.activityTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_time_tv, "field 'activityTimeTv'", TextView.class);
    target.activityAddressTv = Utils.findRequiredViewAsType(source, R.id.activity_address_tv, "field 'activityAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.follow_tv, "field 'followTv' and method 'onClick'");
    target.followTv = Utils.castView(view, R.id.follow_tv, "field 'followTv'", TextView.class);
    followTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commontNumTv = Utils.findRequiredViewAsType(source, R.id.commont_num_tv, "field 'commontNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.love_tv, "field 'loveTv' and method 'onClick'");
    target.loveTv = Utils.castView(view, R.id.love_tv, "field 'loveTv'", TextView.class);
    loveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.main_scroll, "field 'scrollView'", NestedScrollView.class);
    // Views that have only a click handler are found without a cast, since no activity field
    // receives them.
    view = Utils.findRequiredView(source, R.id.return_iv, "method 'onClick'");
    returnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_layout, "method 'onClick'");
    userInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_layout, "method 'onClick'");
    relationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before any other work, so a repeated call fails fast with the
    // exception instead of clearing fields twice.
    DynamicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adBanner = null;
    target.commentRv = null;
    target.contentEt = null;
    target.headerIv = null;
    target.nameTv = null;
    target.wishTv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.activityNameTv = null;
    target.activityIv = null;
    target.activityTimeTv = null;
    target.activityAddressTv = null;
    target.followTv = null;
    target.commontNumTv = null;
    target.loveTv = null;
    target.scrollView = null;

    // Removing the listeners means the anonymous listeners, which capture the activity, are no
    // longer reachable through these views after unbind.
    headerIvView.setOnClickListener(null);
    headerIvView = null;
    followTvView.setOnClickListener(null);
    followTvView = null;
    loveTvView.setOnClickListener(null);
    loveTvView = null;
    returnIvView.setOnClickListener(null);
    returnIvView = null;
    userInfoLayoutView.setOnClickListener(null);
    userInfoLayoutView = null;
    relationLayoutView.setOnClickListener(null);
    relationLayoutView = null;
  }
}
