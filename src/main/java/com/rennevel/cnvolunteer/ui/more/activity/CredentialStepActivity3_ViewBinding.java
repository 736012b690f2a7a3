/*
 * Connects a CredentialStepActivity3 to its inflated views. The constructor looks up each id in
 * source, writes the views into the activity's public fields, and routes taps on return_tv and
 * download_iv to onViewClicked through DebouncingOnClickListener. unbind reverses this by nulling
 * the fields and listeners, and it may run only once.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class CredentialStepActivity3_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  public CredentialStepActivity3 target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners; download_iv has no
   * field on the activity.
   */
  public View returnTvView;
  public View downloadIvView;

  @UiThread
  public CredentialStepActivity3_ViewBinding(final CredentialStepActivity3 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the quoted description names
    // the field or method in the error. A layout change that drops a view therefore fails here, at
    // bind time.
    target.statusbarView = Utils.findRequiredView(source, R.id.statusbar_view, "field 'statusbarView'");
    view = Utils.findRequiredView(source, R.id.return_tv, "field 'returnTv' and method 'onViewClicked'");
    // castView also checks that the found view is a TextView.
    target.returnTv = Utils.castView(view, R.id.return_tv, "field 'returnTv'", TextView.class);
    returnTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    target.certtypeTv = Utils.findRequiredViewAsType(source, R.id.certtype_tv, "field 'certtypeTv'", TextView.class);
    target.certnoTv = Utils.findRequiredViewAsType(source, R.id.certno_tv, "field 'certnoTv'", TextView.class);
    target.serviceTimeTv = Utils.findRequiredViewAsType(source, R.id.service_time_tv, "field 'serviceTimeTv'", TextView.class);
    target.actionNumTv = Utils.findRequiredViewAsType(source, R.id.action_num_tv, "field 'actionNumTv'", TextView.class);
    target.actionTv1 = Utils.findRequiredViewAsType(source, R.id.action_tv1, "field 'actionTv1'", TextView.class);
    target.actionTv2 = Utils.findRequiredViewAsType(source, R.id.action_tv2, "field 'actionTv2'", TextView.class);
    target.actionTv3 = Utils.findRequiredViewAsType(source, R.id.action_tv3, "field 'actionTv3'", TextView.class);
    target.actionTv4 = Utils.findRequiredViewAsType(source, R.id.action_tv4, "field 'actionTv4'", TextView.class);
    target.actionTv5 = Utils.findRequiredViewAsType(source, R.id.action_tv5, "field 'actionTv5'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.createDateTv = Utils.findRequiredViewAsType(source, R.id.create_date_tv, "field 'createDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.download_iv, "method 'onViewClicked'");
    downloadIvView = view;
    // Both click listeners call the same onViewClicked, which tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CredentialStepActivity3 target = this.target;
    // A second call throws instead of running on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusbarView = null;
    target.returnTv = null;
    target.nameTv = null;
    target.sexTv = null;
    target.certtypeTv = null;
    target.certnoTv = null;
    target.serviceTimeTv = null;
    target.actionNumTv = null;
    target.actionTv1 = null;
    target.actionTv2 = null;
    target.actionTv3 = null;
    target.actionTv4 = null;
    target.actionTv5 = null;
    target.dateTv = null;
    target.createDateTv = null;

    returnTvView.setOnClickListener(null);
    returnTvView = null;
    downloadIvView.setOnClickListener(null);
    downloadIvView = null;
  }
}
