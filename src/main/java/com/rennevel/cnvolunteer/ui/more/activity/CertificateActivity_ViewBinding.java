/*
 * Binds CertificateActivity's layout views to its public fields and sends clicks on the header
 * photo, return and download views to onViewClicked. The constructor finds each required view in
 * source and assigns it. unbind clears those fields and the three click listeners, and it can
 * succeed only once.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class CertificateActivity_ViewBinding implements Unbinder {
  public CertificateActivity target;

  /**
   * This field and the two below hold the clickable header photo, return and download views, so
   * that unbind can remove their listeners.
   */
  public View view7f0901b7;

  public View view7f090345;

  public View view7f090147;

  @UiThread
  public CertificateActivity_ViewBinding(final CertificateActivity target, View source) {
    this.target = target;

    View view;
    target.statusbarView = Utils.findRequiredView(source, R.id.statusbar_view, "field 'statusbarView'");
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'idTv'", TextView.class);
    // The header photo is both a bound field and a click target. It is looked up once as a plain
    // View, stored, then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.header_iv, "field 'headerIv' and method 'onViewClicked'");
    target.headerIv = Utils.castView(view, R.id.header_iv, "field 'headerIv'", ImageView.class);
    view7f0901b7 = view;
    // Each click is forwarded to onViewClicked, which tells the three sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerAddTv = Utils.findRequiredViewAsType(source, R.id.header_add_tv, "field 'headerAddTv'", TextView.class);
    target.qrcodeIv = Utils.findRequiredViewAsType(source, R.id.qrcode_iv, "field 'qrcodeIv'", ImageView.class);
    target.frontLayout = Utils.findRequiredViewAsType(source, R.id.front_layout, "field 'frontLayout'", FrameLayout.class);
    target.backCardIv = Utils.findRequiredViewAsType(source, R.id.back_card_iv, "field 'backCardIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.return_iv, "method 'onViewClicked'");
    view7f090345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_iv, "method 'onViewClicked'");
    view7f090147 = view;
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
    CertificateActivity target = this.target;
    // A second call finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusbarView = null;
    target.nameTv = null;
    target.sexTv = null;
    target.idTv = null;
    target.headerIv = null;
    target.headerAddTv = null;
    target.qrcodeIv = null;
    target.frontLayout = null;
    target.backCardIv = null;

    // The listeners are detached from the stored views, so the activity is no longer reachable
    // through them.
    view7f0901b7.setOnClickListener(null);
    view7f0901b7 = null;
    view7f090345.setOnClickListener(null);
    view7f090345 = null;
    view7f090147.setOnClickListener(null);
    view7f090147 = null;
  }
}
