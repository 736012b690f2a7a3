/*
 * Feeds a pager with one DynamicCommonFragment per entry of nameList. Each fragment gets its entry
 * under the "title" argument, and the same entry serves as its tab title. The page count follows
 * the list size, and a null list gives zero pages.
 */
package com.rennevel.cnvolunteer.ui.dynamic.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.rennevel.cnvolunteer.ui.dynamic.fragment.DynamicCommonFragment;

import java.util.List;

public class DynamicCommonAdapter extends FragmentPagerAdapter {
    public List<String> nameList;

    public DynamicCommonAdapter(@NonNull FragmentManager fm, List<String> nameList) {
        super(fm);
        this.nameList = nameList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // the title reaches the new fragment through its arguments bundle.
        Bundle bundle = new Bundle();
        bundle.putString("title", nameList.get(position));
        DynamicCommonFragment dynamicCommonFragment = new DynamicCommonFragment();
        dynamicCommonFragment.setArguments(bundle);
        return dynamicCommonFragment;
    }

    @Override
    public int getCount() {
        return nameList == null ? 0 : nameList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside the list; with three names, position 4 reads name 1.
        return nameList.get(position % nameList.size());
    }
}
