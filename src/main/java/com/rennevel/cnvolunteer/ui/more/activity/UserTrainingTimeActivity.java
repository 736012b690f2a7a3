/*
 * Shows a member's total time and a paged list of time records from the server, with pull to
 * refresh and load more. The listeners change the shared page field and call requestData, which
 * captures the page as requestPage, sends it, and uses it in both callbacks. A page 1 response
 * replaces the rows, later pages are appended, and a page shorter than BaseKey.LIST_SIZE ends
 * loading. On failure, undoPage steps page back so the same page is asked for next time. initData
 * makes the first request and needs mData and mAdapter already set up by initDataRv.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import com.rennevel.cnvolunteer.ui.more.adapter.UserTrainTimeAdapter;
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

public class UserTrainingTimeActivity extends BaseActivity {
    @BindView(R.id.statusbar_view)
    public View statusbarView;
    @BindView(R.id.time_tv)
    public TextView timeTv;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.data_rv)
    public RecyclerView dataRv;

    /**
     * The 1-based number of the page most recently requested; the listeners, requestData and
     * undoPage all share it.
     */
    public int page = 1;
    public List<UserTimeItemBean> mData;
    public UserTrainTimeAdapter mAdapter;

    public static void start(Activity act) {
        Intent intent = new Intent(act, UserTrainingTimeActivity.class);
        act.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_training_time;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();
        setstatusbarForTransparentWhite();

        int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusbarView.setLayoutParams(params);

        initDataRv();
    }

    @Override
    public void initData() {
        super.initData();
        requestData();
    }

    public final void initDataRv() {
        mData = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        dataRv.setLayoutManager(linearLayoutManager);
        mAdapter = new UserTrainTimeAdapter(mData);
        dataRv.setAdapter(mAdapter);

        EmptyView emptyView = new EmptyView(this);
        emptyView.setIconAndText(R.mipmap.icon_nodata_record,"暂无记录");
        mAdapter.setEmptyView(emptyView);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page changes before requestData because the request reads the field.
                page++;
                requestData();
                // Ends the footer animation right away; new rows appear only when the response
                // arrives and the adapter is notified.
                refreshLayout.finishLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Lets load more work again for the reloaded list, since a previous short page may
                // have marked the footer as having no more data.
                refreshLayout.setEnableLoadMore(true);
                requestData();
                refreshLayout.finishRefresh();
            }
        });
    }

    public final void requestData() {
        // Captured at send time, so the callbacks still know which page this response answers if a
        // listener changes page meanwhile.
        final int requestPage = page;
        HttpClient.getInstance().getMyTimeList(new HttpResultObserver<BaseBean<UserTimeBean>>(this) {
            @Override
            public void onSuccess(BaseBean<UserTimeBean> o) {
                if (o.isSuccess()){
                    if (o.getData() != null){
                        // Every successful response refreshes the total time, for any page.
                        timeTv.setText(o.getData().getTotalTime());

                        // The page sent with the request decides whether rows are replaced.
                        if (requestPage == 1 && mData != null && mData.size() > 0){
                            mData.clear();
                        }
                        if (o.getData() != null && o.getData().getActivity().size() > 0){
                            // After the clear above, a page 1 response leaves only its own rows;
                            // an empty page adds nothing.
                            mData.addAll(o.getData().getActivity());
                        }
                        mAdapter.notifyDataSetChanged();

                        // A short page is treated as the last one, and the footer stops offering
                        // more.
                        if (o.getData().getActivity().size() < BaseKey.LIST_SIZE){
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }else {
                    // A server-side failure rolls page back the same way a network error does.
                    undoPage(requestPage);
                    ToastUtils.show(UserTrainingTimeActivity.this,o.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                undoPage(requestPage);
                ToastUtils.show(UserTrainingTimeActivity.this,msg);
            }
        },"3",requestPage);
    }

    /**
     * Example: page 4 is requested and fails while page is still 4, so page becomes 3 and the next
     * load more asks for 4 again. If a refresh has reset page to 1 meanwhile, page is left alone.
     * A failed page 1 is never rolled back.
     */
    private void undoPage(int requestPage) {
        if (requestPage > 1 && page == requestPage) {
            page--;
        }
    }

    /**
     * Tapping the return control closes the screen.
     */
    @OnClick(R.id.return_layout)
    public void onViewClicked() {
        finish();
    }
}
