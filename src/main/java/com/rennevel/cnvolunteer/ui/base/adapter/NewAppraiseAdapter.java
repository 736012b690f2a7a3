/*
 * Binds each comment row of item_appraise_list with nickname, relative time, content and a
 * Glide-loaded avatar, and nests a NewAppraiseReplyAdapter over the comment's replies when it has
 * any. If more replies remain, a ReplyFootView footer shows the remaining count. Tapping the
 * footer calls getReplayList, which fetches a page of up to 3 replies scoped by the id set through
 * setId and the comment's id, adds them to the comment's bean and refreshes the nested adapter.
 * Tapping a reply records a "comment,reply" index on the host chosen by the activity type, sets
 * the input hint to "@nickname" and can scroll the page down. Tapping a like view flips the
 * reply's good flag and the shown count. setId and setScrollView should be called before taps
 * happen, since the listeners read those fields when they fire.
 */
package com.rennevel.cnvolunteer.ui.base.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.action.activity.ActionDetailActivity;
import com.rennevel.cnvolunteer.ui.base.activity.TestActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;
import com.rennevel.cnvolunteer.ui.base.views.ReplyFootView;
import com.rennevel.cnvolunteer.ui.dynamic.activity.DynamicDetailActivity;
import com.rennevel.cnvolunteer.ui.dynamic.bean.AppraiseApplyBean;
import com.rennevel.cnvolunteer.ui.dynamic.bean.AppraiseBean;
import com.rennevel.cnvolunteer.ui.dynamic.dialog.CommontDialog;
import com.rennevel.cnvolunteer.ui.group.activity.GroupDetailActivity;
import com.rennevel.cnvolunteer.utils.DimenUtils;
import com.rennevel.cnvolunteer.utils.TimeUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;

import java.util.List;

public class NewAppraiseAdapter extends BaseQuickAdapter<AppraiseBean, BaseViewHolder> {
    /**
     * Input box whose hint names the reply target; when null, a reply tap skips both the hint and
     * the scroll.
     */
    public EditText sendContentEt;
    public Activity activity;
    /**
     * Built once in the constructor and applied to every avatar load: the default header shows
     * while loading, on error and when the URL is null, with fitCenter scaling and no animation.
     */
    public RequestOptions covertImageOptions;
    /**
     * Sent as the first argument of the reply-list request; it stays null until setId is called.
     */
    public String id;
    /**
     * Scrolled to its bottom after a reply tap; when null, the scroll is skipped.
     */
    public NestedScrollView scrollView;

