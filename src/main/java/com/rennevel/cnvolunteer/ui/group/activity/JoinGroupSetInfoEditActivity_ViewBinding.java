/*
 * Connects a JoinGroupSetInfoEditActivity to its layout. The constructor looks up each annotated
 * field by id in the source view and fails if a view is missing. It also attaches debouncing click
 * listeners to five views, all forwarding to onViewClicked. unbind clears those fields and
 * listeners and nulls the target, so a second unbind throws.
 */
package com.rennevel.cnvolunteer.ui.group.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;

public class JoinGroupSetInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  private JoinGroupSetInfoEditActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener later.
   */
  private View view7f09011e;

  private View view7f090435;

  private View view7f0900f0;

  private View view7f090135;

  private View view7f090292;

  @UiThread
  public JoinGroupSetInfoEditActivity_ViewBinding(final JoinGroupSetInfoEditActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.addCovertTv = Utils.findRequiredViewAsType(source, R.id.add_covert_tv, "field 'addCovertTv'", TextView.class);
    target.covertIv = Utils.findRequiredViewAsType(source, R.id.covert_iv, "field 'covertIv'", CircleImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'addressEt'", EditText.class);
    target.leadingNameEt = Utils.findRequiredViewAsType(source, R.id.leading_name_et, "field 'leadingNameEt'", EditText.class);
    target.leadingIdcardEt = Utils.findRequiredViewAsType(source, R.id.leading_idcard_et, "field 'leadingIdcardEt'", EditText.class);
    target.leadingPhoneEt = Utils.findRequiredViewAsType(source, R.id.leading_phone_et, "field 'leadingPhoneEt'", EditText.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.descNumTv = Utils.findRequiredViewAsType(source, R.id.desc_num_tv, "field 'descNumTv'", TextView.class);
    // The clicked view is passed through, so onViewClicked can switch on its id to tell the five
    // sources apart.
    view = Utils.findRequiredView(source, R.id.covert_layout, "method 'onViewClicked'");
    view7f09011e = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_layout, "method 'onViewClicked'");
    view7f090435 = view;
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
    view = Utils.findRequiredView(source, R.id.desc_layout, "method 'onViewClicked'");
    view7f090135 = view;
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
    JoinGroupSetInfoEditActivity target = this.target;
    // Guards against a second unbind, since the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.addCovertTv = null;
    target.covertIv = null;
    target.nameEt = null;
    target.typeTv = null;
    target.cityTv = null;
    target.addressEt = null;
    target.leadingNameEt = null;
    target.leadingIdcardEt = null;
    target.leadingPhoneEt = null;
    target.descTv = null;
    target.descNumTv = null;

    // Removing the listeners drops the views' references to the target held by the anonymous
    // listeners.
    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
    view7f0900f0.setOnClickListener(null);
    view7f0900f0 = null;
    view7f090135.setOnClickListener(null);
    view7f090135 = null;
    view7f090292.setOnClickListener(null);
    view7f090292 = null;
  }
}
