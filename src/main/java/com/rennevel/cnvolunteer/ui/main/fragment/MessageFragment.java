package com.rennevel.cnvolunteer.ui.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.fragment.BaseFragment;
import com.rennevel.cnvolunteer.ui.base.views.EmptyView;
import com.rennevel.cnvolunteer.ui.main.adapter.MessageAdapter;
import com.rennevel.cnvolunteer.ui.message.activity.SystemActivity;
import com.rennevel.cnvolunteer.ui.message.bean.NoticeBean;
import com.rennevel.cnvolunteer.ui.message.bean.NoticeTotalBean;
import com.rennevel.cnvolunteer.utils.DimenUtils;
import com.rennevel.cnvolunteer.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Message tab. One row per notice type with its unread count and newest notice; a tap opens that
 * type's list in SystemActivity. The counts are read again on every resume and when
 * SystemActivity hands back RESULT_OK through MainActivity.
 */
public class MessageFragment extends BaseFragment {

    @BindView(R.id.statusbar_view)
    public View statusbarView;
    @BindView(R.id.data_rv)
    public RecyclerView dataRv;

    /**
     * Shared with the adapter and changed in place.
     */
    public List<NoticeBean> dataList;
    public MessageAdapter adapter;

    @Override
    public int getLayoutRid() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView() {
        super.initView();
        ((BaseActivity) getActivity()).setstatusbarForTransparent();
        int statusBarHeight = DisplayUtils.getStatusBarHeight(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusbarView.setLayoutParams(params);

        dataList = new ArrayList<>();
        dataRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MessageAdapter(dataList);
        EmptyView emptyView = new EmptyView(getActivity());
        emptyView.setIconAndText(R.mipmap.icon_nodata_action, "暂无消息");
        adapter.setEmptyView(emptyView);
        dataRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (position > -1 && position < dataList.size()) {
                    // SystemActivity is started for result by the activity, so its result comes
                    // back through MainActivity.onActivityResult.
                    SystemActivity.start(getActivity(), DimenUtils.parseInt(dataList.get(position).getType()));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pager builds this page beside the Dynamic tab even when logged out; asking then
        // would answer "login expired" and open the login screen.
        if (GlobalData.isLogin()) {
            requestNoticeTotal();
        } else if (dataList != null && !dataList.isEmpty()) {
            dataList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from SystemActivity: its notices are now read, so the counts change.
        if (GlobalData.isLogin()) {
            requestNoticeTotal();
        }
    }

    public final void requestNoticeTotal() {
        HttpClient.getInstance().getNoticeTotal(new HttpResultObserver<BaseBean<List<NoticeTotalBean>>>(getActivity(), false) {
            @Override
            public void onSuccess(BaseBean<List<NoticeTotalBean>> bean) {
                if (!bean.isSuccess() || dataList == null) {
                    return;
                }
                dataList.clear();
                if (bean.getData() != null) {
                    for (NoticeTotalBean total : bean.getData()) {
                        // The row is the group's newest notice, carrying the group's type and
                        // unread count.
                        NoticeBean item = total.getNotices() != null && !total.getNotices().isEmpty()
                                ? total.getNotices().get(0) : new NoticeBean();
                        item.setType(total.getType());
                        item.setUnreadCount(total.getUnreadCount());
                        if (TextUtils.isEmpty(item.getGmtCreate())) {
                            item.setGmtCreate(total.getGmtCreate());
                        }
                        if (TextUtils.isEmpty(item.getTitle())) {
                            item.setTitle(getTypeName(total.getType()));
                        }
                        dataList.add(item);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    /**
     * 通知类型：1 组织，2 活动，3 签到
     */
    public final String getTypeName(String type) {
        if ("1".equals(type)) {
            return "组织通知";
        } else if ("2".equals(type)) {
            return "活动通知";
        } else if ("3".equals(type)) {
            return "签到通知";
        }
        return "通知";
    }
}
