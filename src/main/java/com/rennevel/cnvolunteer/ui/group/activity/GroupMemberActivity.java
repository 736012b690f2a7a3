/*
 * Lists a group's members one page at a time, with pull-to-refresh and load-more. A manager can
 * open a member's home page, grant or revoke manager rights, or remove a member. The group id
 * arrives in the launching intent and is sent with every request. Page results, removals and role
 * changes all update mData and then refresh the adapter, and the change handlers find rows by
 * member id rather than by position. A pending-join count badge is refreshed on every resume, and
 * coming back from the new-member screen reloads the first page and the badge.
 */
package com.rennevel.cnvolunteer.ui.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rennevel.cnvolunteer.base.BaseKey;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.dialog.AlertDialog;
import com.rennevel.cnvolunteer.ui.group.adapter.GroupMemberAdapter;
import com.rennevel.cnvolunteer.ui.group.bean.GroupMemberBean;
import com.rennevel.cnvolunteer.ui.group.bean.RequestJoinCountBean;
import com.rennevel.cnvolunteer.ui.group.dialog.MemberOperaDialog;
import com.rennevel.cnvolunteer.ui.more.activity.UserHomeActivity;
import com.rennevel.cnvolunteer.utils.DimenUtils;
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
 * 组织成员管理
 */
public class GroupMemberActivity extends BaseActivity {

