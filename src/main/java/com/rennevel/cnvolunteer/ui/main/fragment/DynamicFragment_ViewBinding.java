/*
 * Binds DynamicFragment's views from an inflated root. The constructor finds each required id,
 * writes it into the fragment's fields, and routes the publish button to onClick through a
 * debouncing listener. unbind nulls those fields and detaches the listener. It works only once: a
 * second call throws.
 */
package com.rennevel.cnvolunteer.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.rennevel.cnvolunteer.R;

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's fields are cleared.
   */
  private View addDynamicBtnView;

  @UiThread
  public DynamicFragment_ViewBinding(final DynamicFragment target, View source) {
    this.target = target;

    View view;
    target.statusbarView = Utils.findRequiredView(source, R.id.statusbar_view, "field 'statusbarView'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // Throws if the layout lacks this id. The message names the onClick method it was meant for.
    view = Utils.findRequiredView(source, R.id.add_dynamic_btn, "method 'onClick'");
    addDynamicBtnView = view;
    // Repeated taps in quick succession reach onClick once, so a double tap cannot start two
    // server requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the null check above.
    this.target = null;

    target.statusbarView = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    addDynamicBtnView.setOnClickListener(null);
    addDynamicBtnView = null;
  }
}
