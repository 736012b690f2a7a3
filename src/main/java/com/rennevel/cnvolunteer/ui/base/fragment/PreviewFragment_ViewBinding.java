/*
 * Connects a PreviewFragment to its inflated layout with Butter Knife: the constructor finds
 * img_iv, stores it in the fragment's imgIv field and routes its clicks to onViewClicked, and
 * unbind undoes all of it.
 */
package com.rennevel.cnvolunteer.ui.base.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.views.PhotoView;

public class PreviewFragment_ViewBinding implements Unbinder {
  public PreviewFragment target;

  public View imgIvView;

  @UiThread
  public PreviewFragment_ViewBinding(final PreviewFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_iv, "field 'imgIv' and method 'onViewClicked'");
    target.imgIv = Utils.castView(view, R.id.img_iv, "field 'imgIv'", PhotoView.class);
    imgIvView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap calls onViewClicked once.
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
    PreviewFragment target = this.target;
    // Clearing target before releasing the view makes a second unbind fail fast here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIv = null;

    imgIvView.setOnClickListener(null);
    imgIvView = null;
  }
}
