/*
 * Provides a search screen that keeps a keyword history and shows results in two tabbed pages. On
 * start it loads the history from shared preferences as a JSON list, fills a four-column grid with
 * it, then builds the tabs and a pager of two search fragments. A typed search or a tapped history
 * entry moves that keyword to the front of the list, saves the list back, swaps the history panel
 * for the results panel and passes the keyword to both fragments. The tab strip and the pager
 * follow each other through the listeners set up in setTabLayout and setViewPager.
 */
package com.rennevel.cnvolunteer.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.adapter.FragmentAdapter;
import com.rennevel.cnvolunteer.ui.base.dialog.AlertDialog;
import com.rennevel.cnvolunteer.ui.base.fragment.BaseFragment;
import com.rennevel.cnvolunteer.ui.main.adapter.SearchHistoryAdapter;
import com.rennevel.cnvolunteer.ui.main.fragment.SearchActionFragment;
import com.rennevel.cnvolunteer.ui.main.fragment.SearchGroupFragment;
import com.rennevel.cnvolunteer.utils.JsonUtils;
import com.rennevel.cnvolunteer.utils.SharePreferUtil;
import com.rennevel.cnvolunteer.utils.StringUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.rennevel.cnvolunteer.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MainSearchActivity extends BaseActivity {
    @BindView(R.id.search_et)
    public EditText searchEt;
    @BindView(R.id.history_delete_iv)
    public ImageView historyDeleteIv;
    @BindView(R.id.history_rv)
    public RecyclerView historyRv;
    @BindView(R.id.history_layout)
    public LinearLayout historyLayout;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.search_layout)
    public LinearLayout searchLayout;
    @BindView(R.id.history_nodata_tv)
    public TextView historyNodataTv;
    /**
     * Index of the selected tab; set in onTabSelected and compared with the pager's current page
     * so the pager only moves when the two differ.
     */
    public int curPosition = 0;
    public SearchHistoryAdapter mAdapter;
    /**
     * Search history, newest first; the same list is handed to the history adapter and is written
     * to preferences as JSON after each change.
     */
    public List<String> keyHistorys = new ArrayList<>();

    // fragment
    public List<BaseFragment> list_fragment ;
    /**
     * Both fragments are created in setViewPager during initView and receive every keyword
     * searched on this screen.
     */
    public SearchActionFragment searchActionFragment;
    public SearchGroupFragment searchGroupFragment;

    public static void start(Activity mActivity) {
        Intent intent = new Intent(mActivity, MainSearchActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_search;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();
        // keyword histroy
        String keyStr = StringUtils.getValue(SharePreferUtil.getParam(this, "sp_key_search_history", ""));
        // An empty stored value means no history, so the grid and delete icon are hidden and the
        // no-data text is shown. Otherwise the JSON is parsed into a new list that replaces the
        // empty default.
        if (TextUtils.isEmpty(keyStr)) {
            historyNodataTv.setVisibility(View.VISIBLE);
            historyRv.setVisibility(View.GONE);
            historyDeleteIv.setVisibility(View.GONE);
        }else {
            historyNodataTv.setVisibility(View.GONE);
            historyRv.setVisibility(View.VISIBLE);
            historyDeleteIv.setVisibility(View.VISIBLE);
            keyHistorys = JsonUtils.gsonToBean(keyStr, ArrayList.class);
        }
        // Runs after the history is loaded so the adapter receives the parsed list rather than the
        // empty default; the tabs are built before the pager so its page listener has tabs to
        // select.
        initHistoryRv();

        // tablayout
        setTabLayout();
        // viewpager
        setViewPager();
    }

    /**
     * Sets up the history grid with four keywords per row. Tapping an entry reruns that search
     * after moving it to the front: for a history of [a, b, c], tapping c gives [c, a, b], which
     * is saved before the search starts.
     */
    public final void initHistoryRv() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        historyRv.setLayoutManager(layoutManager);
        mAdapter = new SearchHistoryAdapter(keyHistorys);
        historyRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                String keyword = keyHistorys.get(position);
                keyHistorys.remove(position);
                // 将点击的添加至最前面
                keyHistorys.add(0, keyword);
                SharePreferUtil.setParam(MainSearchActivity.this,"sp_key_search_history", JsonUtils.getJsonStr(keyHistorys));
                searchLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                searchGroupFragment.searchKeyword(keyword);
                searchActionFragment.searchKeyword(keyword);
            }
        });
    }

    /**
     * Adds one tab per name with a custom text view, styling the first as selected and the rest as
     * normal. The names must stay in the same order as the fragments added in setViewPager, since
     * a tab's position is used as the page index.
     */
    public final void setTabLayout() {
        String[] tabNames = new String[]{"活动", "志愿组织"};
        for (int i = 0; i < tabNames.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (null == tab)
                continue;
            tab.setCustomView(R.layout.view_tablayout_item);
            View customView = tab.getCustomView();
            if (null == customView)
                continue;
            TextView tabTV = customView.findViewById(R.id.tab_tv);
            tabTV.setText(tabNames[i]);
            // 设置字体大小
            if (i == 0) {
                tabTV.setTextAppearance(this, R.style.tablayout_select_tab);
            } else {
                tabTV.setTextAppearance(this, R.style.tablayout_normal_tab);
            }
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                curPosition = tab.getPosition();
                // A tab without a custom view gets one here so the restyling below has a TextView
                // to work on.
                if (null == tab.getCustomView())
                    tab.setCustomView(R.layout.view_tablayout_item);
                TextView tabTV = tab.getCustomView().findViewById(R.id.tab_tv);
                // 设置字体大小
                tabTV.setTextAppearance(MainSearchActivity.this, R.style.tablayout_select_tab);
                // The guard skips the call when the pager already shows this page, as happens when
                // a swipe selected the tab through the page listener.
                if (curPosition != viewPager.getCurrentItem()) {
                    viewPager.setCurrentItem(curPosition);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (null == tab.getCustomView())
                    tab.setCustomView(R.layout.view_tablayout_item);

                TextView tabTV = tab.getCustomView().findViewById(R.id.tab_tv);
                tabTV.setTextAppearance(MainSearchActivity.this, R.style.tablayout_normal_tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Builds the pager with the action fragment at index 0 and the group fragment at index 1,
     * matching the tab indices. The page listener selects the matching tab on each swipe, while
     * onTabSelected moves the pager on each tab tap.
     */
    public final void setViewPager() {
        list_fragment = new ArrayList<>();
        searchActionFragment = new SearchActionFragment();
        searchGroupFragment = new SearchGroupFragment();
        list_fragment.add(searchActionFragment);
        list_fragment.add(searchGroupFragment);
        FragmentAdapter myAdapter = new FragmentAdapter(getSupportFragmentManager(), list_fragment);
        viewPager.setAdapter(myAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    /**
     * Handles the back icon, the clear-history icon and the search button, all routed here by the
     * view binding.
     */
    @OnClick({R.id.history_delete_iv, R.id.return_iv, R.id.search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_iv:
                finish();
                break;
            case R.id.history_delete_iv: // clear history
                // Clearing waits for confirmation in a dialog; cancelling only dismisses it and
                // leaves the history as it was.
                AlertDialog dialog = new AlertDialog(this);
                dialog.setContentTxt("确认删除所有的搜索历史吗？");
                dialog.setSureAndCancelTxt("删除", "取消");
                dialog.setAlertDialogListener(new AlertDialog.AlertDialogListener() {
                    @Override
                    public void clickSure() {
                        dialog.dismiss();
                        // Clearing the shared list and notifying the adapter empties the grid;
                        // storing an empty string makes the next start show the no-data text.
                        keyHistorys.clear();
                        mAdapter.notifyDataSetChanged();
                        historyRv.setVisibility(View.GONE);
                        historyDeleteIv.setVisibility(View.GONE);
                        historyNodataTv.setVisibility(View.VISIBLE);
                        SharePreferUtil.setParam(MainSearchActivity.this,
                                "sp_key_search_history", "");
                        ToastUtils.show(MainSearchActivity.this, "删除成功");
                    }

                    @Override
                    public void clickCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.search_btn:
                ViewUtils.hideSoftInput(this, searchEt);
                String searchStr = searchEt.getText().toString();
                // An empty search box shows a toast and changes nothing.
                if (!TextUtils.isEmpty(searchStr)) {
                    // 将搜索关键字存入历史记录
                    int position  = -1;
                    // Finds the keyword in the history. If it appears more than once, only the
                    // last match is removed, so searching x in [x, y, x] gives [x, x, y].
                    for (int i = 0; i < keyHistorys.size(); i++){
                        if (searchStr.equals(keyHistorys.get(i))){
                            position = i;
                        }
                    }
                    // 已经在历史记录里，删除那条记录
                    if (position > -1){
                        // Removing the old copy before inserting at the front keeps a keyword from
                        // being listed twice: searching y in [x, y] gives [y, x].
                        keyHistorys.remove(position);
                    }
                    // 将当前搜索的内容加入历史记录前
                    keyHistorys.add(0,searchStr);
                    SharePreferUtil.setParam(MainSearchActivity.this,"sp_key_search_history", JsonUtils.getJsonStr(keyHistorys));
                    // Shows the results panel in place of the history and starts the same search
                    // in both fragments.
                    searchLayout.setVisibility(View.VISIBLE);
                    historyLayout.setVisibility(View.GONE);
                    searchGroupFragment.searchKeyword(searchStr);
                    searchActionFragment.searchKeyword(searchStr);
                } else {
                    ToastUtils.show(this, "请输入要搜索的关键字");
                }
                break;
        }
    }
}
