/*
 * Binds ActionLeadingActivity's status bar spacer, member list, refresh layout and search box, and
 * sends debounced clicks on the search button to onViewClicked. unbind clears those fields and
 * removes the listener.
 */
package com.rennevel.cnvolunteer.ui.action.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActionLeadingActivity_ViewBinding implements Unbinder {
  public ActionLeadingActivity target;

  public View view7f09037b;

  /**
   * Every lookup is required, so the layout passed as source must contain all five ids.
   */
  @UiThread
  public ActionLeadingActivity_ViewBinding(final ActionLeadingActivity target, View source) {
    this.target = target;

    View view;
    target.statusbarView = Utils.findRequiredView(source, R.id.statusbar_view, "field 'statusbarView'");
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'dataRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    // The search button is only a click target, not a field, so its view is kept in view7f09037b
    // just for unbind.
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
    view7f09037b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionLeadingActivity target = this.target;
    // Calling unbind twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusbarView = null;
    target.dataRv = null;
    target.refreshLayout = null;
    target.searchEt = null;

    // The listener is removed before the stored view is dropped.
    view7f09037b.setOnClickListener(null);
    view7f09037b = null;
  }
}
