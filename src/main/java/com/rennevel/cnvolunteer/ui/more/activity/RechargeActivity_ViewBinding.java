/*
 * Binds RechargeActivity's amount screen: five fields by id and type, and five clickable views
 * that all lead to onViewClicked. The three preset price views are both fields and click targets,
 * so each is found once, cast to TextView, and kept for listener removal. type_layout and next_btn
 * are bound for clicks only. unbind clears the fields and listeners once and throws if called
 * again.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats null as a repeat call.
   */
  public RechargeActivity target;

  /**
   * Each view field below is kept only so unbind can detach its listener.
   */
  public View view7f090292;

  public View view7f0902ef;

  public View view7f0902ed;

  public View view7f0902ee;

  public View view7f090435;

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    // For a view that is both a field and a click target, the description names both, so a missing
    // id reports everything that depends on it.
    view = Utils.findRequiredView(source, R.id.price_50_tv, "field 'price50Tv' and method 'onViewClicked'");
    // castView checks the type of the view already found instead of searching the layout again.
    target.price50Tv = Utils.castView(view, R.id.price_50_tv, "field 'price50Tv'", TextView.class);
    view7f0902ef = view;
    // All five listeners forward to the same onViewClicked, which switches on the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_100_tv, "field 'price100Tv' and method 'onViewClicked'");
    target.price100Tv = Utils.castView(view, R.id.price_100_tv, "field 'price100Tv'", TextView.class);
    view7f0902ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_200_tv, "field 'price200Tv' and method 'onViewClicked'");
    target.price200Tv = Utils.castView(view, R.id.price_200_tv, "field 'price200Tv'", TextView.class);
    view7f0902ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moneyEt = Utils.findRequiredViewAsType(source, R.id.money_et, "field 'moneyEt'", EditText.class);
    // type_layout has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.type_layout, "method 'onViewClicked'");
    view7f090435 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // Copying target first and then nulling the field makes a second unbind throw instead of
    // clearing the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeTv = null;
    target.price50Tv = null;
    target.price100Tv = null;
    target.price200Tv = null;
    target.moneyEt = null;

    // Listeners are removed before the view references are dropped, so no view keeps a listener
    // that holds the activity.
    view7f0902ef.setOnClickListener(null);
    view7f0902ef = null;
    view7f0902ed.setOnClickListener(null);
    view7f0902ed = null;
    view7f0902ee.setOnClickListener(null);
    view7f0902ee = null;
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
    view7f090292.setOnClickListener(null);
    view7f090292 = null;
  }
}
