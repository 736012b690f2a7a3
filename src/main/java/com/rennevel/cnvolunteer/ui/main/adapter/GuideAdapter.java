/*
 * Serves a fixed list of pre-built views to a ViewPager. It attaches a page's view when the pager
 * asks for it and detaches it when the page is dropped.
 */
package com.rennevel.cnvolunteer.ui.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages over a list of ready-made views, one page per view.
 */
public class GuideAdapter extends PagerAdapter {

    public List<View> mData;

    public GuideAdapter(List<View> data) {
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's key object is the view itself, which is what instantiateItem returns.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A view can have only one parent, so it must have been removed by destroyItem before it
        // is added again.
        View view = mData.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
