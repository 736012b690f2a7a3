/*
 * Wires UserVolunteerTimeActivity to its layout. The constructor looks up each view under the
 * source view, assigns it to the activity and hooks the return layout's click to onViewClicked();
 * unbind() reverses both. The return view is kept in a field because unbind() must detach its
 * listener, not just null the activity's fields.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds four fields of UserVolunteerTimeActivity and its return button.
 */
public class UserVolunteerTimeActivity_ViewBinding implements Unbinder {
  private UserVolunteerTimeActivity target;

  private View returnLayoutView;

  @UiThread
  public UserVolunteerTimeActivity_ViewBinding(final UserVolunteerTimeActivity target, View source) {
    this.target = target;

    View view;
    target.statusbarView = Utils.findRequiredView(source, R.id.statusbar_view, "field 'statusbarView'");
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'dataRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.return_layout, "method 'onViewClicked'");
    returnLayoutView = view;
    // DebouncingOnClickListener drops a click that comes before the main looper has run since the
    // last accepted one, so a double tap calls onViewClicked() once.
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
    UserVolunteerTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusbarView = null;
    target.timeTv = null;
    target.dataRv = null;
    target.refreshLayout = null;

    // Removing the listener releases the captured target, which would otherwise stay reachable
    // through the view.
    returnLayoutView.setOnClickListener(null);
    returnLayoutView = null;
  }
}
