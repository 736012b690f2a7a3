/*
 * Shows a total volunteer time and a paged list of activity records under a transparent status bar
 * with a custom return button. initView hides the title bar, sizes the status bar spacer and wires
 * the list and refresh callbacks, and then initData requests the first page. Every request goes
 * through requestData with the shared page counter. A successful reply sets the total text and
 * then replaces or extends the rows held in mData, which the adapter draws from. The request
 * carries no user id.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevel.cnvolunteer.base.BaseKey;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.views.EmptyView;
import com.rennevel.cnvolunteer.ui.more.adapter.UserVolunteerTimeAdapter;
import com.rennevel.cnvolunteer.ui.more.bean.UserTimeBean;
import com.rennevel.cnvolunteer.ui.more.bean.UserTimeItemBean;
import com.rennevel.cnvolunteer.utils.DisplayUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 志愿时长
 */

public class UserVolunteerTimeActivity extends BaseActivity{

    @BindView(R.id.data_rv)
    public RecyclerView dataRv;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.statusbar_view)
    public View statusbarView;
    /**
     * This view shows the total time, which is rewritten from every successful reply, including
     * load-more pages.
     */
    @BindView(R.id.time_tv)
    public TextView timeTv;

    /**
     * Page number sent with each request: 1 on refresh, raised by one on load-more.
     */
    public int page = 1;
    public List<UserTimeItemBean> mData;
    public UserVolunteerTimeAdapter mAdapter;

    public static void start(Activity act) {
        Intent intent = new Intent(act, UserVolunteerTimeActivity.class);
        act.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_volunteer_time;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();
        setstatusbarForTransparentWhite();
        // The title bar is hidden and the status bar is transparent. This spacer takes the status
        // bar's height to keep content below it.
        int statusHeight = DisplayUtils.getStatusBarHeight(UserVolunteerTimeActivity.this);
        // LinearLayout params assume statusbarView's parent is a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,statusHeight);
        // Runs before initDataRv so the spacer has its height when the list is laid out.
        statusbarView.setLayoutParams(params);

        initDataRv();
    }

    @Override
    public void initData() {
        super.initData();
        requestData();
    }

    @OnClick(R.id.return_layout)
    public void onViewClicked() {
        // The return layout stands in for the hidden title bar's back action and just closes the
        // activity.
        finish();
    }

    public final void initDataRv() {
        // The adapter is built on this list, which starts with no items.
        mData = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        dataRv.setLayoutManager(layoutManager);
        mAdapter = new UserVolunteerTimeAdapter(mData);
        dataRv.setAdapter(mAdapter);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setIconAndText(R.mipmap.icon_nodata_record, "暂无记录");
        // Shows an icon and "暂无记录" for the case of no records.
        mAdapter.setEmptyView(emptyView);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raises the counter before requesting the next page. A failed reply lowers it
                // again.
                page++;
                requestData();
                // The spinner is closed at once. The end of the data is signalled later by the
                // reply.
                refreshLayout.finishLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to the first page so the next successful reply clears the current rows
                // before adding new ones.
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                requestData();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Fetches the current page of volunteer time ("1"): shows the total, replaces the rows on page
     * 1 and appends them on later pages; fewer than 15 rows ends load-more.
     */
    public final void requestData() {
        // Keeps the requested page for the stale-reply check and the rollback below.
        final int requestPage = page;
        HttpClient.getInstance().getMyTimeList(new HttpResultObserver<BaseBean<UserTimeBean>>(this) {
            @Override
            public void onSuccess(BaseBean<UserTimeBean> o) {
                // A reply for a page above the current counter comes from a load-more that a
                // refresh overtook, and it is ignored. For example, page 2 is requested, then a
                // refresh sets the counter to 1.
                if (requestPage > page) {
                    return;
                }
                if (o.isSuccess()) {
                    // A successful reply without data changes nothing on screen and does not roll
                    // the page back.
                    if (o.getData() != null) {
                        timeTv.setText(o.getData().getTotalTime());

                        // Only the first page clears the old rows, and later pages append to them.
                        if (requestPage == 1 && mData != null && mData.size() > 0) {
                            mData.clear();
                        }
                        if (o.getData().getActivity().size() > 0) {
                            mData.addAll(o.getData().getActivity());
                        }
                        mAdapter.notifyDataSetChanged();

                        // A page shorter than BaseKey.LIST_SIZE is treated as the last page, and
                        // further load-more is turned off.
                        if (o.getData().getActivity().size() < BaseKey.LIST_SIZE) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    // A failed load-more returns the counter to the previous page if nothing else
                    // has moved it. For example, page 3 fails with the counter at 3, and the
                    // counter goes back to 2.
                    if (requestPage > 1 && page == requestPage) {
                        page--;
                    }
                    ToastUtils.show(UserVolunteerTimeActivity.this, o.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                // An error rolls the counter back under the same rule, so the next load-more
                // retries that page.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
                ToastUtils.show(UserVolunteerTimeActivity.this, msg);
            }
        }, "1", page);
    }
}