    @BindView(R.id.data_rv)
    public RecyclerView dataRv;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.count_tv)
    public TextView countTv;

    /**
     * Read from the "gid" extra in initView; every request below sends it, so it must be set
     * before the first request.
     */
    public String mGroupId;

    /**
     * Rows currently shown; a first-page response replaces them and later pages append to them.
     */
    public List<GroupMemberBean> mData;
    public GroupMemberAdapter mAdapter;
    /**
     * 1-based number of the most recently requested page; load-more increments it and refresh
     * resets it to 1.
     */
    public int page = 1;

    /**
     * The extra key "gid" must match the one read in initView.
     */
    public static void start(Activity activity, String groupId) {
        Intent intent = new Intent(activity, GroupMemberActivity.class);
        intent.putExtra("gid", groupId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_member;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("组织成员");

        mGroupId = getIntent().getStringExtra("gid");
        initMemberRv();
    }

    @Override
    public void initData() {
        super.initData();
        requestGroupMember();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the badge reflects joins handled on other
        // screens.
        requestAuditCount();
    }

    /**
     * Must run before any request, since responses write into the mData and mAdapter created here.
     */
    public final void initMemberRv() {
        mData = new ArrayList<>();

        dataRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GroupMemberAdapter(mData);
        dataRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The bounds check skips a click whose position no longer fits the list after a
                // reload or removal.
                if (mData != null && position > -1 && position < mData.size()) {
                    UserHomeActivity.start(GroupMemberActivity.this, mData.get(position).getMemberId());
                }
            }
        });
        mAdapter.addChildClickViewIds(R.id.opera_iv);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (mData != null && position > -1 && position < mData.size()) {
                    final GroupMemberBean bean = mData.get(position);
                    // Role flag "2" counts as manager, so the dialog offers revoking instead of
                    // granting.
                    final boolean isManager = "2".equals(bean.getRoleFlag());
                    MemberOperaDialog dialog = new MemberOperaDialog(GroupMemberActivity.this, isManager);
                    dialog.setOnListClickItemListener(new MemberOperaDialog.OnListClickItemListener() {
                        @Override
                        public void clickItem(String item) {
                            // "cancel" revokes with type "delete", "set" grants with type "add",
                            // and "del" asks for confirmation before removing; any other item is
                            // ignored.
                            if ("cancel".equals(item)) {
                                requestSetManager(bean.getMemberId(), "delete", position);
                            } else if ("set".equals(item)) {
                                requestSetManager(bean.getMemberId(), "add", position);
                            } else if ("del".equals(item)) {
                                showDeleteAlertDialog(position, bean.getMemberId(), bean.getCertName());
                            }
                        }
                    });
                    dialog.show();
                }
            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request so it asks for the next page; onError rolls it back
                // if that page fails.
                page += 1;
                requestGroupMember();
                // The footer spinner closes right away, without waiting for the response.
                refreshLayout.finishLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Turns load-more back on for the fresh first page.
                refreshLayout.setEnableLoadMore(true);
                requestGroupMember();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * certName only fills the confirmation text; nothing is sent until the sure button is pressed.
     */
    public final void showDeleteAlertDialog(final int position, final String memberId, String certName) {
        AlertDialog dialog = new AlertDialog(this);
        dialog.setContentTxt("确定将【" + certName + "】移出组织？");
        dialog.setSureAndCancelTxt("移出组织", "暂不");
        dialog.setAlertDialogListener(new AlertDialog.AlertDialogListener() {
            @Override
            public void clickSure() {
                // The delete response removes the row of this memberId, wherever it is by then.
                requestDelMember(memberId, position);
                dialog.dismiss();
            }

            @Override
            public void clickCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 获取组织成员
     */
    public final void requestGroupMember() {
        // Captured so the callbacks know which page they answer even after page has changed.
        // Example: page is 3 and a refresh sets it to 1 before the page-3 response arrives; that
        // response sees 3 > 1 and is dropped, so stale rows are not appended to the new first
        // page.
        final int requestPage = page;
        HttpClient.getInstance().getGroupMember(new HttpResultObserver<BaseBean<List<GroupMemberBean>>>(this) {
            @Override
            public void onSuccess(BaseBean<List<GroupMemberBean>> bean) {
                if (requestPage > page) {
                    return;
                }
                if (bean.isSuccess()) {
                    // Only a first-page response clears the old rows, so refresh replaces the list
                    // while load-more appends to it.
                    if (requestPage == 1 && mData != null && mData.size() > 0) {
                        mData.clear();
                    }
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        mData.addAll(bean.getData());
                        // The title count comes from the server's total, not from mData.size(); an
                        // empty page resets it to the plain title.
                        titlebar.setTitle("组织成员(" + bean.getTotal() + ")");
                    } else {
                        titlebar.setTitle("组织成员");
                    }
                    mAdapter.notifyDataSetChanged();

                    // A page shorter than BaseKey.LIST_SIZE, or a missing one, is treated as the
                    // last, so the footer stops offering more.
                    if (bean.getData() == null || bean.getData().size() < BaseKey.LIST_SIZE) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    ToastUtils.show(GroupMemberActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Only a failed load-more is rolled back, and only if no refresh or later load has
                // changed page meanwhile. Example: page goes from 1 to 2, page 2 fails, page
                // returns to 1, and the next load-more asks for 2 again; a failed page 1 leaves
                // page at 1.
                if (requestPage > 1 && page == requestPage) {
                    page -= 1;
                }
                ToastUtils.show(GroupMemberActivity.this, errorMsg);
            }
        }, mGroupId, "1", page);
    }

    /**
     * 加入申请数量
     */
    public final void requestAuditCount() {
        HttpClient.getInstance().getAuditMemberCount(new HttpResultObserver<BaseBean<RequestJoinCountBean>>(this) {
            @Override
            public void onSuccess(BaseBean<RequestJoinCountBean> bean) {
                // A failed or empty response leaves the badge as it was.
                if (bean.isSuccess() && bean.getData() != null) {
                    countTv.setVisibility(View.VISIBLE);
                    String conunt = bean.getData().getConunt();
                    // The count arrives as a string; the badge is shown only when it parses to a
                    // number above zero and is hidden otherwise.
                    if (!TextUtils.isEmpty(conunt) && DimenUtils.parseFloat(conunt) > 0) {
                        countTv.setText(conunt);
                        countTv.setVisibility(View.VISIBLE);
                    } else {
                        countTv.setVisibility(View.GONE);
                    }
                }
            }

            // Errors are ignored, leaving the badge unchanged.
            @Override
            public void onError(String errorMsg) {

            }
        }, mGroupId);
    }

    /**
     * 移出成员
     */
    public final void requestDelMember(final String mId, final int pos) {
        HttpClient.getInstance().deleteMember(new HttpResultObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    // The member is looked up by id, since the list may have changed meanwhile.
                    for (int i = 0; i < mData.size(); i++) {
                        if (TextUtils.equals(mId, mData.get(i).getMemberId())) {
                            mData.remove(i);
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(GroupMemberActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.show(GroupMemberActivity.this, errorMsg);
            }
        }, mGroupId, "delete", mId);
    }

    /**
     * 设置或撤销管理员
     */
    public final void requestSetManager(final String mId, final String type, final int pos) {
        HttpClient.getInstance().setManagerMan(new HttpResultObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    // Only the first row with this id changes: a grant sets flag "2" and any other
                    // type sets "3", so that row's next dialog offers the opposite action.
                    for (int i = 0; i < mData.size(); i++) {
                        GroupMemberBean bean1 = mData.get(i);
                        if (TextUtils.equals(mId, bean1.getMemberId())) {
                            if ("add".equals(type)) {
                                bean1.setRoleFlag("2");
                            } else {
                                bean1.setRoleFlag("3");
                            }
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(GroupMemberActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.show(GroupMemberActivity.this, errorMsg);
            }
        }, mGroupId, type, mId);
    }

    /**
     * Request code 1001 ties this launch to the reload in onActivityResult.
     */
    @OnClick(R.id.new_layout)
    public void onViewClicked() {
        GroupMemberNewActivity.start(this, mGroupId, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result code; setNoMoreData(false) undoes an earlier end of list so
        // that load-more works again.
        if (requestCode == 1001) {
            page = 1;
            refreshLayout.setNoMoreData(false);
            requestGroupMember();
            requestAuditCount();
        }
    }
}
