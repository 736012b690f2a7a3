/*
 * Shows the member's current point value from the stored user info, with a list of point records
 * below it. initView sizes a spacer view to the status bar height, fills in the point text, and
 * then calls initDataRv to set up the list. The list is backed by mData, which starts empty and is
 * not filled here, so the adapter shows its empty view. The refresh layout gets a header and a
 * footer but no listeners.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.views.EmptyView;
import com.rennevel.cnvolunteer.ui.more.adapter.UserIntegralAdapter;
import com.rennevel.cnvolunteer.utils.DisplayUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分详情
 */
public class UserIntegralActivity extends BaseActivity {
    @BindView(R.id.statusbar_view)
    public View statusbarView;
    @BindView(R.id.time_tv)
    public TextView timeTv;
    @BindView(R.id.data_rv)
    public RecyclerView dataRv;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Backing list handed to the adapter; rows added to it show only after the adapter is
     * notified.
     */
    public List<String> mData;
    public UserIntegralAdapter mAdapter;

    public static void start(Activity act) {
        Intent intent = new Intent(act, UserIntegralActivity.class);
        act.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_integral;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();
        setstatusbarForTransparentWhite();

        // The spacer takes the status bar's height so the content starts below the transparent
        // status bar set just above.
        int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusbarView.setLayoutParams(params);
        // Reads the point value through GlobalData's user info, so that info and its member must
        // be present when this screen opens.
        timeTv.setText(GlobalData.getUserInfo().getMember().getPoint());

        initDataRv();
    }

    public final void initDataRv() {
        mData = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        dataRv.setLayoutManager(linearLayoutManager);
        mAdapter = new UserIntegralAdapter(mData);
        dataRv.setAdapter(mAdapter);

        // The adapter shows this view, with the "暂无积分" text, while mData has no rows.
        EmptyView emptyView = new EmptyView(this);
        emptyView.setIconAndText(R.mipmap.icon_nodata_record,"暂无积分");
        mAdapter.setEmptyView(emptyView);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
    }

    /**
     * Tapping the return control closes the screen.
     */
    @OnClick(R.id.return_layout)
    public void onViewClicked() {
        finish();
    }
}
