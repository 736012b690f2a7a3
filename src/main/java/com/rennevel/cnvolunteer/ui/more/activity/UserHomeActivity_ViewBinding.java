/*
 * Connects a UserHomeActivity to the views of its layout. The constructor fills fifteen view
 * fields and attaches click listeners to five views, each forwarding to onViewClicked. unbind
 * clears the fields and listeners again and throws if called twice. Three views, editTv, followBtn
 * and followedTv, are both fields and click targets, so each is looked up once, cast to its field
 * type and then given a listener.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;

public class UserHomeActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. It is null after unbind, which is how a repeated unbind is detected.
   */
  public UserHomeActivity target;

  /**
   * Views carrying a click listener, kept so unbind can remove each one.
   */
  public View view7f090159;
  public View view7f090194;
  public View view7f09019a;
  public View view7f090176;
  public View view7f090196;

  @UiThread
  public UserHomeActivity_ViewBinding(UserHomeActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.header_iv, "field 'headerIv'", CircleImageView.class);
    View view;
    // The quoted text names both uses, so an error for a missing view shows that the field and the
    // handler both depend on it.
    view = Utils.findRequiredView(source, R.id.edit_tv, "field 'editTv' and method 'onViewClicked'");
    // castView checks the found view against the field type and names the field if it does not
    // match.
    target.editTv = Utils.castView(view, R.id.edit_tv, "field 'editTv'", TextView.class);
    view7f090159 = view;
    // The listener is debounced, so a quick double tap delivers one click. This matters for the
    // follow controls, where each tap starts a network request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fansNumTv = Utils.findRequiredViewAsType(source, R.id.fans_num_tv, "field 'fansNumTv'", TextView.class);
    target.followNumTv = Utils.findRequiredViewAsType(source, R.id.follow_num_tv, "field 'followNumTv'", TextView.class);
    target.goodNumTv = Utils.findRequiredViewAsType(source, R.id.good_num_tv, "field 'goodNumTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.nameAuthIv = Utils.findRequiredViewAsType(source, R.id.name_auth_iv, "field 'nameAuthIv'", ImageView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sexIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onViewClicked'");
    target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", LinearLayout.class);
    view7f090194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.followed_tv, "field 'followedTv' and method 'onViewClicked'");
    target.followedTv = Utils.castView(view, R.id.followed_tv, "field 'followedTv'", TextView.class);
    view7f09019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
    // The two count layouts are bound only for clicks, not to fields.
    view = Utils.findRequiredView(source, R.id.fans_layout, "method 'onViewClicked'");
    view7f090176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_layout, "method 'onViewClicked'");
    view7f090196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases every view field and click listener so the layout no longer calls into the activity
   * after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserHomeActivity target = this.target;
    // A second call throws here instead of failing later on the already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.rootLayout = null;
    target.headerIv = null;
    target.editTv = null;
    target.fansNumTv = null;
    target.followNumTv = null;
    target.goodNumTv = null;
    target.nameTv = null;
    target.nameAuthIv = null;
    target.descTv = null;
    target.sexIv = null;
    target.followBtn = null;
    target.followedTv = null;
    target.ageTv = null;

    // Listeners are removed before the references drop, so the views no longer call into the
    // unbound activity.
    view7f090159.setOnClickListener(null);
    view7f090159 = null;
    view7f090194.setOnClickListener(null);
    view7f090194 = null;
    view7f09019a.setOnClickListener(null);
    view7f09019a = null;
    view7f090176.setOnClickListener(null);
    view7f090176 = null;
    view7f090196.setOnClickListener(null);
    view7f090196 = null;
  }
}
