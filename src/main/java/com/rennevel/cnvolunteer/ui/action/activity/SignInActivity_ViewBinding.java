/*
 * Binds the map, pager and dot container onto a SignInActivity by view id. It also routes taps on
 * the return and refresh-location layouts to the activity's onClick, and undoes all of this in
 * unbind.
 */
package com.rennevel.cnvolunteer.ui.action.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.rennevel.cnvolunteer.R;

public class SignInActivity_ViewBinding implements Unbinder {
    public SignInActivity target;

    /**
     * The clicked views are kept so that unbind can detach their listeners.
     */
    public View view7f090346;
    public View view7f09032f;

    @UiThread
    public SignInActivity_ViewBinding(final SignInActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the view is missing or has the wrong type, naming the field or
        // method in the error.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.dotLayout = Utils.findRequiredViewAsType(source, R.id.viewpager_linerlayout, "field 'dotLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.return_layout, "method 'onClick'");
        view7f090346 = view;
        // Debounced listeners pass the tapped view to onClick, which tells the two buttons apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.refresh_local_layout, "method 'onClick'");
        view7f09032f = view;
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
        SignInActivity target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mapView = null;
        target.mViewPager = null;
        target.dotLayout = null;

        view7f090346.setOnClickListener(null);
        view7f090346 = null;
        view7f09032f.setOnClickListener(null);
        view7f09032f = null;
    }
}
