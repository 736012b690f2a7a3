/*
 * Base fragment that inflates getLayoutRid, binds it with ButterKnife and then calls initView and
 * initData before returning the view.
 */
package com.rennevel.cnvolunteer.ui.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/***
 * @Description: fragment基类
 * onCreateView 顺序：inflate(getLayoutRid) -> ButterKnife.bind -> initView -> initData
 ***/
public abstract class BaseFragment extends Fragment {

    public View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here, since the fragment manager adds the returned view to the container.
        rootView = inflater.inflate(getLayoutRid(), container, false);
        ButterKnife.bind(this, rootView);
        // These run before onCreateView returns, so getView() is still null inside them; use
        // rootView instead.
        initView();
        initData();
        return rootView;
    }

    /**
     * 布局id
     */
    public abstract int getLayoutRid();

    public void initView() {
    }

    public void initData() {
    }
}
