/*
 * Wires ChangeBankCardActivity to its layout: it looks up each required view in source, stores it
 * in the matching target field, and attaches debounced click listeners to rule_iv, return_tv,
 * next_btn and support_bank_tv. Each of those listeners calls target.onViewClicked. The clicked
 * views are kept in fields so unbind can detach their listeners and drop every reference.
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

public class ChangeBankCardActivity_ViewBinding implements Unbinder {
  public ChangeBankCardActivity target;

  /**
   * Holds the views that got click listeners, in the order they are bound below, so unbind can
   * clear each listener.
   */
  public View view7f090363;

  public View view7f090348;

  public View view7f090292;

  public View view7f0903d0;

  @UiThread
  public ChangeBankCardActivity_ViewBinding(final ChangeBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    // rule_iv is both an injected field and a click source, so it is found once, then cast and
    // stored in both places.
    view = Utils.findRequiredView(source, R.id.rule_iv, "field 'ruleIv' and method 'onViewClicked'");
    target.ruleIv = Utils.castView(view, R.id.rule_iv, "field 'ruleIv'", ImageView.class);
    view7f090363 = view;
    // DebouncingOnClickListener drops rapid repeated taps before they reach onViewClicked.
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
    view = Utils.findRequiredView(source, R.id.return_tv, "method 'onViewClicked'");
    view7f090348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onViewClicked'");
    view7f090292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.support_bank_tv, "method 'onViewClicked'");
    view7f0903d0 = view;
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
    ChangeBankCardActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.ruleIv = null;
    target.ruleTv = null;
    target.cardNoEt = null;
    target.issuBankNameTv = null;
    target.cardTypeTv = null;
    target.phoneEt = null;

    // Listeners are removed before the references are dropped so the views no longer point back to
    // the activity.
    view7f090363.setOnClickListener(null);
    view7f090363 = null;
    view7f090348.setOnClickListener(null);
    view7f090348 = null;
    view7f090292.setOnClickListener(null);
    view7f090292 = null;
    view7f0903d0.setOnClickListener(null);
    view7f0903d0 = null;
  }
}
