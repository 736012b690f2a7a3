/*
 * Connects GroupDetailActivity's fields to its layout and routes taps on the join button and the
 * return view to onViewClicked. The constructor looks up each view by id in source and stores it
 * in the activity's fields. unbind reverses this once, clearing the fields and the two click
 * listeners.
 */
package com.rennevel.cnvolunteer.ui.group.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  public GroupDetailActivity target;

  /**
   * Holds the join button so unbind can detach its listener.
   */
  public View view7f090215;

  /**
   * Holds the return view so unbind can detach its listener.
   */
  public View view7f090348;

  @UiThread
  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description text names the field in that
    // error.
    target.statusbarView = Utils.findRequiredView(source, R.id.statusbar_view, "field 'statusbarView'");
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.appraiseRv = Utils.findRequiredViewAsType(source, R.id.appraise_rv, "field 'appraiseRv'", RecyclerView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.send_content_tv, "field 'contentEt'", EditText.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logo_iv, "field 'logoIv'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.volunteerTimeTv = Utils.findRequiredViewAsType(source, R.id.volunteer_time_tv, "field 'volunteerTimeTv'", TextView.class);
    target.actionNumTv = Utils.findRequiredViewAsType(source, R.id.action_num_tv, "field 'actionNumTv'", TextView.class);
    target.personNumTv = Utils.findRequiredViewAsType(source, R.id.person_num_tv, "field 'personNumTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    // One lookup serves both the joinBtn field and its click handler.
    view = Utils.findRequiredView(source, R.id.join_btn, "field 'joinBtn' and method 'onViewClicked'");
    target.joinBtn = Utils.castView(view, R.id.join_btn, "field 'joinBtn'", TextView.class);
    view7f090215 = view;
    // Debounced, so rapid repeated taps do not call onViewClicked twice for the same gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.appraiseNumTv = Utils.findRequiredViewAsType(source, R.id.appraise_num_tv, "field 'appraiseNumTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.main_scroll, "field 'scrollView'", NestedScrollView.class);
    // The return view has no field and is looked up only for its click.
    view = Utils.findRequiredView(source, R.id.return_tv, "method 'onViewClicked'");
    view7f090348 = view;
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
    GroupDetailActivity target = this.target;
    // A second unbind call fails here instead of clearing an activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the views' references, so the view tree can be
    // collected after the screen ends.
    target.statusbarView = null;
    target.rootLayout = null;
    target.appraiseRv = null;
    target.contentEt = null;
    target.logoIv = null;
    target.nameTv = null;
    target.addressTv = null;
    target.typeTv = null;
    target.volunteerTimeTv = null;
    target.actionNumTv = null;
    target.personNumTv = null;
    target.descTv = null;
    target.joinBtn = null;
    target.appraiseNumTv = null;
    target.scrollView = null;

    view7f090215.setOnClickListener(null);
    view7f090215 = null;
    view7f090348.setOnClickListener(null);
    view7f090348 = null;
  }
}
