/*
 * Pages through a caller-owned list of BaseFragment instances. It reports every page as changed,
 * so a call to notifyDataSetChanged rebuilds all pages from the list's current contents.
 */
package com.rennevel.cnvolunteer.ui.base.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.rennevel.cnvolunteer.ui.base.fragment.BaseFragment;

import java.util.List;

public class FragmentAdapter extends FragmentStatePagerAdapter {

    public List<BaseFragment> list;

    public FragmentManager fs;
    public FragmentAdapter(FragmentManager fm, List<BaseFragment> list){
        super(fm);
        this.fs = fm;
        this.list = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if(list!=null && list.size()>=0) {
            // Returns the list's own instance at that index; the position must fall inside the
            // list.
            return list.get(position);
        }
        return null;
    }


    @Override
    public int getCount() {
        // A null list yields zero pages.
        if(list!=null && list.size()>=0) {
            return list.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager drop and recreate every page on notifyDataSetChanged,
        // so additions, removals and swaps in list show up after that call.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no page state is written into the pager's saved state.
        return null;
    }
}