    public NewAppraiseAdapter(List<AppraiseBean> datas, EditText sendContentEt, Activity activity) {
        super(R.layout.item_appraise_list, datas);
        this.sendContentEt = sendContentEt;
        this.activity = activity;
        covertImageOptions = new RequestOptions();
        covertImageOptions.placeholder(R.mipmap.icon_default_header).fitCenter()
                .error(R.mipmap.icon_default_header).fallback(R.mipmap.icon_default_header).dontAnimate();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void convert(BaseViewHolder holder, AppraiseBean item) {
        holder.setText(R.id.name_tv, item.getFromNickname());
        holder.setText(R.id.date_tv, TimeUtils.getDynamicTimeCh(item.getGmtCreate()));
        holder.setText(R.id.content_tv, item.getContent());
        CircleImageView headImg = holder.getView(R.id.header_iv);

        // into() on the reused image view replaces any earlier Glide request for it, so a recycled
        // row shows this comment's avatar.
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(item.getFromAvatarUrl());
        requestBuilder.apply(covertImageOptions);
        requestBuilder.into(headImg);
        LinearLayout replyLayout = holder.getView(R.id.reply_layout);
        if (item.isHasReplyList()) {
            replyLayout.setVisibility(View.VISIBLE);
            RecyclerView replyRv = holder.getView(R.id.reply_rv);
            replyRv.setLayoutManager(new LinearLayoutManager(getContext()));
            // The nested adapter is built over getAllReplyList(), and both tap listeners index
            // into that same list by position.
            NewAppraiseReplyAdapter adapter = new NewAppraiseReplyAdapter(item.getAllReplyList());
            // A footer is added only while isMoreReply() holds, labelled with the remaining reply
            // count; for example, 4 becomes "4".
            if (item.isMoreReply()) {
                ReplyFootView footView = new ReplyFootView(getContext());
                footView.setFootNameTv(item.getReMainReplyNum() + "");
                adapter.addFooterView(footView);
                footView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reply source type: 1 group, 2 action, 3 otherwise
                        int r = 3;
                        // For example, GroupDetailActivity gives 1, while DynamicDetailActivity or
                        // a null activity falls through to 3.
                        if (activity instanceof GroupDetailActivity) {
                            r = 1;
                        } else if (activity instanceof ActionDetailActivity) {
                            r = 2;
                        }
                        // The click passes this row's own bean and nested adapter, so the fetched
                        // page lands under the comment whose footer was tapped.
                        getReplayList(item, adapter, r);
                    }
                });
            }
            replyRv.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Remember "commentPosition,replyPosition" on the host that sends the reply
                    if (activity == null) {
                        // Example: the second reply of the first comment stores "0,1".
                        // getAdapterPosition() yields -1 if the row is no longer bound. For any
                        // other activity type, no index is stored, but the hint is still set.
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
                    AppraiseApplyBean replyBean = item.getAllReplyList().get(position);
                    if (sendContentEt != null) {
                        sendContentEt.setHint("@" + replyBean.getFromNickname());
                        // The scroll runs only when both the input box and the scroll view are
                        // present.
                        if (scrollView != null) {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    }
                }
            });
            // Only the like icon and the like count raise the child-click callback below.
            adapter.addChildClickViewIds(R.id.good_iv, R.id.good_tv1);
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    List<AppraiseApplyBean> replyList = item.getAllReplyList();
                    // Guards against a null list or a position outside it before the views are
                    // touched.
                    if (replyList != null && position > -1 && position < replyList.size()) {
                        AppraiseApplyBean bean = replyList.get(position);
                        ImageView goodIv = (ImageView) adapter.getViewByPosition(position, R.id.good_iv);
                        TextView goodTv = (TextView) adapter.getViewByPosition(position, R.id.good_tv1);
                        // The icon follows the state before the flip: a liked reply returns to the
                        // normal icon, and an unliked one gets the selected icon.
                        goodIv.setImageResource(bean.isGood() ? R.mipmap.icon_good_normal : R.mipmap.icon_good_select);
                        // The count is read back from the view's text. For example, "2" on a liked
                        // reply becomes "1", and then the flag flips to false.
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

    /**
     * Requests the comment's replies for page getReplyPage(), with a page size of 3 and source
     * type r, scoped by the post id and the comment id. On success with rows, the rows join the
     * comment's replies and the nested adapter is refreshed. A null or empty page removes the
     * footer. On a failed result or a transport error, replyPage is stepped back by one and the
     * message is toasted; for example, page 3 becomes 2.
     */
    public final void getReplayList(AppraiseBean item, NewAppraiseReplyAdapter adapter, int r) {
        HttpClient.getInstance().getReplayList(new HttpResultObserver<BaseBean<List<AppraiseApplyBean>>>(getContext()) {
            @Override
            public void onSuccess(BaseBean<List<AppraiseApplyBean>> bean) {
                if (bean.isSuccess()) {
                    if (bean.getData() != null && !bean.getData().isEmpty()) {
                        // When the comment already has a reply list, the page is added to the
                        // combined list; otherwise the page becomes the reply list.
                        if (item.getReplyList() != null) {
                            item.getAllReplyList().addAll(bean.getData());
                        } else {
                            item.setReplyList(bean.getData());
                        }
                        adapter.notifyDataSetChanged();
                        // Fewer rows than the 3 asked for marks the last page. A page of 3 keeps
                        // the footer; a page of 2 removes it.
                        if (bean.getData().size() < 3) {
                            adapter.removeAllFooterView();
                        }
                    } else {
                        // A null or empty page leaves nothing more to load, so the footer is
                        // removed.
                        adapter.removeAllFooterView();
                    }
                } else {
                    // The footer is left in place, so tapping it again sends the request with the
                    // lowered page number.
                    item.setReplyPage(item.replyPage - 1);
                    ToastUtils.show(NewAppraiseAdapter.this.getContext(), bean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                item.setReplyPage(item.replyPage - 1);
                ToastUtils.show(NewAppraiseAdapter.this.getContext(), error);
            }
        }, id, item.getId(), 3, item.getReplyPage(), r);
    }
}
