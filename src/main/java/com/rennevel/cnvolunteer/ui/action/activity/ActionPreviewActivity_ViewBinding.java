/*
 * Connects an ActionPreviewActivity to its layout through ButterKnife. The constructor looks up
 * each required view by id and stores it in the activity's fields. It also sends clicks on
 * return_tv, return_iv and submit_btn to the activity's onViewClicked through debouncing
 * listeners. unbind reverses this once: it clears the activity's view fields and detaches the
 * three click listeners, so the activity no longer holds the views after teardown.
 */
package com.rennevel.cnvolunteer.ui.action.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;

public class ActionPreviewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  public ActionPreviewActivity target;

  /**
   * Views that carry click listeners are kept here so unbind can detach them later. Each one is
   * null after unbind.
   */
  public View view7f090345;

  public View view7f090348;

  public View view7f0903ce;

  @UiThread
  public ActionPreviewActivity_ViewBinding(final ActionPreviewActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing from source or the view has the wrong
    // type. A layout that lacks one of these views therefore fails at bind time, not later through
    // a null field.
    target.covertIv = Utils.findRequiredViewAsType(source, R.id.covert_iv, "field 'covertIv'", ImageView.class);
    target.statusbarView = Utils.findRequiredView(source, R.id.statusbar_view, "field 'statusbarView'");
    target.topEmpthView = Utils.findRequiredView(source, R.id.top_empth_view, "field 'topEmpthView'");
    // return_tv is both a field and a click target. It is looked up once and then cast, so the
    // same View object receives the listener.
    view = Utils.findRequiredView(source, R.id.return_tv, "field 'returnTv' and method 'onViewClicked'");
    target.returnTv = Utils.castView(view, R.id.return_tv, "field 'returnTv'", TextView.class);
    view7f090348 = view;
    // Debouncing listeners drop rapid repeat taps. All three click targets go to the single
    // onViewClicked, which has to tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.personTv = Utils.findRequiredViewAsType(source, R.id.person_tv, "field 'personTv'", TextView.class);
    target.groupLogoIv = Utils.findRequiredViewAsType(source, R.id.group_logo_iv, "field 'groupLogoIv'", CircleImageView.class);
    target.groupNameTv = Utils.findRequiredViewAsType(source, R.id.group_name_tv, "field 'groupNameTv'", TextView.class);
    target.groupActionNumTv = Utils.findRequiredViewAsType(source, R.id.group_action_num_tv, "field 'groupActionNumTv'", TextView.class);
    target.groupPersonNumTv = Utils.findRequiredViewAsType(source, R.id.group_person_num_tv, "field 'groupPersonNumTv'", TextView.class);
    target.joinGroupBtn = Utils.findRequiredViewAsType(source, R.id.join_group_btn, "field 'joinGroupBtn'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    // return_iv and submit_btn are only click targets; the activity keeps no field for either of
    // them.
    view = Utils.findRequiredView(source, R.id.return_iv, "method 'onViewClicked'");
    view7f090345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    view7f0903ce = view;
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
    ActionPreviewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.covertIv = null;
    target.statusbarView = null;
    target.topEmpthView = null;
    target.returnTv = null;
    target.nameTv = null;
    target.typeTv = null;
    target.dateTv = null;
    target.addressTv = null;
    target.personTv = null;
    target.groupLogoIv = null;
    target.groupNameTv = null;
    target.groupActionNumTv = null;
    target.groupPersonNumTv = null;
    target.joinGroupBtn = null;
    target.descTv = null;
    target.rootLayout = null;

    // Removing the listeners means the views no longer reference the activity through the
    // anonymous listener objects.
    view7f090348.setOnClickListener(null);
    view7f090348 = null;
    view7f090345.setOnClickListener(null);
    view7f090345 = null;
    view7f0903ce.setOnClickListener(null);
    view7f0903ce = null;
  }
}
