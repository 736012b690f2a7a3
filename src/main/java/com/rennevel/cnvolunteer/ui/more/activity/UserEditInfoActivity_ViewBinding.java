/*
 * Connects a UserEditInfoActivity to the views of its inflated layout and later undoes that
 * connection. The constructor fills eighteen view fields of the activity from the source view. It
 * also attaches a click listener to nine row layouts, each forwarding to the activity's
 * onViewClicked. unbind reverses both steps. The binding must be created once the layout exists
 * and before the activity reads those fields, and unbind may run only once, since a second call
 * finds target already null and throws.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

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

public class UserEditInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public UserEditInfoActivity target;

  /**
   * Rows that received a click listener, kept only so unbind can detach each listener. They are
   * not fields of the activity.
   */
  public View view7f0901b8;
  public View view7f090293;
  public View view7f090467;
  public View view7f0900f0;
  public View view7f090071;
  public View view7f0902e1;
  public View view7f0902a6;
  public View view7f09010b;
  public View view7f09015a;

  @UiThread
  public UserEditInfoActivity_ViewBinding(UserEditInfoActivity target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts to the given class. The quoted text names the
    // field in the error raised when the view is missing or has another type, so a layout lacking
    // any of these ids fails here instead of leaving a null field.
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.header_iv, "field 'headerIv'", CircleImageView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.wishTv = Utils.findRequiredViewAsType(source, R.id.wish_tv, "field 'wishTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    target.nameauthIv = Utils.findRequiredViewAsType(source, R.id.name_auth_iv, "field 'nameauthIv'", ImageView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.idcardTv = Utils.findRequiredViewAsType(source, R.id.idcard_tv, "field 'idcardTv'", TextView.class);
    target.yearmonthTv = Utils.findRequiredViewAsType(source, R.id.yearmonth_tv, "field 'yearmonthTv'", TextView.class);
    target.volunteerIdTv = Utils.findRequiredViewAsType(source, R.id.volunteer_id_tv, "field 'volunteerIdTv'", TextView.class);
    target.registerDateTv = Utils.findRequiredViewAsType(source, R.id.register_date_tv, "field 'registerDateTv'", TextView.class);
    target.politicalTv = Utils.findRequiredViewAsType(source, R.id.political_tv, "field 'politicalTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.occupationTv = Utils.findRequiredViewAsType(source, R.id.occupation_tv, "field 'occupationTv'", TextView.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'companyTv'", TextView.class);
    target.educationTv = Utils.findRequiredViewAsType(source, R.id.education_tv, "field 'educationTv'", TextView.class);
    target.noNameAuthLayout = Utils.findRequiredViewAsType(source, R.id.noname_auth_layout, "field 'noNameAuthLayout'", LinearLayout.class);
    // One local serves every clickable row. Its value is copied into the matching field right
    // after each lookup so the row can still be reached in unbind.
    View view;
    // These rows are bound only for clicks, not to an activity field, so findRequiredView is used
    // without a cast.
    view = Utils.findRequiredView(source, R.id.header_layout, "method 'onViewClicked'");
    view7f0901b8 = view;
    // The debouncing listener drops a click that arrives while an earlier one from any bound view
    // is still pending. A quick double tap on a row therefore reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view itself, so the activity learns which of the nine rows was tapped
        // only through this argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname_layout, "method 'onViewClicked'");
    view7f090293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wish_layout, "method 'onViewClicked'");
    view7f090467 = view;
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
    view = Utils.findRequiredView(source, R.id.address_layout, "method 'onViewClicked'");
    view7f090071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.political_layout, "method 'onViewClicked'");
    view7f0902e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.occupation_layout, "method 'onViewClicked'");
    view7f0902a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_layout, "method 'onViewClicked'");
    view7f09010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the nine rows. The number of rows bound here must match the view fields declared
    // above and the listener removals in unbind.
    view = Utils.findRequiredView(source, R.id.education_layout, "method 'onViewClicked'");
    view7f09015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the activity's view references and detaches every click listener, so the listeners no
   * longer call into the activity once it is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserEditInfoActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so from here on the binding no longer points at the activity and counts as
    // spent.
    this.target = null;

    // After these resets, any later use of these views by the activity fails with a
    // NullPointerException instead of touching a stale layout.
    target.headerIv = null;
    target.nicknameTv = null;
    target.wishTv = null;
    target.nameTv = null;
    target.sexTv = null;
    target.nameauthIv = null;
    target.typeTv = null;
    target.idcardTv = null;
    target.yearmonthTv = null;
    target.volunteerIdTv = null;
    target.registerDateTv = null;
    target.politicalTv = null;
    target.cityTv = null;
    target.addressTv = null;
    target.occupationTv = null;
    target.companyTv = null;
    target.educationTv = null;
    target.noNameAuthLayout = null;

    // The stored rows are still part of the layout, so each listener is removed before the
    // reference is dropped. Otherwise a row would keep a listener that calls back into the unbound
    // activity.
    view7f0901b8.setOnClickListener(null);
    view7f0901b8 = null;
    view7f090293.setOnClickListener(null);
    view7f090293 = null;
    view7f090467.setOnClickListener(null);
    view7f090467 = null;
    view7f0900f0.setOnClickListener(null);
    view7f0900f0 = null;
    view7f090071.setOnClickListener(null);
    view7f090071 = null;
    view7f0902e1.setOnClickListener(null);
    view7f0902e1 = null;
    view7f0902a6.setOnClickListener(null);
    view7f0902a6 = null;
    view7f09010b.setOnClickListener(null);
    view7f09010b = null;
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
  }
}
