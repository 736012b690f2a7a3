/*
 * Connects MyActionActivity's tab and pager fields to views in a layout. The constructor looks up
 * each view by id and type and assigns it, and unbind clears both fields and the target.
 */
package com.rennevel.cnvolunteer.ui.action.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.rennevel.cnvolunteer.R;

public class MyActionActivity_ViewBinding implements Unbinder {
  public MyActionActivity target;

  @UiThread
  public MyActionActivity_ViewBinding(MyActionActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActionActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
