/*
 * Binds the status bar view, return text, VIP tag, avatar and date views of a UserRightsActivity
 * layout into the activity's fields, and sends clicks on the return text to onViewClicked. The
 * constructor must run on the UI thread once the layout exists, because each lookup is required
 * and throws if its id is absent. unbind undoes all of this once; a second call throws.
 */
package com.rennevel.cnvolunteer.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;

public class UserRightsActivity_ViewBinding implements Unbinder {
  public UserRightsActivity target;

  /**
   * Kept only so unbind can remove the click listener that the constructor set on the return view.
   */
  public View view7f090348;

  @UiThread
  public UserRightsActivity_ViewBinding(final UserRightsActivity target, View source) {
    this.target = target;

    View view;
    target.statusbarView = Utils.findRequiredView(source, R.id.statusbar_view, "field 'statusbarView'");
    view = Utils.findRequiredView(source, R.id.return_tv, "field 'returnTv' and method 'onViewClicked'");
    target.returnTv = Utils.castView(view, R.id.return_tv, "field 'returnTv'", TextView.class);
    view7f090348 = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.vipTagIv = Utils.findRequiredViewAsType(source, R.id.vip_tag_iv, "field 'vipTagIv'", ImageView.class);
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.header_iv, "field 'headerIv'", CircleImageView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRightsActivity target = this.target;
    // Clearing target first is what makes a second unbind fail here, not with a null pointer in
    // the lines below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusbarView = null;
    target.returnTv = null;
    target.vipTagIv = null;
    target.headerIv = null;
    target.dateTv = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer holds it.
    view7f090348.setOnClickListener(null);
    view7f090348 = null;
  }
}
