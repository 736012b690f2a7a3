/*
 * Binds the activity's views by id into its public fields and sends clicks on six views to
 * onViewClicked; unbind undoes all of it. Each lookup fails at once if the id is missing or the
 * view has the wrong type. Three views are both fields and click targets. The license, ID and
 * delete views are click-only, so they are kept here just to remove their listeners. unbind may
 * run only once.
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

public class JoinGroupUploadActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  public JoinGroupUploadActivity target;

  /**
   * Held so that unbind can detach the listeners; they are not exposed to the activity.
   */
  public View auditIvView;
  public View submitBtnView;
  public View addFileLayoutView;
  public View licenseLayoutView;
  public View idcardLayoutView;
  public View fileDeleteIvView;

  @UiThread
  public JoinGroupUploadActivity_ViewBinding(final JoinGroupUploadActivity target, View source) {
    this.target = target;

    // Temporary reused for each view that needs both lookup and a listener.
    View view;
    target.licenseAddTv = Utils.findRequiredViewAsType(source, R.id.license_add_tv, "field 'licenseAddTv'", TextView.class);
    target.licenseIv = Utils.findRequiredViewAsType(source, R.id.license_iv, "field 'licenseIv'", CircleImageView.class);
    target.idcardAddTv = Utils.findRequiredViewAsType(source, R.id.idcard_add_tv, "field 'idcardAddTv'", TextView.class);
    target.idcardIv = Utils.findRequiredViewAsType(source, R.id.idcard_iv, "field 'idcardIv'", ImageView.class);
    // The view is looked up untyped first and then cast, because the same instance serves as the
    // field and as the listener holder; the description string appears in the error if it is
    // missing.
    view = Utils.findRequiredView(source, R.id.audit_iv, "field 'auditIv' and method 'onViewClicked'");
    target.auditIv = Utils.castView(view, R.id.audit_iv, "field 'auditIv'", ImageView.class);
    auditIvView = view;
    // A debouncing listener drops a click that comes right after another, so a quick double tap
    // does not run onViewClicked twice.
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
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_file_layout, "field 'addFileLayout' and method 'onViewClicked'");
    target.addFileLayout = Utils.castView(view, R.id.add_file_layout, "field 'addFileLayout'", LinearLayout.class);
    addFileLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only view: nothing is assigned to the activity, and only the local reference is kept.
    view = Utils.findRequiredView(source, R.id.license_layout, "method 'onViewClicked'");
    licenseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idcard_layout, "method 'onViewClicked'");
    idcardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.file_delete_iv, "method 'onViewClicked'");
    fileDeleteIvView = view;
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
    JoinGroupUploadActivity target = this.target;
    // A second unbind throws instead of failing on the nulled references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping view references lets the activity stop holding views that may be released.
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

    // Each listener captures target, so it is detached before the reference is dropped.
    auditIvView.setOnClickListener(null);
    auditIvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    addFileLayoutView.setOnClickListener(null);
    addFileLayoutView = null;
    licenseLayoutView.setOnClickListener(null);
    licenseLayoutView = null;
    idcardLayoutView.setOnClickListener(null);
    idcardLayoutView = null;
    fileDeleteIvView.setOnClickListener(null);
    fileDeleteIvView = null;
  }
}
