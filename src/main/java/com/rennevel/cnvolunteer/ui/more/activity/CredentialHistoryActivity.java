/*
 * Displays a paged list of credential history records from the server, with pull-to-refresh and
 * load-more. The page field is shared by the refresh callbacks and requestData: refresh resets it
 * to 1, load-more increments it, and each request captures it when sent. Page 1 replaces the list,
 * later pages append, and failures roll page back.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.rennevel.cnvolunteer.base.BaseKey;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.views.EmptyView;
import com.rennevel.cnvolunteer.ui.more.adapter.CredentialHistoryAdapter;
import com.rennevel.cnvolunteer.ui.more.bean.CredentialBean;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class CredentialHistoryActivity extends BaseActivity {

  @BindView(R.id.data_rv)
  public RecyclerView dataRv;
  @BindView(R.id.refresh_layout)
  public SmartRefreshLayout refreshLayout;
  public CredentialHistoryAdapter mAdapter;
  public List<CredentialBean> mData;
  /**
   * Next page to request, starting at 1; it is only decremented to undo a failed load-more.
   */
  public int page = 1;

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, CredentialHistoryActivity.class);
    activity.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.base_activity_list;
  }

  @Override
  public void initView() {
    super.initView();

    titlebar.setTitle("历史记录");

    initMemberRv();
  }

  @Override
  public void initData() {
    super.initData();
    // The success callback writes into mData and mAdapter, which initMemberRv creates, so this
    // relies on initView having run.
    requestData();
  }

  public final void initMemberRv() {
    mData = new ArrayList<>();
    dataRv.setLayoutManager(new LinearLayoutManager(this));
    mAdapter = new CredentialHistoryAdapter(mData);//创建adapter对象
    dataRv.setAdapter(mAdapter);

    EmptyView emptyView = new EmptyView(this);
    emptyView.setIconAndText(R.mipmap.icon_nodata_record, "暂无历史记录");
    mAdapter.setEmptyView(emptyView);

    mAdapter.addChildClickViewIds(R.id.detail_layout);
    mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int i) {

        if (mData != null && i > -1) {
          mData.size();
        }
      }
    });


    refreshLayout.setRefreshHeader(new ClassicsHeader(this));
    refreshLayout.setRefreshFooter(new ClassicsFooter(this));

    refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        requestData();
        refreshLayout.finishLoadMore();
      }
    });

    refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        refreshLayout.setEnableLoadMore(true);
        requestData();
        refreshLayout.finishRefresh();
      }
    });


  }


  public final void requestData() {
    // Captured so the callback knows which page it answers, even if page changes while the call is
    // in flight.
    final int requestPage = page;
    HttpClient.getInstance().getCredentialHistory(new HttpResultObserver<BaseBean<List<CredentialBean>>>(this) {
      @Override
      public void onSuccess(BaseBean<List<CredentialBean>> baseBean) {
        // A captured page above the current one means a refresh reset page to 1 after this
        // load-more was sent. For example, requestPage 3 and page 1 means these stale rows are
        // dropped rather than appended to the fresh list.
        if (requestPage > page) {
          return;
        }
        if (baseBean.isSuccess()) {
          // Only a page-1 response replaces the list; other pages append.
          if (requestPage == 1 && mData != null && mData.size() > 0) {
            mData.clear();
          }
          if (baseBean.getData() != null && baseBean.getData().size() > 0) {
            mData.addAll(baseBean.getData());
          }
          mAdapter.notifyDataSetChanged();
          // A short page is taken as the last one. For example, if LIST_SIZE were 10 and 7 rows
          // came back, load-more stops here.
          if (baseBean.getData() == null || baseBean.getData().size() < BaseKey.LIST_SIZE) {
            refreshLayout.finishLoadMoreWithNoMoreData();
          }
        } else {
          ToastUtils.show(CredentialHistoryActivity.this, baseBean.getMsg());
          // Undoes the onLoadMore increment so the next load-more asks for this page again. This
          // happens only if nothing has moved page since, and page 1 is never rolled back.
          if (requestPage > 1 && page == requestPage) {
            page--;
          }
        }
      }

      @Override
      public void onError(String errorMsg) {
        ToastUtils.show(CredentialHistoryActivity.this, errorMsg);
        // Same rollback as a failed response, for errors the observer reports instead of a result.
        if (requestPage > 1 && page == requestPage) {
          page--;
        }
      }
    }, page);
  }
}
