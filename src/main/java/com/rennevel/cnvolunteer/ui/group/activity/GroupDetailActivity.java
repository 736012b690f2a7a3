/*
 * Shows one volunteer organisation and its comments, lets a signed-in user comment, reply or like,
 * and lets a signed-in, verified user apply to join. initView builds the views, the empty list and
 * its adapter. initData then sends the detail request and the first comment-page request, and both
 * callbacks write into views and fields that initView prepared. Comments arrive a page at a time
 * and are appended to mData when the footer is tapped. A reply's target lives in the static index,
 * which is set by tapping a comment and cleared after each send. addReply captures index before it
 * is cleared, so its response can find where to insert the new reply.
 */
package com.rennevel.cnvolunteer.ui.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.adapter.NewAppraiseAdapter;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;
import com.rennevel.cnvolunteer.ui.base.views.CommentFootView;
import com.rennevel.cnvolunteer.ui.base.views.EmptyView;
import com.rennevel.cnvolunteer.ui.dynamic.bean.AppraiseApplyBean;
import com.rennevel.cnvolunteer.ui.dynamic.bean.AppraiseBean;
import com.rennevel.cnvolunteer.ui.group.bean.GroupBean;
import com.rennevel.cnvolunteer.ui.main.activity.LoginActivity;
import com.rennevel.cnvolunteer.ui.main.dialog.AuthenticationConfirmDialog;
import com.rennevel.cnvolunteer.utils.DimenUtils;
import com.rennevel.cnvolunteer.utils.DisplayUtils;
import com.rennevel.cnvolunteer.utils.RequestParam;
import com.rennevel.cnvolunteer.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**组织详情页面*/
public class GroupDetailActivity extends BaseActivity {
    /**
     * Only the detail callback makes this visible, and only when the response carries group data.
     */
    @BindView(R.id.root_layout)
    public LinearLayout rootLayout;
    /**
     * initView sizes this spacer to the status bar height.
     */
    @BindView(R.id.statusbar_view)
    public View statusbarView;
    @BindView(R.id.appraise_rv)
    public RecyclerView appraiseRv;
    @BindView(R.id.send_content_tv)
    public EditText contentEt;
    @BindView(R.id.logo_iv)
    public CircleImageView logoIv;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.address_tv)
    public TextView addressTv;
    @BindView(R.id.type_tv)
    public TextView typeTv;
    @BindView(R.id.volunteer_time_tv)
    public TextView volunteerTimeTv;
    @BindView(R.id.action_num_tv)
    public TextView actionNumTv;
    @BindView(R.id.person_num_tv)
    public TextView personNumTv;
    @BindView(R.id.desc_tv)
    public TextView descTv;
    /**
     * Visible only for join status "-9" or "-1". It is hidden again once an application succeeds.
     */
    @BindView(R.id.join_btn)
    public TextView joinBtn;
    /**
     * Shows the comment count as "(n)". Each successful comment or reply raises it by one.
     */
    @BindView(R.id.appraise_num_tv)
    public TextView appraiseNumTv;
    @BindView(R.id.main_scroll)
    public NestedScrollView scrollView;

    public NewAppraiseAdapter mAdapter;
    /**
     * Comments in display order. Every change made here is followed by an adapter notify call with
     * the matching position.
     */
    public List<AppraiseBean> mData;
    public String mGroupId;
    /**
     * 1-based number of the last comment page requested. The footer raises it before each fetch,
     * and onError lowers it again but never below 1.
     */
    public int page = 1;
    /**
     * Encodes the target of the next send. "" posts a new comment. "3" replies to the comment at
     * position 3 in mData. "3,1" replies to reply 1 of comment 3. Being static, the value is
     * shared by every instance of this screen. It is reset to "" when the screen opens, after each
     * send and when it points outside mData.
     */
    public static String index="";//为空则新增评论，不带逗号为评论的下标，带逗号为回复的回复
    /**
     * Stays null until the detail request succeeds with data. The comment and reply callbacks read
     * the count from it.
     */
    public GroupBean mGroupData;
    public RequestOptions logoImageOptions;

    /**
     * The group id travels under the "gid" extra, which initView reads back.
     */
    public static void start(Activity context, String gId) {
        Intent starter = new Intent(context, GroupDetailActivity.class);
        starter.putExtra("gid", gId);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_detail;
    }

    @Override
    public void initView() {
        super.initView();
        // The title bar is hidden and the status bar is transparent, so this spacer keeps the
        // content below the status bar.
        titlebar.hideTitlebar();
        setstatusbarForTransparent();
        int statusH = DisplayUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusH);
        statusbarView.setLayoutParams(layoutParams);

        // Every request on this screen sends this id.
        mGroupId = getIntent().getStringExtra("gid");
        // The list must exist before initAppraiseRv hands it to the adapter.
        mData = new ArrayList<>();
        index = ""; // a reply target left from an earlier organisation must not carry over
        initAppraiseRv();
        contentEt.setOnEditorActionListener(new GroupDetailActivity.AppraiseEditorListener());

        // The same icon covers loading, failure and a null logo. dontAnimate shows the result
        // without a transition.
        logoImageOptions = new RequestOptions();
        logoImageOptions.placeholder(R.mipmap.icon_default_action)
                .error(R.mipmap.icon_default_action)
                .fallback(R.mipmap.icon_default_action)
                .dontAnimate();
    }

    @Override
    public void initData() {
        super.initData();
        // The two requests run independently, and their responses may arrive in either order.
        requestGroupDetail();
        getCmmentList();
    }

    /**
     * Requests comment page `page` for the group. For each comment it calls statisReplyList on
     * every reply and then on the comment itself, and appends the page to mData. A page that is
     * empty or shorter than BaseKey.LIST_SIZE removes the "load more" footer, which is how the
     * last page is detected.
     */
    public final void getCmmentList() {
        HttpClient.getInstance().getCmmentList(new HttpResultObserver<BaseBean<List<AppraiseBean>>>(this) {
            @Override
            public void onSuccess(BaseBean<List<AppraiseBean>> o) {
                if (o.isSuccess()) {
                    if (o.getData() == null || o.getData().isEmpty()) {
                        mAdapter.removeAllFooterView();
                    } else {
                        for (AppraiseBean bean : o.getData()) {
                            if (bean.isHasReplyList()) {
                                for (AppraiseApplyBean bean2 : bean.getReplyList()) {
                                    bean2.statisReplyList();
                                }
                            }
                            bean.statisReplyList();
                        }
                        // Pages are appended, never replacing earlier ones.
                        mData.addAll(o.getData());
                        mAdapter.notifyDataSetChanged();
                        if (o.getData().size() < BaseKey.LIST_SIZE) {
                            mAdapter.removeAllFooterView();
                        }
                    }
                } else {
                    // A failed result only shows the message and leaves page unchanged.
                    ToastUtils.show(GroupDetailActivity.this, o.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                // Undoing the increment makes the next footer tap request the same page again.
                if (page > 1) {
                    page--;
                }
                ToastUtils.show(GroupDetailActivity.this, msg);
            }
        }, mGroupId, page, 1);
    }

    /**
     * Loads the organisation's details. On success with data it reveals rootLayout and fills the
     * header. Null data or a failure only shows a toast.
     */
    public final void requestGroupDetail() {
        HttpClient.getInstance().getGroupDetail(new HttpResultObserver<BaseBean<GroupBean>>(this) {
            @Override
            public void onSuccess(BaseBean<GroupBean> o) {
                if (o.isSuccess()) {
                    mGroupData = o.getData();
                    if(mGroupData!=null){
                        rootLayout.setVisibility(View.VISIBLE);
                        initGroupViewData();
                    }else{
                        ToastUtils.show(GroupDetailActivity.this,"数据异常");
                    }
                } else {
                    ToastUtils.show(GroupDetailActivity.this, o.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(GroupDetailActivity.this, msg);
            }
        },mGroupId);
    }

    /**
     * Requires mGroupData to be non-null. The caller checks this.
     */
    public final void initGroupViewData(){
        RequestBuilder<Drawable> builder = Glide.with(this).load(mGroupData.getLogo());
        builder.apply(logoImageOptions).into(logoIv);
        nameTv.setText(mGroupData.getOrgName());
        // Renders as "city·region".
        addressTv.setText(mGroupData.getRegisterCityCn()+"·"+mGroupData.getRegisterRegionCn());
        typeTv.setText(mGroupData.getEnterpriseTypeCn());
        volunteerTimeTv.setText(mGroupData.getServiceTime());
        actionNumTv.setText(mGroupData.getActivityNumber());
        personNumTv.setText(mGroupData.getMemberNumber());
        descTv.setText(mGroupData.getOrgIntroduce());
        // A count of "12" shows "(12)". An empty or "0" count leaves the view's text as it was.
        if(!TextUtils.isEmpty(mGroupData.getCommentNumber()) && !"0".equals(mGroupData.getCommentNumber())) {
            appraiseNumTv.setText("(" + mGroupData.getCommentNumber() + ")");
        }
        if("-9".equals(mGroupData.getJoinStatus())||"-1".equals(mGroupData.getJoinStatus())){
            //只有-9、-1继续显示加入按钮，其他都隐藏
            joinBtn.setVisibility(View.VISIBLE);
        }else{
            joinBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the comment list: adapter, empty view, "load more" footer, like clicks and
     * reply-target selection.
     */
    public final void initAppraiseRv() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        appraiseRv.setLayoutManager(mLayoutManager);
        mAdapter = new NewAppraiseAdapter(mData, contentEt, this);
        mAdapter.setId(mGroupId);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setIconAndText(R.mipmap.icon_nodata_action, "暂无数据");
        mAdapter.setEmptyView(emptyView);

        LinearLayout footView = new CommentFootView(this);
        mAdapter.setFooterView(footView);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Incremented before the request so that getCmmentList sends the new page number.
                page++;
                getCmmentList();
            }
        });

        appraiseRv.setAdapter(mAdapter);
        // Only the like icon and like count trigger the child-click listener.
        mAdapter.addChildClickViewIds(R.id.good_iv, R.id.good_tv1);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Positions outside mData are ignored.
                if (mData != null && position > -1 && position < mData.size()) {
                    AppraiseBean bean = mData.get(position);
                    ImageView iv = (ImageView) adapter.getViewByPosition(position, R.id.good_iv);
                    TextView tv = (TextView) adapter.getViewByPosition(position, R.id.good_tv1);
                    // The toggle works from the current state. A liked comment showing "5" gets
                    // the normal icon, "4" and isGood false. An unliked one gets the selected icon
                    // and a higher count.
                    iv.setImageResource(bean.isGood()?R.mipmap.icon_good_normal:R.mipmap.icon_good_select);
                    int num = DimenUtils.parseInt(tv.getText().toString());
                    if(bean.isGood()){
                        num--;
                    }else{
                        num++;
                    }
                    tv.setText(num+"");
                    bean.setGood(!bean.isGood());
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (mData != null && position > -1 && position < mData.size()) {
                    AppraiseBean bean = mData.get(position);
                    // Tapping the third comment sets index to "2", so the next send replies to it.
                    index = position + "";
                    // The hint names the author being replied to.
                    contentEt.setHint("@" + bean.getFromNickname());
                }
            }
        });


    }

    @OnClick({R.id.return_tv, R.id.join_btn})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.return_tv:
                finish();
                break;
            case R.id.join_btn:
                // Joining needs a login and then the verification flag. Without the flag, a toast
                // and a confirm dialog appear. Without a login, the login screen opens.
                if (GlobalData.isLogin()) {
                    if(GlobalData.getUserInfo().isAuthenticationFlag()) {
                        requestJoinGroup(mGroupId);
                    }else{
                        ToastUtils.show(this,"请先实名认证，成为志愿者后才能加入组织哦");
                        AuthenticationConfirmDialog dialog = new AuthenticationConfirmDialog(this);
                        dialog.show();
                    }
                } else {
                    LoginActivity.start(GroupDetailActivity.this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends a join application. On success the button is hidden so this screen cannot apply again.
     */
    public final void requestJoinGroup(String groupId) {
        HttpClient.getInstance().joinGroup(new HttpResultObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean o) {
                if (o.isSuccess()) {
                    ToastUtils.show(GroupDetailActivity.this,"申请成功，请耐心等待审核");
                    joinBtn.setVisibility(View.GONE);//申请后隐藏按钮
                } else {
                    ToastUtils.show(GroupDetailActivity.this, o.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(GroupDetailActivity.this, msg);
            }
        },groupId);
    }

    /**
     * Runs a send from the keyboard's send action, choosing between a new comment and a reply from
     * index.
     */
    class AppraiseEditorListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if(GlobalData.isLogin()) {
                    // Empty text does nothing and keeps the chosen target.
                    if (!TextUtils.isEmpty(v.getText())) {
                        if (TextUtils.isEmpty(index) || index.contains(",")) {//此处使用逗号区分回复的回复
                            if (TextUtils.isEmpty(index)) {
                                //index为空则新增评论
                                addComment(v.getText().toString());
                            } else if (index.contains(",")) {
                                //添加回复的回复，逗号前为评论的index，逗号后为回复的index
                                String[] indexs = index.split(",");
                                // For "3,1" this is 3. The reply is sent under comment 3's id, and
                                // addReply uses the ",1" part later.
                                int indexFlag = DimenUtils.parseInt(indexs[0]);
                                // An index outside mData sends nothing and just drops the target.
                                if (mData != null && !mData.isEmpty() && indexFlag >= 0 && indexFlag < mData.size()) {
                                    AppraiseBean b = mData.get(indexFlag);
                                    addReply(v.getText().toString(), b.getId());
                                } else {
                                    index = "";
                                }
                            }
                        } else {//不含逗号，则index不为空，为所回复评论的下标
                            // A plain number such as "2" replies to mData[2].
                            int indexFlag = DimenUtils.parseInt(index);
                            if (mData != null && !mData.isEmpty() && indexFlag >= 0 && indexFlag < mData.size()) {
                                AppraiseBean b = mData.get(indexFlag);
                                addReply(v.getText().toString(), b.getId());
                            } else {
                                index = "";
                            }
                        }
                        // Runs right after the request is sent and before its response, which is
                        // why addReply keeps its own copy of index.
                        v.setText("");
                        v.setHint("留言...");
                        index = "";
                    }
                }else{
                    // Without a login, the text and target are kept and the login screen opens.
                    LoginActivity.start(GroupDetailActivity.this);
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        }
    }

    /**
     * 添加评论
     *
     * @param content 评论内容
     */
    public final void addComment(String content) {
        RequestParam params = new RequestParam.Builder().putParam("content", content).build();
        HttpClient.getInstance().addComment(new HttpResultObserver<BaseBean<AppraiseBean>>(this) {
            @Override
            public void onSuccess(BaseBean<AppraiseBean> o) {
                if (o.isSuccess()&&o.getData()!=null) {
                    // When the list was empty, the adapter's empty view holds the only row, so a
                    // full refresh swaps it out. Otherwise a single insert at position 0 is
                    // enough.
                    if(mData.isEmpty()){
                        mData.add(o.getData());
                        mAdapter.notifyDataSetChanged();
                    }else {
                        mData.add(0, o.getData());
                        mAdapter.notifyItemInserted(0);
                    }
                    // New comments go to the top, so the list scrolls there to show it.
                    appraiseRv.scrollToPosition(0);

                    // addCommentNumber's result becomes the new label text.
                    appraiseNumTv.setText("("+mGroupData.addCommentNumber()+")");
                }else {
                    ToastUtils.show(GroupDetailActivity.this, o.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(GroupDetailActivity.this, msg);
            }
        }, 1, mGroupId, params.getRequest());
    }

    /**
     * 添加回复
     *
     * @param content 回复内容
     * @param cmtId 所回复评论的id
     */
    public final void addReply(String content, String cmtId) {
        RequestParam params = new RequestParam.Builder().putParam("content", content).build();
        // index is reset to "" as soon as the send handler returns, so the target is captured here
        // for the response callback.
        final String replyIndex = index;
        HttpClient.getInstance().addReply(new HttpResultObserver<BaseBean<AppraiseApplyBean>>(this) {
            @Override
            public void onSuccess(BaseBean<AppraiseApplyBean> o) {
                if (o.isSuccess()&&o.getData()!=null) {
                    //首次添加评论的回复,单条显示时需要把回复改为全部回复
                    if (!TextUtils.isEmpty(replyIndex) && !replyIndex.contains(",")) {
                        int indexFlag = DimenUtils.parseInt(replyIndex);
                        AppraiseBean bean = mData.get(indexFlag);
                        List<AppraiseApplyBean> allList = bean.getAllReplyList();
                        o.getData().setToNickname("");//回复所评论的为评论人，不添加@某某
                        // On the first reply, one new list serves as both reply lists and the
                        // whole row is rebound. Later replies go to the head of the full list, and
                        // only the nested list is notified.
                        if(allList==null||allList.isEmpty()) {
                            List<AppraiseApplyBean> list = new ArrayList<>();
                            list.add(o.getData());
                            bean.setReplyList(list);
                            bean.setAllReplyList(list);
                            mData.set(indexFlag,bean);
                            mAdapter.notifyItemChanged(DimenUtils.parseInt(replyIndex));
                        }else{
                            allList.add(0,o.getData());
                            // The nested list is null when the row is off screen. The data is
                            // still added and appears when the row is next bound.
                            RecyclerView rv = (RecyclerView) mAdapter.getViewByPosition(DimenUtils.parseInt(replyIndex),R.id.reply_rv);
                            if(rv!=null) {
                                RecyclerView.Adapter adapter = rv.getAdapter();
                                if(adapter!=null) {
                                    adapter.notifyItemInserted(0);
                                }
                            }
                        }
                    } else if (!TextUtils.isEmpty(replyIndex) && replyIndex.contains(",")) {
                        // For "3,1" the new reply goes to position 2 of comment 3's full list,
                        // directly after the reply it answers.
                        String[] indexStrs = replyIndex.split(",");
                        //index0为评论的下标，index1为回复的下标，+1是在回复下标后面位置添加
                        mData.get(DimenUtils.parseInt(indexStrs[0])).getAllReplyList().add(DimenUtils.parseInt(indexStrs[1]) + 1, o.getData());
                        RecyclerView rv = (RecyclerView) mAdapter.getViewByPosition(DimenUtils.parseInt(indexStrs[0]),R.id.reply_rv);
                        if(rv!=null) {
                            RecyclerView.Adapter adapter = rv.getAdapter();
                            if(adapter!=null) {
                                adapter.notifyItemInserted(DimenUtils.parseInt(indexStrs[1]) + 1);
                            }
                        }
                    }
                    // Replies count toward the same total as comments.
                    appraiseNumTv.setText("("+mGroupData.addCommentNumber()+")");
                } else {
                    ToastUtils.show(GroupDetailActivity.this, o.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(GroupDetailActivity.this, msg);
            }
        }, 1, mGroupId, cmtId, params.getRequest());
    }
}
