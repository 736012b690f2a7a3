/*
 * Shows a paged, pull-to-refresh list of one group's activities and lets organisation admins
 * publish, edit, repeat, cancel or review them. The group id arrives in the "gid" extra, which
 * start sets and initView reads. initView builds the list and its listeners, and then initData
 * loads page 1. Every load goes through requestData, which fetches the page held in the shared
 * page counter and either replaces or appends to mActionData, the list the adapter shows. Refresh,
 * a successful cancel and an OK result for REQUEST_CREATE all reset page to 1 and reload, while
 * load-more increments it first.
 */
package com.rennevel.cnvolunteer.ui.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.action.activity.ActionDetailActivity;
import com.rennevel.cnvolunteer.ui.action.activity.ActionRollListActivity;
import com.rennevel.cnvolunteer.ui.action.activity.PublishActionActivity;
import com.rennevel.cnvolunteer.ui.action.adapter.ManagerActionAdapter;
import com.rennevel.cnvolunteer.ui.action.bean.ActionBean;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.views.EmptyView;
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

public class GroupActionActivity extends BaseActivity {

    @BindView(R.id.statusbar_view)
    public View statusbarView;
    @BindView(R.id.return_tv)
    public TextView returnTv;
    @BindView(R.id.data_rv)
    public RecyclerView dataRv;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.add_btn)
    public TextView addBtn;

    /**
     * Group id read from the "gid" extra in initView and sent with every list request; it is null
     * if the extra was absent.
     */
    public String mGroupId;

    /**
     * The adapter is built on this same list object, and requestData only clears and appends to it
     * before notifying the adapter.
     */
    public List<ActionBean> mActionData;
    public ManagerActionAdapter mActionAdapter;
    /**
     * Request code passed when opening the publish screen; onActivityResult reloads the list only
     * when this code comes back with RESULT_OK.
     */
    public final int REQUEST_CREATE = 1001;
    /**
     * 1-based number of the last page asked for. Load-more increments it, refresh and reloads
     * reset it to 1, and a failed later page steps it back.
     */
    public int page = 1;

    /**
     * Opens this screen for the given group, passing its id under the "gid" key that initView
     * reads.
     */
    public static void start(Activity activity, String groupId) {
        Intent intent = new Intent(activity, GroupActionActivity.class);
        intent.putExtra("gid", groupId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_action;
    }

    @Override
    public void initView() {
        super.initView();

        titlebar.hideTitlebar();
        setstatusbarForTransparent();
        // The status bar is made transparent, so this placeholder view gets the status bar's
        // height in pixels to keep the layout below it clear of the system bar.
        int statusbarHeight = DisplayUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, statusbarHeight);
        statusbarView.setLayoutParams(layoutParams);

        mGroupId = getIntent().getStringExtra("gid");

        // Only users whose admin flag is the string "1" see the publish button; onViewClicked
        // checks the same flag again on tap.
        if ("1".equals(GlobalData.getUserInfo().getAdminOrgFlag())) {
            addBtn.setVisibility(View.VISIBLE);
        } else {
            addBtn.setVisibility(View.GONE);
        }

        initActionRv();
    }

    @Override
    public void initData() {
        super.initData();

        // Always starts from the first page, whatever page held before.
        page = 1;
        requestData();
    }

    public final void initActionRv() {
        mActionData = new ArrayList<>();
        dataRv.setLayoutManager(new LinearLayoutManager(this));
        mActionAdapter = new ManagerActionAdapter(mActionData);
        dataRv.setAdapter(mActionAdapter);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setIconAndText(R.mipmap.icon_nodata_action, "暂无活动");
        mActionAdapter.setEmptyView(emptyView);
        // A tap on the whole row opens the detail screen for that item's id.
        mActionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ActionDetailActivity.start(GroupActionActivity.this, mActionData.get(position).getId());
            }
        });
        // These three child views must be registered here, or onItemChildClick is not called for
        // them.
        mActionAdapter.addChildClickViewIds(R.id.detail_layout, R.id.action_roll_layout, R.id.opera_btn);
        mActionAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Ignores a position outside the current list, such as a click that arrives after
                // a page-1 load has cleared it.
                if (null == mActionData || position <= -1 || position >= mActionData.size()) {
                    return;
                }

                ActionBean bean = mActionData.get(position);

                if (view.getId() == R.id.detail_layout) {
                    ActionDetailActivity.start(GroupActionActivity.this, bean.getId());
                } else if (view.getId() == R.id.action_roll_layout) {
                    // The roll list gets true only when the action's role flag is the string "1".
                    ActionRollListActivity.start(GroupActionActivity.this, "1".equals(bean.getRoleFlag()), bean.getId());
                } else if (view.getId() == R.id.opera_btn) {
                    // The operation is chosen by the button's current label, so these four strings
                    // must match the labels the adapter sets exactly, and any other text does
                    // nothing. Edit and repeat both open the publish screen, with mode "edit" or
                    // "more".
                    if (view instanceof TextView) {
                        String text = ((TextView) view).getText().toString();
                        if ("取消活动".equals(text)) {
                            requestCancel(bean.getId());
                        } else if ("重新编辑".equals(text)) {
                            PublishActionActivity.start(GroupActionActivity.this, bean.getId(), "edit");
                        } else if ("报名审核".equals(text)) {
                            ActionRollListActivity.start(GroupActionActivity.this, "1".equals(bean.getRoleFlag()), bean.getId());
                        } else if ("再发一次".equals(text)) {
                            PublishActionActivity.start(GroupActionActivity.this, bean.getId(), "more");
                        }
                    }
                }
            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before requesting so that requestData fetches the next one;
                // finishLoadMore runs at once, not when the response arrives.
                page++;
                requestData();
                refreshLayout.finishLoadMore();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to page 1 and re-enables load-more, which may have been switched off by a
                // short page.
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                requestData();
                refreshLayout.finishRefresh();
            }
        });
    }

    @OnClick({R.id.return_tv, R.id.add_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_tv:
                finish();
                break;
            case R.id.add_btn:
                // Same admin check as in initView, repeated at tap time.
                if ("1".equals(GlobalData.getUserInfo().getAdminOrgFlag())) {
                    PublishActionActivity.start(GroupActionActivity.this, REQUEST_CREATE);
                } else {
                    ToastUtils.show(this, "成为组织管理员才能发布活动哦～");
                }
                break;
        }
    }

    public final void requestData() {
        // Captures the page at call time so the callbacks can tell whether this response is still
        // current after page has moved on.
        final int requestPage = page;
        HttpClient.getInstance().getGroupAction(new HttpResultObserver<BaseBean<List<ActionBean>>>(this) {
            @Override
            public void onSuccess(BaseBean<List<ActionBean>> bean) {
                // Drops a response for a page beyond the current one, for example a page 3 result
                // that arrives after a refresh reset page to 1.
                if (requestPage > page) {
                    return;
                }
                if (bean.isSuccess()) {
                    // A page-1 response replaces the list, and later pages append to it.
                    if (requestPage == 1 && null != mActionData && mActionData.size() > 0) {
                        mActionData.clear();
                    }
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        mActionData.addAll(bean.getData());
                    }
                    mActionAdapter.notifyDataSetChanged();

                    // A null or short page marks the end of the list, which stops load-more until
                    // a reload clears it; if LIST_SIZE is 10, a page of 7 items ends the list.
                    if (bean.getData() == null || bean.getData().size() < BaseKey.LIST_SIZE) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A failed later page steps page back so the next load-more retries it: page 2
                    // fails, page returns to 1, and the next load-more asks for 2 again. Page is
                    // left alone if it has changed since, for example after a refresh.
                    if (requestPage > 1 && page == requestPage) {
                        page--;
                    }
                    ToastUtils.show(GroupActionActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                // Same rollback as for a failed server response, here for errors reported through
                // onError.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
                ToastUtils.show(GroupActionActivity.this, msg);
            }
        }, mGroupId, requestPage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A created activity may belong anywhere in the list, so the list is reloaded from page 1
        // with the end-of-list flag cleared.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CREATE) {
                page = 1;
                refreshLayout.setNoMoreData(false);
                requestData();
            }
        }
    }

    /**
     * Asks the server to cancel the given action. On success the whole list is reloaded from page
     * 1 so the new state shows; otherwise the server's message is shown.
     */
    public final void requestCancel(String actionID) {
        HttpClient.getInstance().cancelAction(new HttpResultObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    ToastUtils.show(GroupActionActivity.this, "取消成功");
                    page = 1;
                    // Clears the end-of-list state so load-more works again after the reload.
                    refreshLayout.setNoMoreData(false);
                    requestData();
                } else {
                    ToastUtils.show(GroupActionActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(GroupActionActivity.this, msg);
            }
        }, actionID);
    }
}
