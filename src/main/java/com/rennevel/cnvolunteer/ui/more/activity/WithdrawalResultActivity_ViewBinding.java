/*
 * Connects WithdrawalResultActivity to its inflated layout. The constructor finds the price text,
 * the reason text and the success and fail layouts, and stores them in the activity's fields. It
 * then sends clicks on both the confirm and the acknowledge button to the activity's
 * onViewClicked. The two button views are kept here so unbind can later detach their listeners and
 * drop every reference, which can be done only once.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class WithdrawalResultActivity_ViewBinding implements Unbinder {
  public WithdrawalResultActivity target;

  public View sureBtnView;

  public View knowBtnView;

  @UiThread
  public WithdrawalResultActivity_ViewBinding(final WithdrawalResultActivity target, View source) {
    this.target = target;

    View view;
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successLayout'", LinearLayout.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
    target.failLayout = Utils.findRequiredViewAsType(source, R.id.fail_layout, "field 'failLayout'", LinearLayout.class);
    // Both buttons share one handler, which receives the clicked view and so can tell them apart
    // by id; a missing id fails here rather than on the first click.
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'onViewClicked'");
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.know_btn, "method 'onViewClicked'");
    knowBtnView = view;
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
    WithdrawalResultActivity target = this.target;
    // A second unbind call throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTv = null;
    target.successLayout = null;
    target.reasonTv = null;
    target.failLayout = null;

    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
    knowBtnView.setOnClickListener(null);
    knowBtnView = null;
  }
}
