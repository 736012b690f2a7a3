/*
 * Shows one posted dynamic in full: the author header, a banner of its media, the linked activity
 * card, follow and love buttons, and a paged comment list with nested replies. The intent supplies
 * trendsId; initView builds the comment list and wires the keyboard send action, and initData
 * requests the detail and the first comment page. The static index field picks what the next send
 * does: empty posts a comment, a bare position replies to that comment, and a value with a comma
 * appends inside a reply list. Love changes the view at once and is rolled back on failure; follow
 * flips its flag at once and fixes the label when the response arrives.
 */
package com.rennevel.cnvolunteer.ui.dynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rennevel.cnvolunteer.base.BaseKey;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.action.activity.ActionDetailActivity;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.adapter.NewAppraiseAdapter;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.views.CommentFootView;
import com.rennevel.cnvolunteer.ui.base.views.EmptyView;
import com.rennevel.cnvolunteer.ui.dynamic.bean.AppraiseApplyBean;
import com.rennevel.cnvolunteer.ui.dynamic.bean.AppraiseBean;
import com.rennevel.cnvolunteer.ui.dynamic.bean.DynamicBean;
import com.rennevel.cnvolunteer.ui.main.adapter.BannerAdapter;
import com.rennevel.cnvolunteer.ui.main.bean.BannerBean;
import com.rennevel.cnvolunteer.ui.more.activity.UserHomeActivity;
import com.rennevel.cnvolunteer.utils.DimenUtils;
import com.rennevel.cnvolunteer.utils.DisplayUtils;
import com.rennevel.cnvolunteer.utils.LogUtils;
import com.rennevel.cnvolunteer.utils.RequestParam;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DynamicDetailActivity extends BaseActivity {

    @BindView(R.id.header_iv)
    public ImageView headerIv;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.wish_tv)
    public TextView wishTv;
    @BindView(R.id.ad_banner)
    public Banner adBanner;
    @BindView(R.id.activity_title_tv)
    public TextView titleTv;
    @BindView(R.id.content_tv)
    public TextView contentTv;
    @BindView(R.id.activity_iv)
    public ImageView activityIv;
    @BindView(R.id.activity_name_tv)
    public TextView activityNameTv;
    @BindView(R.id.activity_time_tv)
    public TextView activityTimeTv;
    @BindView(R.id.activity_address_tv)
    public TextView activityAddressTv;
    @BindView(R.id.main_scroll)
    public NestedScrollView scrollView;
    @BindView(R.id.comment_rv)
    public RecyclerView commentRv;
    @BindView(R.id.send_content_tv)
    public EditText contentEt;
    @BindView(R.id.commont_num_tv)
    public TextView commontNumTv;
    @BindView(R.id.follow_tv)
    public TextView followTv;
    @BindView(R.id.love_tv)
    public TextView loveTv;

    /**
     * Image URLs for the banner, rebuilt from the detail's videoPic list each time initBannerView
     * runs.
     */
    public List<BannerBean> bannerData;
    public BannerAdapter bannerAdapter;
    /**
     * The list handed to NewAppraiseAdapter; this class adds to it and then notifies the adapter,
     * so positions in it match adapter positions.
     */
    public List<AppraiseBean> mData;
    public NewAppraiseAdapter mAdapter;
    public String trendsId;
    /**
     * Reply target for the next send. It is static, so every instance of this activity shares it,
     * which is why initView resets it. It can also change while a reply request is still pending.
     */
    public static String index = "";
    /**
     * One-based comment page. The footer click raises it before loading, and a failed load lowers
     * it again.
     */
    public int page = 1;
    /**
     * Null until getDynamicDetail succeeds; onClick ignores every button except return until then.
     */
    public DynamicBean bean;
    /**
     * Follow state. onClick flips it as soon as a follow request is sent, and the request's
     * callback reads or restores it.
     */
    public boolean isFollow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();
        setstatusbarForTransparent();
        mData = new ArrayList<>();
        index = ""; // a reply target left from an earlier post must not carry over
        // Set by start(); it keys the detail request, the comment list and the adapter.
        trendsId = getIntent().getStringExtra("trendsId");
        initAppraiseRv();
        contentEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME send action with non-empty text does anything. Any other action
                // falls through to return false.
                if (i == EditorInfo.IME_ACTION_SEND && !TextUtils.isEmpty(textView.getText())) {
                    try {
                        // Chooses a new comment when index is empty, a comma form otherwise, and a
                        // bare position as a direct reply. Every branch except the first posts
                        // through addReply, using the id of the comment at the parsed position.
                        if (TextUtils.isEmpty(index) || index.contains(",")) {
                            if (TextUtils.isEmpty(index)) {
                                //添加评论
                                addComment(textView.getText().toString());
                            } else if (index.contains(",")) {
                                //追加评论  位置0表示AppraiseBean的位置，位置1表示AppraiseApplyBean的位置
                                int position = DimenUtils.parseInt(index.split(",")[0]);
                                // A position outside mData, for example one kept after the list
                                // changed, clears index and sends nothing. The input is still
                                // emptied below.
                                if (mData == null || mData.isEmpty() || position < 0 || position >= mData.size()) {
                                    index = "";
                                } else {
                                    AppraiseBean item = mData.get(position);
                                    addReply(textView.getText().toString(), item.getId());
                                }
                            }
                        } else {
                            //回复评论
                            int position = DimenUtils.parseInt(index);
                            if (mData == null || mData.isEmpty() || position < 0 || position >= mData.size()) {
                                index = "";
                            } else {
                                AppraiseBean item = mData.get(position);
                                addReply(textView.getText().toString(), item.getId());
                            }
                        }
                        // Clears the input right after the request is issued, without waiting for
                        // the server's answer.
                        textView.setText("");
                        textView.setHint("说点什么吧…");
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }
                }
                // Returning false leaves the event unconsumed, so the default editor action
                // handling still runs.
                return false;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        getDynamicDetail();
        getCmmentList();
    }

    /**
     * Requests the current page for trendsId and appends the results to mData. This makes the list
     * grow page by page; it is never replaced.
     */
    public final void getCmmentList() {
        HttpClient.getInstance().getCmmentList(new HttpResultObserver<BaseBean<List<AppraiseBean>>>(this) {
            @Override
            public void onSuccess(BaseBean<List<AppraiseBean>> bean) {
                if (bean.isSuccess()) {
                    if (bean.getData() != null && !bean.getData().isEmpty()) {
                        // Before the items reach the adapter, each reply (when hasReplyList is
                        // true) and then the comment itself get statisReplyList.
                        for (AppraiseBean appraiseBean : bean.getData()) {
                            if (appraiseBean.isHasReplyList()) {
                                for (AppraiseApplyBean appraiseApplyBean : appraiseBean.getReplyList()) {
                                    appraiseApplyBean.statisReplyList();
                                }
                            }
                            appraiseBean.statisReplyList();
                        }
                        mData.addAll(bean.getData());
                        mAdapter.notifyDataSetChanged();
                        // A page shorter than BaseKey.LIST_SIZE is taken as the last one, so the
                        // load-more footer is removed. An empty page removes it as well.
                        if (bean.getData().size() < BaseKey.LIST_SIZE) {
                            mAdapter.removeAllFooterView();
                        }
                    } else {
                        mAdapter.removeAllFooterView();
                    }
                } else {
                    // Undoes the increment from the footer click, so the next click asks for the
                    // same page again. For example, if loading page 2 fails, page returns to 1 and
                    // the next click requests 2 again. Page 1 is never lowered.
                    if (page > 1) {
                        page--;
                    }
                    ToastUtils.show(DynamicDetailActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                if (page > 1) {
                    page--;
                }
                ToastUtils.show(DynamicDetailActivity.this, error);
            }
        }, trendsId, page, 3);
    }

    /**
     * Builds mAdapter over mData. The comment list callbacks and the send handlers dereference
     * mAdapter, so this must run before any of them.
     */
    public final void initAppraiseRv() {
        commentRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewAppraiseAdapter(mData, contentEt, this);
        mAdapter.setId(trendsId);
        mAdapter.setScrollView(scrollView);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setIconAndText(R.mipmap.icon_nodata_action, "暂无数据");
        mAdapter.setEmptyView(emptyView);
        // The footer acts as a load-more button. Each click advances page and fetches it.
        LinearLayout emptyView1 = new CommentFootView(DynamicDetailActivity.this);
        mAdapter.setFooterView(emptyView1);
        emptyView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page++;
                getCmmentList();
            }
        });
        commentRv.setAdapter(mAdapter);
        // Only these child ids trigger the item-child listener below.
        mAdapter.addChildClickViewIds(R.id.good_iv, R.id.good_tv1);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Guards against positions the adapter reports that have no entry in mData.
                if (mData == null || position <= -1 || position >= mData.size()) {
                    return;
                }
                AppraiseBean appraiseBean = mData.get(position);
                ImageView goodIv = (ImageView) adapter.getViewByPosition(position, R.id.good_iv);
                TextView goodTv = (TextView) adapter.getViewByPosition(position, R.id.good_tv1);
                // The icon is picked from the state before the toggle, and the count is read back
                // from the label. For example, a label of "5" on a comment not yet marked good
                // shows the selected icon and "6". The bean's flag is flipped last, after both
                // decisions.
                goodIv.setImageResource(appraiseBean.isGood() ? R.mipmap.icon_good_normal : R.mipmap.icon_good_select);
                int goodCount = DimenUtils.parseInt(goodTv.getText().toString());
                if (appraiseBean.isGood()) {
                    goodCount--;
                } else {
                    goodCount++;
                }
                goodTv.setText("" + goodCount);
                appraiseBean.setGood(!appraiseBean.isGood());
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (mData == null || position <= -1 || position >= mData.size()) {
                    return;
                }
                AppraiseBean appraiseBean = mData.get(position);
                // Stores a bare position, so the next send becomes a direct reply to this comment.
                // The hint names its author, and the scroll to the bottom brings the input into
                // view.
                index = position + "";
                contentEt.setHint("@" + appraiseBean.getFromNickname());
                scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * Entry point; trendsId travels as the "trendsId" extra that initView reads.
     */
    public static void start(Context context, String trendsId) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("trendsId", trendsId);
        context.startActivity(intent);
    }

    /**
     * With no videoPic entries the banner gets an empty list. Each call creates a new adapter and
     * indicator.
     */
    public final void initBannerView(DynamicBean bean) {
        bannerData = new ArrayList<>();
        if (bean.getVideoPic() != null && bean.getVideoPic().size() > 0) {
            for (String url : bean.getVideoPic()) {
                bannerData.add(new BannerBean(url));
            }
        }
        adBanner.setIndicator(new CircleIndicator(this));
        bannerAdapter = new BannerAdapter(bannerData);
        adBanner.setAdapter(bannerAdapter);
        adBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {

            }
        });
    }

    public final void getDynamicDetail() {
        HttpClient.getInstance().getDynamicDetail(new HttpResultObserver<BaseBean<DynamicBean>>(this) {
            @Override
            public void onSuccess(BaseBean<DynamicBean> bean) {
                if (bean.isSuccess()) {
                    // Stored before setView so that onClick's null guard passes from now on, and
                    // so that the comment counters below can update it.
                    DynamicDetailActivity.this.bean = bean.getData();
                    setView(DynamicDetailActivity.this.bean);
                } else {
                    ToastUtils.show(DynamicDetailActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.show(DynamicDetailActivity.this, error);
            }
        }, trendsId);
    }

    public final void setView(DynamicBean bean) {
        RequestBuilder<Drawable> requestBuilder;
        //加载图片占位图片
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.icon_default_header)
                .error(R.mipmap.icon_default_header)
                .fallback(R.mipmap.icon_default_header)
                .dontAnimate();
        requestBuilder = Glide.with(this).load(bean.getAvatarUrl());
        requestBuilder.apply(requestOptions);
        requestBuilder.into(headerIv);
        nameTv.setText(bean.getNickName());
        wishTv.setText(bean.getWish());

        initBannerView(bean);
        titleTv.setText(bean.getTitle());
        contentTv.setText(bean.getContent());

        requestBuilder = Glide.with(this).load(bean.getActivityImg());
        requestBuilder.apply(requestOptions);
        requestBuilder.into(activityIv);
        activityNameTv.setText(bean.getActivityName());
        String activityDate = bean.getActivityDate();
        String activityStart = bean.getActivityStart();
        String activityEnd = bean.getActivityEnd();
        // Joins the parts as "date start-end"; for example, date D, start S and end E give "D
        // S-E".
        activityTimeTv.setText(activityDate + " " + activityStart + "-" + activityEnd);
        activityAddressTv.setText(bean.getAddress());
        // A missing or "0" count leaves the label as the layout defines it; other counts are shown
        // in parentheses.
        if (!TextUtils.isEmpty(bean.getCommentNumber()) && !"0".equals(bean.getCommentNumber())) {
            commontNumTv.setText("(" + bean.getCommentNumber() + ")");
        }
        // Seeds the follow flag from the server. The follow button is hidden on the viewer's own
        // posts.
        isFollow = bean.isFollow();
        if (isFollow) {
            followTv.setText("已关注");
            followTv.setBackgroundResource(R.mipmap.sign_star_btn);
        } else {
            followTv.setText("关注");
            followTv.setBackgroundResource(R.mipmap.sign_red_btn);
        }
        if (bean.isMePublish()) {
            followTv.setVisibility(View.GONE);
        } else {
            followTv.setVisibility(View.VISIBLE);
        }
        if (bean.isPraise()) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to 19x18
            // dp first. The same sizing is repeated wherever the star changes.
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.light_red_star);
            drawable.setBounds(0, 0, DisplayUtils.dp2px(19), DisplayUtils.dp2px(18));
            loveTv.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.unlight_red_star);
            drawable.setBounds(0, 0, DisplayUtils.dp2px(19), DisplayUtils.dp2px(18));
            loveTv.setCompoundDrawables(null, drawable, null, null);
        }
        loveTv.setText(bean.getLoveNumber() + "");
    }

    @OnClick({R.id.return_iv, R.id.love_tv, R.id.follow_tv, R.id.relation_layout, R.id.header_iv, R.id.user_info_layout})
    public void onClick(View v) {
        // Until the detail has loaded, bean is null. Every case except return reads it, so they
        // are skipped.
        if (bean == null && v.getId() != R.id.return_iv) {
            return;
        }
        switch (v.getId()) {
            case R.id.return_iv:
                finish();
                break;
            case R.id.love_tv:
                //点赞
                if (bean.isPraise()) {
                    bean.setLoveStatus(0);
                    Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.unlight_red_star);
                    drawable.setBounds(0, 0, DisplayUtils.dp2px(19), DisplayUtils.dp2px(18));
                    loveTv.setCompoundDrawables(null, drawable, null, null);
                    int loveNum = bean.getLoveNumber();
                    loveNum--;
                    bean.setLoveNumber(loveNum);
                    loveTv.setText(loveNum + "");
                    collectionAction("delete", bean);
                } else {
                    bean.setLoveStatus(1);
                    Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.light_red_star);
                    drawable.setBounds(0, 0, DisplayUtils.dp2px(19), DisplayUtils.dp2px(18));
                    loveTv.setCompoundDrawables(null, drawable, null, null);
                    int loveNum = bean.getLoveNumber();
                    loveNum++;
                    bean.setLoveNumber(loveNum);
                    loveTv.setText(loveNum + "");
                    collectionAction("add", bean);
                }
                break;
            case R.id.follow_tv:
                // The action comes from the old state, and the flag is flipped right after the
                // request is issued. The callback then uses the new value to pick the toast and
                // label. For example, when not following, "add" is sent and the flag becomes true;
                // a success shows the followed label.
                if (isFollow) {
                    collectionAction("delete");
                } else {
                    collectionAction("add");
                }
                isFollow = !isFollow;
                break;
            case R.id.header_iv:
            case R.id.user_info_layout:
                //跳转至主页
                UserHomeActivity.start(this, bean.getMemberId());
                break;
            case R.id.relation_layout:
                //活动详情
                ActionDetailActivity.start(this, bean.getActivityId());
                break;
        }
    }

    /**
     * 收藏/关注接口
     *
     * @param action
     */
    public final void collectionAction(String action) {
        // Follow request against the author's memberId, carrying action "add" or "delete".
        HttpClient.getInstance().collectionAction(new HttpResultObserver<BaseBean<Map<String, Object>>>(this) {
            @Override
            public void onSuccess(BaseBean<Map<String, Object>> bean) {
                if (bean.isSuccess()) {
                    if (isFollow) {
                        ToastUtils.show(DynamicDetailActivity.this, "关注成功");
                        followTv.setText("已关注");
                        followTv.setBackgroundResource(R.mipmap.sign_star_btn);
                    } else {
                        ToastUtils.show(DynamicDetailActivity.this, "已取消关注");
                        followTv.setText("关注");
                        followTv.setBackgroundResource(R.mipmap.sign_red_btn);
                    }
                } else {
                    // Restores the flag to its state before the click: a failed "delete" means the
                    // user was following, so it becomes true. The label was never changed, so only
                    // the flag needs restoring.
                    isFollow = "delete".equals(action);
                    ToastUtils.show(DynamicDetailActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                isFollow = "delete".equals(action);
                ToastUtils.show(DynamicDetailActivity.this, error);
            }
        }, 3, bean.getMemberId(), 3, action);
    }

    public final void addComment(String content) {
        // The text goes in the request body under "content"; trendsId selects the post.
        RequestParam requestParam = new RequestParam.Builder()
                .putParam("content", content)
                .build();
        HttpClient.getInstance().addComment(new HttpResultObserver<BaseBean<AppraiseBean>>(this) {
            @Override
            public void onSuccess(BaseBean<AppraiseBean> bean) {
                if (bean.isSuccess() && bean.getData() != null) {
                    // While mData is empty the adapter shows its empty view, so a full refresh
                    // swaps it out. Otherwise only the new first row is inserted.
                    if (mData.isEmpty()) {
                        mData.add(bean.getData());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mData.add(0, bean.getData());
                        mAdapter.notifyItemInserted(0);
                    }
                    commentRv.scrollToPosition(0);
                    // Clears the reply target and bumps the cached comment count, which the label
                    // then shows.
                    index = "";
                    if (DynamicDetailActivity.this.bean != null) {
                        commontNumTv.setText("(" + DynamicDetailActivity.this.bean.addCommentNumber() + ")");
                    }
                } else {
                    ToastUtils.show(DynamicDetailActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.show(DynamicDetailActivity.this, error);
            }
        }, 3, trendsId, requestParam.getRequest());
    }

    public final void addReply(String content, String commentId) {
        // Captures the target at send time, because index may point somewhere else by the time the
        // response arrives.
        final String replyIndex = index;
        RequestParam requestParam = new RequestParam.Builder()
                .putParam("content", content)
                .build();
        HttpClient.getInstance().addReply(new HttpResultObserver<BaseBean<AppraiseApplyBean>>(this) {
            @Override
            public void onSuccess(BaseBean<AppraiseApplyBean> bean) {
                if (bean.isSuccess() && bean.getData() != null) {
                    //回复评论
                    if (TextUtils.isEmpty(replyIndex) || replyIndex.contains(",")) {
                        //追加评论
                        if (!TextUtils.isEmpty(replyIndex) && replyIndex.contains(",")) {
                            // The comma form reads as comment position, then reply position. The
                            // new reply goes just after that reply. For example, "2,0" inserts at
                            // index 1 of comment 2's full reply list.
                            String[] args = replyIndex.split(",");
                            AppraiseBean appraiseBean = mData.get(DimenUtils.parseInt(args[0]));
                            appraiseBean.getAllReplyList().add(DimenUtils.parseInt(args[1]) + 1, bean.getData());
                            // getViewByPosition returns null for rows not currently laid out. Only
                            // a visible nested reply list is notified; the data change still
                            // applies.
                            RecyclerView replyRv = (RecyclerView) mAdapter.getViewByPosition(DimenUtils.parseInt(args[0]), R.id.reply_rv);
                            if (replyRv != null) {
                                RecyclerView.Adapter mAdapter = replyRv.getAdapter();
                                if (mAdapter != null) {
                                    mAdapter.notifyItemInserted(DimenUtils.parseInt(args[1]) + 1);
                                }
                            }
                        }
                    } else {
                        //直接回复评论
                        AppraiseBean appraiseBean = mData.get(DimenUtils.parseInt(replyIndex));
                        List<AppraiseApplyBean> allReplyList = appraiseBean.getAllReplyList();
                        // A direct reply has no target nickname. When the comment has no replies
                        // yet, one new list becomes both its shown and full reply list, and the
                        // whole row is rebound. Otherwise the reply is inserted at the front and
                        // only the nested list is told.
                        bean.getData().setToNickname("");
                        if (allReplyList == null || allReplyList.isEmpty()) {
                            List<AppraiseApplyBean> data = new ArrayList<>();
                            data.add(bean.getData());
                            appraiseBean.setReplyList(data);
                            appraiseBean.setAllReplyList(data);
                            mData.set(DimenUtils.parseInt(replyIndex), appraiseBean);
                            mAdapter.notifyItemChanged(DimenUtils.parseInt(replyIndex));
                        } else {
                            allReplyList.add(0, bean.getData());
                            RecyclerView replyRv = (RecyclerView) mAdapter.getViewByPosition(DimenUtils.parseInt(replyIndex), R.id.reply_rv);
                            if (replyRv != null) {
                                RecyclerView.Adapter mAdapter = replyRv.getAdapter();
                                if (mAdapter != null) {
                                    mAdapter.notifyItemInserted(0);
                                }
                            }
                        }
                    }
                    // Clears index only if the user has not chosen another target while the
                    // request was pending.
                    if (replyIndex.equals(index)) {
                        index = "";
                    }
                    // Each successful reply also counts toward the post's comment total.
                    if (DynamicDetailActivity.this.bean != null) {
                        commontNumTv.setText("(" + DynamicDetailActivity.this.bean.addCommentNumber() + ")");
                    }
                } else {
                    ToastUtils.show(DynamicDetailActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.show(DynamicDetailActivity.this, error);
            }
        }, 3, trendsId, commentId, requestParam.getRequest());
    }

    /**
     * 收藏/关注接口
     *
     * @param action
     */
    public final void collectionAction(String action, DynamicBean bean) {
        // The callback's own parameter is also named bean, so this copy keeps the post reachable
        // inside it.
        final DynamicBean dynamicBean = bean;
        // Love request keyed by the post id. A success needs no work, because onClick already
        // updated the view.
        HttpClient.getInstance().collectionAction(new HttpResultObserver<BaseBean<Map<String, Object>>>(this) {
            @Override
            public void onSuccess(BaseBean<Map<String, Object>> bean) {
                if (!bean.isSuccess()) {
                    revertLove(dynamicBean, action);
                    ToastUtils.show(DynamicDetailActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                revertLove(dynamicBean, action);
                ToastUtils.show(DynamicDetailActivity.this, error);
            }
        }, 3, bean.getId() + "", 1, action);
    }

    /**
     * Reverses an optimistic love toggle. A failed "delete" means the post was liked, so it is
     * marked liked and the count goes back up by one. A failed "add" marks it unliked and takes
     * one away. For example, 6 after a failed "delete" returns to 7, lit.
     */
    private void revertLove(DynamicBean bean, String action) {
        boolean liked = "delete".equals(action);
        bean.setLoveStatus(liked ? 1 : 0);
        bean.setLoveNumber(bean.getLoveNumber() + (liked ? 1 : -1));
        Drawable drawable = ContextCompat.getDrawable(this, liked ? R.mipmap.light_red_star : R.mipmap.unlight_red_star);
        drawable.setBounds(0, 0, DisplayUtils.dp2px(19), DisplayUtils.dp2px(18));
        loveTv.setCompoundDrawables(null, drawable, null, null);
        loveTv.setText(bean.getLoveNumber() + "");
    }

}
