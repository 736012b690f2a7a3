/*
 * Binds each comment row of item_appraise_list and, when the comment has replies, fills a nested
 * RecyclerView with an AppraiseReplyAdapter over that comment's reply list. Tapping a reply stores
 * a "comment,reply" position pair in a static index field on the host, picked by the activity's
 * type, and sets the input hint to "@name" so the host's send step knows which reply is being
 * answered. Tapping a reply's like icon or count flips that reply's good flag and moves the shown
 * count by one. The nested adapter and both listeners are rebuilt on every bind, and the listeners
 * read the row's bean and holder only when they fire.
 */
package com.rennevel.cnvolunteer.ui.base.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.action.activity.ActionDetailActivity;
import com.rennevel.cnvolunteer.ui.base.activity.TestActivity;
import com.rennevel.cnvolunteer.ui.base.bean.AppraiseBean;
import com.rennevel.cnvolunteer.ui.base.bean.AppraiseReplyBean;
import com.rennevel.cnvolunteer.ui.dynamic.activity.DynamicDetailActivity;
import com.rennevel.cnvolunteer.ui.dynamic.dialog.CommontDialog;
import com.rennevel.cnvolunteer.ui.group.activity.GroupDetailActivity;
import com.rennevel.cnvolunteer.utils.DimenUtils;

import java.util.List;

public class AppraiseAdapter extends BaseQuickAdapter<AppraiseBean, BaseViewHolder> {
    /**
     * Input box whose hint names the reply target; when null, a tap only records the index.
     */
    public EditText sendContentEt;
    /**
     * Host whose type chooses which static index field receives the tapped position; null routes
     * it to CommontDialog.
     */
    public Activity activity;

    public AppraiseAdapter(List<AppraiseBean> datas, EditText sendContentEt, Activity activity) {
        super(R.layout.item_appraise_list, datas);
        this.sendContentEt = sendContentEt;
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, AppraiseBean item) {
        holder.setText(R.id.name_tv, item.getName());
        holder.setText(R.id.date_tv, item.getDate());
        holder.setText(R.id.content_tv, item.getContent());
        LinearLayout replyLayout = holder.getView(R.id.reply_layout);
        if (item.isHasReplyList()) {
            replyLayout.setVisibility(View.VISIBLE);
            RecyclerView replyRv = holder.getView(R.id.reply_rv);
            // A new layout manager and a new adapter are created on every bind, replacing whatever
            // the recycled view held before.
            replyRv.setLayoutManager(new LinearLayoutManager(getContext()));
            BaseQuickAdapter<AppraiseReplyBean, BaseViewHolder> adapter = new AppraiseReplyAdapter(item.getReplyList());
            replyRv.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Remember "commentPosition,replyPosition" on the host that sends the reply
                    if (activity == null) {
                        // Example: tapping the first reply under the third comment stores "2,0".
                        // getAdapterPosition() yields -1 if the row is no longer bound. For an
                        // activity of any other type, no index is stored, but the hint is still
                        // set.
                        CommontDialog.index = holder.getAdapterPosition() + "," + position;
                    } else if (activity instanceof TestActivity) {
                        TestActivity.index = holder.getAdapterPosition() + "," + position;
                    } else if (activity instanceof DynamicDetailActivity) {
                        DynamicDetailActivity.index = holder.getAdapterPosition() + "," + position;
                    } else if (activity instanceof GroupDetailActivity) {
                        GroupDetailActivity.index = holder.getAdapterPosition() + "," + position;
                    } else if (activity instanceof ActionDetailActivity) {
                        ActionDetailActivity.index = holder.getAdapterPosition() + "," + position;
                    }
                    // position is the reply's index in the nested list, so it reads the same list
                    // the nested adapter shows.
                    AppraiseReplyBean replyBean = item.getReplyList().get(position);
                    if (sendContentEt != null) {
                        sendContentEt.setHint("@" + replyBean.getName());
                    }
                }
            });
            // Only these two views raise the child-click callback below.
            adapter.addChildClickViewIds(R.id.good_iv, R.id.good_tv1);
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    List<AppraiseReplyBean> replyList = item.getReplyList();
                    // Guards against a null list or a position outside it before the views are
                    // touched.
                    if (replyList != null && position > -1 && position < replyList.size()) {
                        AppraiseReplyBean bean = replyList.get(position);
                        ImageView goodIv = (ImageView) adapter.getViewByPosition(position, R.id.good_iv);
                        TextView goodTv = (TextView) adapter.getViewByPosition(position, R.id.good_tv1);
                        // The icon is chosen from the state before the flip: a liked reply goes
                        // back to the normal icon, and an unliked one gets the selected icon.
                        goodIv.setImageResource(bean.isGood() ? R.mipmap.icon_good_normal : R.mipmap.icon_good_select);
                        // The count is read from the shown text, not from the bean. For example,
                        // "5" on an unliked reply becomes "6", and then the flag is set to true.
                        int num = DimenUtils.parseInt(goodTv.getText().toString());
                        if (bean.isGood()) {
                            num--;
                        } else {
                            num++;
                        }
                        goodTv.setText("" + num);
                        bean.setGood(!bean.isGood());
                    }
                }
            });
        } else {
            replyLayout.setVisibility(View.GONE);
        }
    }
}
