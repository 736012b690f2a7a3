/*
 * Binds CertificateHeaderActivity's header image to its field and sends clicks on the camera and
 * gallery buttons to onViewClicked, which switches on the view id. unbind clears the field and
 * both listeners, and throws if it is called a second time.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class CertificateHeaderActivity_ViewBinding implements Unbinder {
  public CertificateHeaderActivity target;

  /**
   * This field and the next hold the camera and gallery button views, so that unbind can detach
   * their click listeners.
   */
  public View view7f0902d3;

  public View view7f09038e;

  @UiThread
  public CertificateHeaderActivity_ViewBinding(final CertificateHeaderActivity target, View source) {
    this.target = target;

    View view;
    // Only the header image is kept on the activity; the two buttons are looked up just to attach
    // listeners.
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.header_iv, "field 'headerIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.photo_btn, "method 'onViewClicked'");
    view7f0902d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_picture_btn, "method 'onViewClicked'");
    view7f09038e = view;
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
    CertificateHeaderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerIv = null;

    view7f0902d3.setOnClickListener(null);
    view7f0902d3 = null;
    view7f09038e.setOnClickListener(null);
    view7f09038e = null;
  }
}
