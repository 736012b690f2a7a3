/*
 * Connects PublicShakyActivity to its layout. It looks up the status bar placeholder, the refresh
 * layout and the list by id and stores them in the activity's fields, then routes taps on the back
 * view through a debouncing listener to the activity's onClick. unbind clears those fields and the
 * listener once; calling it again throws IllegalStateException.
 */
package com.rennevel.cnvolunteer.ui.dynamic.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PublicShakyActivity_ViewBinding implements Unbinder {
  public PublicShakyActivity target;

  /**
   * Held so unbind can detach the back view's listener.
   */
  public View view7f090348;

  @UiThread
  public PublicShakyActivity_ViewBinding(final PublicShakyActivity target, View source) {
    this.target = target;

    View view;
    target.statusbarView = Utils.findRequiredView(source, R.id.statusbar_view, "field 'statusbarView'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.public_shaky_rv, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.return_tv, "method 'onClick'");
    view7f090348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicShakyActivity target = this.target;
    // target is cleared before the views, so a repeated unbind fails at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusbarView = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;

    view7f090348.setOnClickListener(null);
    view7f090348 = null;
  }
}
