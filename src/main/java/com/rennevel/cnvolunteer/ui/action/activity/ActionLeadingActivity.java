/*
 * Lets the user pick a leader from a group's members and returns the choice to the caller. start
 * opens the screen for a result with the group id, and initData loads page 1 of the members.
 * Pull-to-refresh, load-more and the search button reload the list with the current page and
 * keyword. Tapping a row highlights it, and 800 ms later handleMessage returns the member's id,
 * name and phone with RESULT_OK and closes the screen.
 */
package com.rennevel.cnvolunteer.ui.action.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rennevel.cnvolunteer.base.BaseKey;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.action.adapter.ActionLeadingAdapter;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.group.bean.GroupMemberBean;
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
 * 领队
 */
public class ActionLeadingActivity extends BaseActivity {

    @BindView(R.id.statusbar_view)
    public View statusbarView;
    @BindView(R.id.data_rv)
    public RecyclerView dataRv;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.search_et)
    public EditText searchEt;

    /**
     * Group id from the "gid" extra, sent with every member request.
     */
    public String mGroupId;
    public List<GroupMemberBean> mData;
    public ActionLeadingAdapter mAdapter;
    /**
     * One-based page sent to the server: raised before a load-more request, reset to 1 on refresh
     * or search, and lowered again when a later page fails.
     */
    public int page = 1;
    /**
     * Index of the tapped row, -1 until a row is tapped.
     */
    public int selectPosition = -1;
    private GroupMemberBean mSelectedMember;
    /**
     * Search keyword, null until the search button is first pressed, then whatever the box held,
     * possibly empty.
     */
    public String keywordStr;


    public static void start(Activity activity, String gid, int requestCode) {
        Intent intent = new Intent(activity, ActionLeadingActivity.class);
        intent.putExtra("gid", gid);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_action_leading;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();
        setstatusbarForTransparent();
        //状态栏显示
        int stuBarHeight = DisplayUtils.getStatusBarHeight(this);
        // The spacer view is sized to the status bar height because the title bar is hidden and
        // the status bar is transparent.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, stuBarHeight);
        statusbarView.setLayoutParams(lp);

        mGroupId = getIntent().getStringExtra("gid");

        initMemberRv();
    }

    @Override
    public void initData() {
        super.initData();
        requestGroupMember();
    }

    /**
     * Creates mData and the adapter, which share the same list; requestGroupMember fills this list
     * and notifies the adapter, so it depends on this having run.
     */
    public final void initMemberRv() {
        mData = new ArrayList<>();
        dataRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ActionLeadingAdapter(mData);
        dataRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Ignores positions outside the current list, such as a stale index after a reload
                // has cleared it.
                if (mData == null || position <= -1 || position >= mData.size())
                    return;
                //延迟0.8s
                selectPosition = position;
                mSelectedMember = mData.get(position);
                mAdapter.setSelectPosition(position);
                mAdapter.notifyItemChanged(position);
                // The highlight is drawn first, and the result is sent 800 ms later when message 1
                // reaches handleMessage.
                getHandler().sendEmptyMessageDelayed(1, 800);
            }
        });
        //下拉刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //上拉加载
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                requestGroupMember();
                // The footer is closed right away rather than when the response arrives; the
                // result handler may later mark the list as having no more data.
                refreshLayout.finishLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Load-more is switched back on because a short page may have turned it off.
                refreshLayout.setEnableLoadMore(true);
                requestGroupMember();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Page 1 replaces the list, while later pages append. A page with fewer than BaseKey.LIST_SIZE
     * items, or none, ends load-more. On failure the page number steps back: if page 3 fails, page
     * becomes 2 and the next load-more asks for page 3 again. Page 1 never goes lower.
     */
    public final void requestGroupMember() {
        HttpClient.getInstance().getGroupMemberForSearch(new HttpResultObserver<BaseBean<List<GroupMemberBean>>>(this) {
            @Override
            public void onSuccess(BaseBean<List<GroupMemberBean>> bean) {
                if (bean.isSuccess()) {
                    if (page == 1 && mData != null && mData.size() > 0) {
                        mData.clear();
                    }
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        mData.addAll(bean.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                    //判断加载更多数据
                    if (bean.getData() == null || bean.getData().size() < BaseKey.LIST_SIZE) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (page > 1) {
                        page--;
                    }
                    ToastUtils.show(ActionLeadingActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                if (page > 1) {
                    page--;
                }
                ToastUtils.show(ActionLeadingActivity.this, message);
            }
        }, mGroupId, keywordStr, "1", page);
    }

    @OnClick(R.id.search_btn)
    public void onViewClicked() {

        // A new search starts over from page 1 with load-more re-enabled, using the box's text as
        // the keyword.
        keywordStr = searchEt.getText().toString();
        page = 1;
        refreshLayout.setEnableLoadMore(true);
        requestGroupMember();
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Message 1 is the delayed one sent after a tap; the extras use the keys id, name and
        // phone.
        if(message.what == 1){
            Intent intent = new Intent();
            // mSelectedMember is the member that was tapped, kept from the list as it was then.
            intent.putExtra("id",mSelectedMember.getMemberId());
            intent.putExtra("name",mSelectedMember.getCertName());
            intent.putExtra("phone",mSelectedMember.getMobile());
            setResult(RESULT_OK,intent);
            finish();
        }
    }
}
