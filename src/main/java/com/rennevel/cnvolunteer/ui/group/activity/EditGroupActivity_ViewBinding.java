/*
 * ButterKnife binding for EditGroupActivity. The constructor looks up every annotated view in the
 * source view, assigns the activity's twelve view fields, and wires four clickable views to
 * onViewClicked through debouncing listeners. Only views that carry a click keep a reference here,
 * so that unbind can remove their listeners after clearing the activity's fields. unbind may run
 * only once; a second call throws.
 */
package com.rennevel.cnvolunteer.ui.group.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;
import com.rennevel.cnvolunteer.ui.base.views.ContentSpaceEditText;

public class EditGroupActivity_ViewBinding implements Unbinder {
  public EditGroupActivity target;

  public View covertLayoutView;
  public View backBtnView;
  public View descLayoutView;
  public View submitBtnView;

  @UiThread
  public EditGroupActivity_ViewBinding(final EditGroupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // class, and the quoted text names the field in that message.
    target.addCovertTv = Utils.findRequiredViewAsType(source, R.id.add_covert_tv, "field 'addCovertTv'", TextView.class);
    target.covertIv = Utils.findRequiredViewAsType(source, R.id.covert_iv, "field 'covertIv'", CircleImageView.class);
    // covert_layout is both a field and a click target, so it is looked up once, cast for the
    // field, and kept as covertLayoutView.
    view = Utils.findRequiredView(source, R.id.covert_layout, "field 'covertLayout' and method 'onViewClicked'");
    target.covertLayout = Utils.castView(view, R.id.covert_layout, "field 'covertLayout'", LinearLayout.class);
    covertLayoutView = view;
    // Debounced, so a double tap that lands before clicks are re-enabled reaches onViewClicked
    // only once; on submit_btn this stops such a double tap from sending two edit requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.leadingNameEt = Utils.findRequiredViewAsType(source, R.id.leading_name_et, "field 'leadingNameEt'", EditText.class);
    target.leadingIdcardEt = Utils.findRequiredViewAsType(source, R.id.leading_idcard_et, "field 'leadingIdcardEt'", ContentSpaceEditText.class);
    target.leadingPhoneEt = Utils.findRequiredViewAsType(source, R.id.leading_phone_et, "field 'leadingPhoneEt'", ContentSpaceEditText.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.descNumTv = Utils.findRequiredViewAsType(source, R.id.desc_num_tv, "field 'descNumTv'", TextView.class);
    // back_btn, desc_layout and submit_btn have no fields in the activity, so only their clicks
    // are bound.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.desc_layout, "method 'onViewClicked'");
    descLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    submitBtnView = view;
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
    EditGroupActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addCovertTv = null;
    target.covertIv = null;
    target.covertLayout = null;
    target.nameTv = null;
    target.typeTv = null;
    target.cityTv = null;
    target.addressTv = null;
    target.leadingNameEt = null;
    target.leadingIdcardEt = null;
    target.leadingPhoneEt = null;
    target.descTv = null;
    target.descNumTv = null;

    // The listeners are removed so the views no longer hold the activity through the anonymous
    // classes that capture target.
    covertLayoutView.setOnClickListener(null);
    covertLayoutView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    descLayoutView.setOnClickListener(null);
    descLayoutView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
