package com.rennevel.cnvolunteer.ui.more.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.views.EmptyView;
import com.rennevel.cnvolunteer.ui.more.adapter.UserVolunteerTimeAdapter;
import com.rennevel.cnvolunteer.ui.more.bean.UserTimeItemBean;
import com.rennevel.cnvolunteer.utils.DisplayUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 培训时间
 */

public class TrainingTimeActivity extends BaseActivity{

    @BindView(R.id.data_rv)
    public RecyclerView dataRv;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.statusbar_view)
    public View statusbarView;
    @BindView(R.id.time_tv)
    public TextView timeTv;

    public List<UserTimeItemBean> mData;
    public UserVolunteerTimeAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_training_time;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();
        setstatusbarForTransparentWhite();
        // The title bar is hidden and the status bar is transparent. This spacer takes the status
        // bar's height to keep content below it.
        int statusHeight = DisplayUtils.getStatusBarHeight(TrainingTimeActivity.this);
        // LinearLayout params assume statusbarView's parent is a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,statusHeight);
        statusbarView.setLayoutParams(params);

        initDataRv();
    }

    @OnClick(R.id.return_layout)
    public void onViewClicked() {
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
    }
}
