/*
 * Shows the pending join requests for one group as a paged, pull-to-refresh list, and lets the
 * user approve or reject each request. The group id arrives in the launching intent. initView
 * wires up the list, the audit dialog and the refresh callbacks, and initData fires the first
 * fetch. requestGroupMember fills the shared mData list for the current page. A successful audit
 * through requestAudti resets to page one and fetches again.
 */
package com.rennevel.cnvolunteer.ui.group.activity;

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
import com.rennevel.cnvolunteer.ui.action.dialog.RollAuditDialog;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.views.EmptyView;
import com.rennevel.cnvolunteer.ui.group.adapter.GroupMemberNewAdapter;
import com.rennevel.cnvolunteer.ui.group.bean.GroupMemberBean;
import com.rennevel.cnvolunteer.ui.more.activity.UserHomeActivity;
import com.rennevel.cnvolunteer.utils.RequestParam;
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
 * @description:新的群成员界面
 */
public class GroupMemberNewActivity extends BaseActivity {

    @BindView(R.id.data_rv)
    public RecyclerView dataRv;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    public GroupMemberNewAdapter mAdapter;
    /**
     * Backing list shared with the adapter. It is cleared and appended in place, so the adapter
     * keeps the same instance.
     */
    public List<GroupMemberBean> mData;
    /**
     * One-based page to fetch next. Load-more advances it, and refresh or a successful audit
     * resets it to 1. A failed fetch of a later page rolls it back.
     */
    public int page = 1;
    public String mGroupId;

    /**
     * Launches this screen for a result. The caller's requestCode comes back through
     * onActivityResult, and gid becomes mGroupId.
     */
    public static void start(Activity context, String gid, int requestCode) {
        Intent intent = new Intent(context, GroupMemberNewActivity.class);
        intent.putExtra("gid", gid);
        context.startActivityForResult(intent, requestCode);

    }


    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("新的申请");
        mGroupId = getIntent().getStringExtra("gid");
        mData = new ArrayList<>();
        dataRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GroupMemberNewAdapter(mData);
        dataRv.setAdapter(mAdapter);

        EmptyView emptyView = new EmptyView(this);
        emptyView.setIconAndText(R.mipmap.icon_nodata_record,"暂无申请");
        mAdapter.setEmptyView(emptyView);
        mAdapter.addChildClickViewIds(R.id.detail_layout, R.id.argeen_btn);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Ignores stale positions, such as a click that arrives after a refresh has shrunk
                // mData.
                if (null != mData && position > -1 && position < mData.size()) {
                    GroupMemberBean bean = mData.get(position);
                    switch (view.getId()) {
                        case R.id.argeen_btn:
                            RollAuditDialog dialog = new RollAuditDialog(GroupMemberNewActivity.this);
                            dialog.setOnDialogClickBtnListener(new RollAuditDialog.OnDialogClickBtnListener() {
                                @Override
                                public void clickBtn(String status, String remark) {
                                    // An approval sends an empty remark. Any other status forwards
                                    // the text typed in the dialog, which is sent as verifyMsg.
                                    if ("pass".equals(status)) {
                                        requestAudti(bean.getMemberId(), status, position, "");
                                    } else {
                                        requestAudti(bean.getMemberId(), status, position, remark);
                                    }
                                }
                            });
                            dialog.show();
                            break;
                        case R.id.detail_layout:
                            UserHomeActivity.start(GroupMemberNewActivity.this, bean.getMemberId());
                            break;
                    }
                }
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances page before the request, so the callback can tell which page it asked
                // for. onError undoes this if the fetch fails.
                page++;
                requestGroupMember();
                // Ends the footer animation at once; the request itself completes later,
                // asynchronously.
                refreshLayout.finishLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                requestGroupMember();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        requestGroupMember();
    }

    /**
     * 查询申请记录
     */
    public final void requestGroupMember() {
        // Records the page this request asks for, to compare with the live page field when the
        // response arrives.
        final int requestPage = page;
        HttpClient.getInstance().getGroupMember(new HttpResultObserver<BaseBean<List<GroupMemberBean>>>(this) {
            @Override
            public void onSuccess(BaseBean<List<GroupMemberBean>> bean) {
                // Drops a reply for a later page if page has since been reset. For example,
                // load-more asks for page 3, then a refresh sets page to 1 before the page-3 reply
                // arrives; 3 > 1, so that reply is discarded.
                if (requestPage > page) {
                    return;
                }
                // Page one replaces the list instead of appending to it.
                if (requestPage ==1 && null != mData && mData.size() > 0) {
                    mData.clear();
                }
                if (null != bean.getData() && bean.getData().size() > 0) {
                    mData.addAll(bean.getData());
                }
                mAdapter.notifyDataSetChanged();
                // A null or short page marks the end. A reply with fewer than LIST_SIZE items
                // disables further load-more.
                if (null == bean.getData() || bean.getData().size() < BaseKey.LIST_SIZE) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError(String e) {
                // Rolls back only the increment this request made. If page 2 fails while page is
                // still 2, page returns to 1, so the next load-more retries page 2. Page one is
                // never decremented.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
                ToastUtils.show(GroupMemberNewActivity.this, e);
            }
        }, mGroupId, "0", page);
    }

    /**
     * 审核通过或者拒绝申请
     *
     * @param memberId
     * @param status
     * @param postion
     */
    public final void requestAudti(String memberId, String status, int postion, String remark) {
        // Wraps the remark as verifyMsg in the request body, which is passed last to
        // auditingMember.
        RequestParam requestParam = new RequestParam.Builder()
                .putParam("verifyMsg", remark)
                .build();
        HttpClient.getInstance().auditingMember(new HttpResultObserver<BaseBean>(GroupMemberNewActivity.this) {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    ToastUtils.show(GroupMemberNewActivity.this, "审核成功");
                    // Fetches from page one again and clears the no-more-data state, so the list
                    // is reloaded after the decision and load-more works again.
                    page = 1;
                    refreshLayout.setNoMoreData(false);
                    requestGroupMember();
                } else {
                    ToastUtils.show(GroupMemberNewActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String e) {
                ToastUtils.show(GroupMemberNewActivity.this, e);
            }
        }, mGroupId, status, memberId, requestParam.getRequest());
    }

    @Override
    public int getLayoutId() {
        // Uses the shared list layout, which must contain the data_rv and refresh_layout views
        // bound by the field annotations.
        return R.layout.base_activity_list;
    }
}
