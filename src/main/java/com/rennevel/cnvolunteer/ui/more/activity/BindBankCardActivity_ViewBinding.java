/*
 * Connects BindBankCardActivity's view fields and click handling to the inflated layout, and
 * unbind undoes that connection. The constructor looks up each view by id and casts it to the
 * field's type. For six clickable ids it installs a listener that forwards to onViewClicked, and
 * it keeps those views so unbind can remove the listeners. unbind may run only once; after it, the
 * activity's view fields are null.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.views.ContentSpaceEditText;
import com.rennevel.cnvolunteer.ui.base.views.ScaleRoundImageView;

public class BindBankCardActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public BindBankCardActivity target;

  /**
   * These clickable views are kept only so that unbind can detach their listeners.
   */
  public View reviewView;
  public View ruleView;
  public View returnView;
  public View nextView;
  public View supportBankView;
  public View insureView;

  @UiThread
  public BindBankCardActivity_ViewBinding(BindBankCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing, so every id here
    // must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.review_tv, "field 'reviewBtn' and method 'onViewClicked'");
    target.reviewBtn = Utils.castView(view, R.id.review_tv, "field 'reviewBtn'", TextView.class);
    reviewView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps on next does not
    // send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule_iv, "field 'ruleIv' and method 'onViewClicked'");
    target.ruleIv = Utils.castView(view, R.id.rule_iv, "field 'ruleIv'", ImageView.class);
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ruleTv = Utils.findRequiredViewAsType(source, R.id.rule_tv, "field 'ruleTv'", TextView.class);
    target.cardNoEt = Utils.findRequiredViewAsType(source, R.id.card_no_et, "field 'cardNoEt'", ContentSpaceEditText.class);
    target.issuBankNameTv = Utils.findRequiredViewAsType(source, R.id.issu_bank_name_tv, "field 'issuBankNameTv'", TextView.class);
    target.cardTypeTv = Utils.findRequiredViewAsType(source, R.id.card_type_tv, "field 'cardTypeTv'", TextView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", ContentSpaceEditText.class);
    target.bannerIv = Utils.findRequiredViewAsType(source, R.id.banner_iv, "field 'bannerIv'", ScaleRoundImageView.class);
    // return_tv, next_btn, support_bank_tv and insure_tv have no field in the activity; they are
    // looked up only to forward their clicks.
    view = Utils.findRequiredView(source, R.id.return_tv, "method 'onViewClicked'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.support_bank_tv, "method 'onViewClicked'");
    supportBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.insure_tv, "method 'onViewClicked'");
    insureView = view;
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
    BindBankCardActivity target = this.target;
    // Throws on a repeated call, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The null checks in requestBanner's callbacks depend on these fields being set to null.
    target.reviewBtn = null;
    target.ruleIv = null;
    target.ruleTv = null;
    target.cardNoEt = null;
    target.issuBankNameTv = null;
    target.cardTypeTv = null;
    target.phoneEt = null;
    target.bannerIv = null;

    // Removing the listeners means the views no longer hold the anonymous listener objects, which
    // reference target.
    reviewView.setOnClickListener(null);
    reviewView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    supportBankView.setOnClickListener(null);
    supportBankView = null;
    insureView.setOnClickListener(null);
    insureView = null;
  }
}
