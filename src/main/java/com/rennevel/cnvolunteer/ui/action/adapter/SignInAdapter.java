/*
 * Pages a fixed list of SignInFragment instances through a FragmentPagerAdapter. The count is zero
 * when the list is null. clear removes, in one immediate transaction, the fragments that the
 * manager holds under this pager's tags for a container.
 */
package com.rennevel.cnvolunteer.ui.action.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.rennevel.cnvolunteer.ui.action.fragment.SignInFragment;

import java.util.List;

public class SignInAdapter extends FragmentPagerAdapter {
    public List<SignInFragment> fragmentList;
    public FragmentManager fs;
    public FragmentTransaction mCurTransaction;

    public SignInAdapter(@NonNull FragmentManager fm, List<SignInFragment> fs) {
        super(fm);
        this.fragmentList = fs;
        this.fs = fm;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return fragmentList.get(i);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    /**
     * Looks up each page by the tag built from the container id and getItemId, and removes every
     * page it finds. A null container returns without touching the manager.
     */
    public void clear(ViewGroup container){
        if (container == null){
            return;
        }
        if (fs != null) {
            if (mCurTransaction == null) {
                mCurTransaction = fs.beginTransaction();
            }
            for (int i = 0; i < getCount(); i++) {
                long itemId = getItemId(i);
                String name = makeFragmentName(container.getId(), itemId);
                Fragment fragment = fs.findFragmentByTag(name);
                if (fragment != null) {
                    mCurTransaction.remove(fragment);
                }
            }
            // Commits synchronously, so the removals are done before clear returns, and the commit
            // is still allowed after the state has been saved.
            mCurTransaction.commitNowAllowingStateLoss();
            // a committed transaction cannot be reused
            mCurTransaction = null;

        }
    }


    /**
     * Builds tags in the "android:switcher:" format. For example, view id 5 and item 2 give
     * "android:switcher:5:2".
     */
    public static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
