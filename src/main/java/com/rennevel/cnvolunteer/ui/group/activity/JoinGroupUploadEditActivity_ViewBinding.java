/*
 * Binds the activity's view fields to layout views, sends six views' clicks to onViewClicked, and
 * undoes both in unbind. The constructor looks up each required view by id in source and assigns
 * it to target. auditIv, submitBtn and addFileLayout are both fields and click sources, while
 * license_layout, idcard_layout and file_delete_iv are only click sources, kept in the view7f
 * fields so unbind can detach their listeners. unbind works once; a second call throws because
 * target is already null.
 */
package com.rennevel.cnvolunteer.ui.group.activity;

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

public class JoinGroupUploadEditActivity_ViewBinding implements Unbinder {
  public JoinGroupUploadEditActivity target;

  /**
   * Each of these fields holds one clicked view from the constructor until unbind, which clears
   * its listener and then the reference.
   */
  public View view7f090091;

  public View view7f0903ce;

  public View view7f09006d;

  public View view7f090231;

  public View view7f0901d1;

  public View view7f09017a;

  @UiThread
  public JoinGroupUploadEditActivity_ViewBinding(final JoinGroupUploadEditActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, and the quoted string names the field in that error.
    target.licenseAddTv = Utils.findRequiredViewAsType(source, R.id.license_add_tv, "field 'licenseAddTv'", TextView.class);
    target.licenseIv = Utils.findRequiredViewAsType(source, R.id.license_iv, "field 'licenseIv'", CircleImageView.class);
    target.idcardAddTv = Utils.findRequiredViewAsType(source, R.id.idcard_add_tv, "field 'idcardAddTv'", TextView.class);
    target.idcardIv = Utils.findRequiredViewAsType(source, R.id.idcard_iv, "field 'idcardIv'", ImageView.class);
    // For a view that is both a field and a click source, a single lookup serves both: castView
    // types it for the field, and the same View gets the listener.
    view = Utils.findRequiredView(source, R.id.audit_iv, "field 'auditIv' and method 'onViewClicked'");
    target.auditIv = Utils.castView(view, R.id.audit_iv, "field 'auditIv'", ImageView.class);
    view7f090091 = view;
    // DebouncingOnClickListener drops a tap that comes right after another, and passing p0 lets
    // onViewClicked switch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fileNameTv = Utils.findRequiredViewAsType(source, R.id.file_name_tv, "field 'fileNameTv'", TextView.class);
    target.fileSizeTv = Utils.findRequiredViewAsType(source, R.id.file_size_tv, "field 'fileSizeTv'", TextView.class);
    target.fileLayout = Utils.findRequiredViewAsType(source, R.id.file_layout, "field 'fileLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    view7f0903ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_file_layout, "field 'addFileLayout' and method 'onViewClicked'");
    target.addFileLayout = Utils.castView(view, R.id.add_file_layout, "field 'addFileLayout'", LinearLayout.class);
    view7f09006d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No activity field is bound here. The lookup only fails fast if the id is missing and gives
    // the listener a view to attach to.
    view = Utils.findRequiredView(source, R.id.license_layout, "method 'onViewClicked'");
    view7f090231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idcard_layout, "method 'onViewClicked'");
    view7f0901d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.file_delete_iv, "method 'onViewClicked'");
    view7f09017a = view;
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
    JoinGroupUploadEditActivity target = this.target;
    // Catches a repeated unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind.
    target.licenseAddTv = null;
    target.licenseIv = null;
    target.idcardAddTv = null;
    target.idcardIv = null;
    target.auditIv = null;
    target.fileNameTv = null;
    target.fileSizeTv = null;
    target.fileLayout = null;
    target.submitBtn = null;
    target.addFileLayout = null;

    // The listeners are removed before the references are dropped, because each one captures
    // target and would otherwise still call onViewClicked.
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
    view7f0903ce.setOnClickListener(null);
    view7f0903ce = null;
    view7f09006d.setOnClickListener(null);
    view7f09006d = null;
    view7f090231.setOnClickListener(null);
    view7f090231 = null;
    view7f0901d1.setOnClickListener(null);
    view7f0901d1 = null;
    view7f09017a.setOnClickListener(null);
    view7f09017a = null;
  }
}
