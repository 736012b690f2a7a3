/*
 * Shows one volunteer activity's detail screen and lets the user register, cancel, favorite,
 * navigate, call the contact and comment. initView reads the activity id from the launching Intent
 * and builds the comment list, then initData fires three independent requests (activity detail,
 * registered members, first comment page), each filling its own views when it returns. The detail
 * response sets mActionData, which most click handlers, onResume and the comment counter read, and
 * it also triggers the organizer group request. Registration and cancellation reload the detail so
 * the button state is rebuilt. The static index string records which comment or reply the editor
 * is answering, and the send action reads it to choose between addComment and addReply.
 */
package com.rennevel.cnvolunteer.ui.action.activity;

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
import com.rennevel.cnvolunteer.ui.action.bean.ActionBean;
import com.rennevel.cnvolunteer.ui.action.bean.ActionRollBean;
import com.rennevel.cnvolunteer.ui.action.bean.ApplyPersonBean;
import com.rennevel.cnvolunteer.ui.action.views.ApplyHeadLayout;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.adapter.NewAppraiseAdapter;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.dialog.AlertDialog;
import com.rennevel.cnvolunteer.ui.base.dialog.ListDialog;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;
import com.rennevel.cnvolunteer.ui.base.views.CommentFootView;
import com.rennevel.cnvolunteer.ui.base.views.EmptyView;
import com.rennevel.cnvolunteer.ui.dynamic.bean.AppraiseApplyBean;
import com.rennevel.cnvolunteer.ui.dynamic.bean.AppraiseBean;
import com.rennevel.cnvolunteer.ui.group.activity.GroupDetailActivity;
import com.rennevel.cnvolunteer.ui.group.bean.GroupBean;
import com.rennevel.cnvolunteer.ui.main.activity.LoginActivity;
import com.rennevel.cnvolunteer.ui.main.dialog.AuthenticationConfirmDialog;
import com.rennevel.cnvolunteer.utils.DimenUtils;
import com.rennevel.cnvolunteer.utils.DisplayUtils;
import com.rennevel.cnvolunteer.utils.RequestParam;
import com.rennevel.cnvolunteer.utils.SystemUtils;
import com.rennevel.cnvolunteer.utils.ThirdMapUtils;
import com.rennevel.cnvolunteer.utils.TimeUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:活动详情页
 */
public class ActionDetailActivity extends BaseActivity {

    @BindView(R.id.status_iv)
    public ImageView statusIv;
    @BindView(R.id.action_num_tv)
    public TextView actionNumTv;
    @BindView(R.id.date_tv)
    public TextView dateTv;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.desc_tv)
    public TextView descTv;
    @BindView(R.id.all_roll_tv)
    public TextView allRollTv;
    @BindView(R.id.roll_num_tv2)
    public TextView rollNumTv2;
    @BindView(R.id.apply_layout)
    public ApplyHeadLayout applyHeadLayout;
    @BindView(R.id.apply_btn)
    public LinearLayout applyBtn;
    @BindView(R.id.root_layout)
    public LinearLayout rootLayout;
    @BindView(R.id.back_iv)
    public ImageView backIv;
    @BindView(R.id.statusbar_view)
    public View statusbarView;

    @BindView(R.id.top_empth_view)
    public View topEmpthView;

    @BindView(R.id.main_scroll)
    public NestedScrollView scrollView;

    @BindView(R.id.covert_iv)
    public ImageView covertIv;
    @BindView(R.id.roll_num_tv)
    public TextView rollNumTv;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.type_tv)
    public TextView typeTv;
    @BindView(R.id.address_tv)
    public TextView addressTv;
    @BindView(R.id.navigation_tv)
    public TextView navigationTv;
    @BindView(R.id.person_tv)
    public TextView personTv;
    @BindView(R.id.group_name_tv)
    public TextView groupNameTv;
    @BindView(R.id.appraise_rv)
    public RecyclerView appraiseRv;
    @BindView(R.id.good_iv)
    public ImageView goodIv;
    @BindView(R.id.send_content_tv)
    public EditText contentEt;
    @BindView(R.id.apply_tv)
    public TextView applyTv;
    @BindView(R.id.appraise_num_tv)
    public TextView appraiseNumTv;


    @BindView(R.id.roll_all_layout)
    public LinearLayout rollLayout;
    @BindView(R.id.roll_nodata_tv)
    public TextView rollNodataTv;

    @BindView(R.id.group_logo_iv)
    public CircleImageView groupLogoIv;
    @BindView(R.id.group_person_num_tv)
    public TextView groupPersonNumTv;
    @BindView(R.id.group_action_num_tv)
    public TextView groupActionNumTv;
    @BindView(R.id.join_btn)
    public TextView joinBtn;

    @BindView(R.id.remaining_time_tv)
    public TextView remainingTimeTv;


    /**
     * Activity id read from the "aid" extra in initView; sent with every request on this screen.
     */
    public String mActionId;
    /**
     * Backing list shared with NewAppraiseAdapter: comment pages are appended to it and newly
     * posted comments are inserted at position 0, so it must be changed only together with an
     * adapter notify call.
     */
    public List<AppraiseBean> mData;
    public NewAppraiseAdapter mAdapter;
    /**
     * 1-based comment page. The footer click increments it before calling getCmmentList, and a
     * failed request rolls it back, so a retry asks for the same page again.
     */
    public int page = 1;

    /**
     * Fetched lazily on the first navigation click and reused afterwards.
     */
    public ThirdMapUtils thirdMapUtils;

    /**
     * 当前评论的位置
     */
    public static String index = "";

    /**
     * Null until the first successful detail response, and set back to null if a later response
     * carries no data; the favorite, navigation, phone and group-detail handlers dereference it.
     */
    public ActionBean mActionData;

    /**
     * 跳转到活动详情页
     *
     * @param activity 当前页面
     * @param aid      活动id
     */
    public static void start(Activity activity, String aid) {
        // The extra key "aid" must match the key read in initView, or mActionId arrives null.
        Intent intent = new Intent(activity, ActionDetailActivity.class);
        intent.putExtra("aid", aid);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_action_detail;
    }

    @Override
    public void initView() {
        // The title bar is hidden and the status bar made transparent, so statusbarView is resized
        // to the status-bar height to keep the content below from sliding under the system bar.
        super.initView();
        titlebar.hideTitlebar();
        setstatusbarForTransparentWhite();
        int statusHeight = DisplayUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
        statusbarView.setLayoutParams(layoutParams);

        // Read before initAppraiseRv, because the adapter receives this id through setId.
        mActionId = getIntent().getStringExtra("aid");
        mData = new ArrayList<>();
        index = ""; // a reply target left from an earlier action must not carry over

        // The top spacer is 280dp minus the status bar minus a 44dp bar; for example, if dp2px
        // turns 280dp into 840px and 44dp into 132px and the status bar is 72px, the spacer is
        // 636px, with the int cast dropping any fraction.
        float emptyHeight = DisplayUtils.dp2px(280.0F) - DisplayUtils.getStatusBarHeight(this) - DisplayUtils.dp2px(44.0F);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) emptyHeight);
        topEmpthView.setLayoutParams(layoutParams1);

        // Must run after mData is created and mActionId read, since the adapter is built from
        // both.
        initAppraiseRv();

        contentEt.setOnEditorActionListener(new AppriaseEditorListener());
        // Built here, before the requests in initData can return, because both the cover image and
        // the group logo loads apply these options.
        covertImageOptions = new RequestOptions();
        covertImageOptions.placeholder(R.mipmap.icon_default_action)
                .error(R.mipmap.icon_default_action)
                .fallback(R.mipmap.icon_default_action)
                .dontAnimate();
    }

    /**
     * Shared Glide options; the placeholder, error and fallback drawables are the same default
     * icon, so a missing or failing URL still shows that icon.
     */
    public RequestOptions covertImageOptions;

    @Override
    public void initData() {
        super.initData();
        // The three requests are independent, and their responses may arrive in any order; only
        // the group request waits, because it needs the organizer id from the detail response.
        requestActionDetail();
        requestGroupMember();
        getCmmentList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until a detail response has set mActionData with an organizer id; after that,
        // each return to this screen refreshes the group's join state and the registered-member
        // avatars.
        if (mActionData == null || TextUtils.isEmpty(mActionData.getOrgId())) {
            return;
        }
        requestGroupDetail(mActionData.getOrgId());
        requestGroupMember();
    }

    /**
     * 获取活动详情
     */
    public final void requestActionDetail() {
        // Also called again after a successful registration or cancellation, so the button label
        // and state are recomputed from fresh server data. The current coordinates from GlobalData
        // are sent along with the id.
        HttpClient.getInstance().getActionDetail(new HttpResultObserver<BaseBean<ActionBean>>(ActionDetailActivity.this) {

            @Override
            public void onSuccess(BaseBean<ActionBean> bean) {
                if (bean.isSuccess()) {
                    // Assigned before the null check, so a response without data leaves
                    // mActionData null and later onResume calls return early.
                    mActionData = bean.getData();
                    if (mActionData == null) {
                        ToastUtils.show(ActionDetailActivity.this, "数据异常");
                        return;
                    }
                    // The page becomes visible only at this point, after mActionData is known to
                    // be non-null.
                    rootLayout.setVisibility(View.VISIBLE);
                    // Requested before the views are filled; the group's views are filled
                    // independently when that response arrives.
                    requestGroupDetail(mActionData.getOrgId());
                    initActionViewData();
                } else {
                    ToastUtils.show(ActionDetailActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(ActionDetailActivity.this, msg);
            }
        }, mActionId, GlobalData.getLon(), GlobalData.getLat());
    }

    /**
     * 请求获取组织详情
     *
     * @param groupId 组织id
     */
    public final void requestGroupDetail(String groupId) {
        HttpClient.getInstance().getGroupDetail(new HttpResultObserver<BaseBean<GroupBean>>(ActionDetailActivity.this, false) {
            @Override
            public void onSuccess(BaseBean<GroupBean> bean) {
                if (bean.isSuccess()) {
                    if (bean.getData() != null) {
                        GroupBean data = bean.getData();
                        RequestBuilder<Drawable> apply = Glide.with(ActionDetailActivity.this).load(data.getLogo()).apply(covertImageOptions);
                        apply.into(groupLogoIv);
                        groupActionNumTv.setText("活动：" + data.getActivityNumber());
                        groupPersonNumTv.setText("人数：" + data.getMemberNumber());
                        // A join status of "0" or "1" hides the join button; any other value,
                        // including null, shows it.
                        if ("0".equals(data.getJoinStatus()) || "1".equals(data.getJoinStatus())) {
                            joinBtn.setVisibility(View.GONE);
                        } else {
                            joinBtn.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    ToastUtils.show(ActionDetailActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                //请求失败
                ToastUtils.show(ActionDetailActivity.this, msg);
            }
        }, groupId);
    }

    /**
     * 请求获取报名信息
     */
    public final void requestGroupMember() {
        HttpClient.getInstance().getActionRollMember(new HttpResultObserver<BaseBean<List<ActionRollBean>>>(ActionDetailActivity.this, false) {
            @Override
            public void onSuccess(BaseBean<List<ActionRollBean>> bean) {
                // Avatars are passed to the head layout only when the list is non-empty; each
                // ActionRollBean contributes just its avatar URL.
                if (bean.getData() != null && bean.getData().size() > 0) {
                    List<ActionRollBean> data = bean.getData();
                    List<ApplyPersonBean> beans = new ArrayList<>();
                    for (ActionRollBean actionRollBean : data) {
                        beans.add(new ApplyPersonBean(actionRollBean.getAvatarUrl()));
                    }
                    applyHeadLayout.setApplyData(beans);
                }

                // The total is used as a string; when it is empty or "0", the no-data text is
                // shown and the "view all" row is hidden.
                rollNumTv2.setText(bean.getTotal());
                if (TextUtils.isEmpty(bean.getTotal()) || "0".equals(bean.getTotal())) {
                    rollNodataTv.setVisibility(View.VISIBLE);
                    rollLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String msg) {
                //请求失败
            }
        }, mActionId, 1);
    }

    /**
     * 初始化界面数据
     */
    public final void initActionViewData() {
        // Requires mActionData to be non-null; it is called only from the detail success path
        // after that check.
        RequestBuilder<Drawable> apply = Glide.with(this).load(mActionData.getActivityImg()).apply(covertImageOptions);
        apply.into(covertIv);
        nameTv.setText(mActionData.getActivityName());
        typeTv.setText(mActionData.getActivityTypeCn());
        rollNumTv.setText(mActionData.getSignNumber());
        // Registered count and capacity sit in two views, so 12 registered out of 30 reads "12"
        // followed by "/30".
        actionNumTv.setText("/" + mActionData.getActivityNumber());
        // The activity date string is parsed with the yyyy-MM-dd pattern twice, once for the
        // month-day text and once for the weekday. The result is the month-day text, the weekday
        // in parentheses, two spaces, then start and end joined by a dash, for example ending in
        // "(…)  09:00-11:30".
        StringBuffer date = new StringBuffer()
                .append(TimeUtils.getDateStr(TimeUtils.getDate(mActionData.getActivityDate(), "yyyy-MM-dd"), "MM月dd日"))
                .append("(" + TimeUtils.getWeekOfDate((TimeUtils.getDate(mActionData.getActivityDate(), "yyyy-MM-dd"))) + ")  ")
                .append(mActionData.getActivityStart() + "-" + mActionData.getActivityEnd());
        dateTv.setText(date);
        addressTv.setText(mActionData.getActivityCityCn() + mActionData.getActivityRegionCn() + mActionData.getActivityAddress());
        personTv.setText("联系人：  " + mActionData.getDirectorCertName());
        navigationTv.setText(mActionData.getDistance() + "km");
        groupNameTv.setText(mActionData.getOrgName());
        // The comment count label is written only for a non-empty, non-zero count; otherwise it
        // keeps its layout text.
        if (!TextUtils.isEmpty(mActionData.getCommentNumber()) && !"0".equals(mActionData.getCommentNumber())) {
            appraiseNumTv.setText("(" + mActionData.getCommentNumber() + ")");
        }
        descTv.setText(mActionData.getActivityDetail());
        statusIv.setImageResource(mActionData.getActionDetailStatus());

        // A collection status of "1" shows the selected icon; any other value shows the normal
        // one.
        if ("1".equals(mActionData.getCollectionStatus())) {
            goodIv.setImageResource(R.mipmap.icon_action_follow_select);
        } else {
            goodIv.setImageResource(R.mipmap.icon_action_follow_normal);
        }

        /**
         * 活动可报名且未报名，显示我要报名
         */
        remainingTimeTv.setVisibility(View.GONE);
        // The deadline hint is hidden first so a reload after registering clears earlier state.
        // Then the button is chosen in order: open and joinStatus "-1" or "-9" enables "我要报名";
        // open and "0" enables "取消报名"; open and "1" disables with "我已报名". For example,
        // activateStatus "1" with joinStatus "-9" gives an enabled "我要报名".
        if ("1".equals(mActionData.getActivateStatus()) && ("-1".equals(mActionData.getJoinStatus()) || "-9".equals(mActionData.getJoinStatus()))) {
            applyBtn.setEnabled(true);
            applyTv.setText("我要报名");
            return;
        }
        /**
         * 活动可报名，参与状态为0，显示取消报名按钮
         */
        if ("1".equals(mActionData.getActivateStatus()) && "0".equals(mActionData.getJoinStatus())) {
            applyBtn.setEnabled(true);
            applyTv.setText("取消报名");
            return;
        }
        /**
         * 活动可报名且已经报名了，显示我已报名
         */
        if ("1".equals(mActionData.getActivateStatus()) && "1".equals(mActionData.getJoinStatus())) {
            applyBtn.setEnabled(false);
            applyTv.setText("我已报名");
            return;
        }
        // Reached whenever activateStatus is not "1": the button is disabled, and the label still
        // says "我已报名" for join status "0" or "1", so status "2" with join "1" shows "我已报名" plus
        // the visible deadline hint.
        applyBtn.setEnabled(false);
        applyTv.setText("0".equals(mActionData.getJoinStatus()) || "1".equals(mActionData.getJoinStatus()) ? "我已报名" : "报名已截止");
        remainingTimeTv.setText("报名已截止");
        remainingTimeTv.setVisibility(View.VISIBLE);
    }

    /**
     * Dispatches on the clicked view's id; any bound id without its own case reaches default and
     * does nothing.
     */
    @OnClick({R.id.return_iv, R.id.return_tv, R.id.apply_btn, R.id.navigation_tv, R.id.good_iv, R.id.roll_all_layout, R.id.phone_tv, R.id.action_detail_layout, 2131296392})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_iv:
            case R.id.return_tv:
                finish();
                break;
            case R.id.apply_btn:
                // Registration actions require a logged-in user; otherwise the login page opens
                // and nothing else happens.
                if (!GlobalData.isLogin()) {
                    LoginActivity.start(this);
                    return;
                }
                // The action is chosen from the label text, so these literals must match exactly
                // the strings written by initActionViewData; a disabled label such as "我已报名"
                // matches neither branch.
                String buttonStatus = applyTv.getText().toString();
                /**
                 * 点击我要报名要先判断是否实名认证
                 */
                if ("我要报名".equals(buttonStatus)) {
                    // Registration is offered only to users whose authentication flag is set;
                    // others get a toast and the authentication dialog instead.
                    if (GlobalData.getUserInfo().isAuthenticationFlag()) {
                        AlertDialog dialog = new AlertDialog(this);
                        dialog.setSureAndCancelTxt("确认报名", "取消");
                        dialog.setContentTxt("确认报名参加该活动吗？");
                        dialog.setAlertDialogListener(new AlertDialog.AlertDialogListener() {
                            @Override
                            public void clickSure() {
                                // The request is sent before the dialog is dismissed; the result
                                // is handled in requestRollAction's observer.
                                requestRollAction();
                                dialog.dismiss();
                            }

                            @Override
                            public void clickCancel() {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        return;
                    }
                    ToastUtils.show(this, "请先实名认证，成为志愿者后才能报名哦");
                    new AuthenticationConfirmDialog(this).show();
                    return;
                }
                if ("取消报名".equals(buttonStatus)) {
                    AlertDialog dialog = new AlertDialog(this);
                    dialog.setSureAndCancelTxt("取消报名", "暂不取消");
                    dialog.setContentTxt("确认取消该活动报名吗？");
                    dialog.setAlertDialogListener(new AlertDialog.AlertDialogListener() {
                        @Override
                        public void clickSure() {
                            // Cancellation goes through requestCancelRoll, which reloads the
                            // detail on success so the label returns to "我要报名" or the deadline
                            // state.
                            requestCancelRoll();
                            dialog.dismiss();
                        }

                        @Override
                        public void clickCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }

                break;
            case R.id.good_iv:
                // The collection status and icon flip locally before the request is sent; the
                // server response only produces a toast. "1" toggles to "0" with a "delete"
                // request, and anything else toggles to "1" with an "add" request.
                if (GlobalData.isLogin()) {
                    if ("1".equals(mActionData.getCollectionStatus())) {
                        mActionData.setCollectionStatus("0");
                        goodIv.setImageResource(R.mipmap.icon_action_follow_normal);
                        requestUserOpera(mActionId, "delete");
                    } else {
                        mActionData.setCollectionStatus("1");
                        goodIv.setImageResource(R.mipmap.icon_action_follow_select);
                        requestUserOpera(mActionId, "add");
                    }
                } else {
                    LoginActivity.start(this);
                }
                break;
            case R.id.navigation_tv:
                // Created on first use and reused for later clicks.
                if (thirdMapUtils == null) {
                    thirdMapUtils = ThirdMapUtils.getInstance();
                }
                List<String> mapLists = thirdMapUtils.getThirdMapName(this);
                // Picks a map app by how many are installed: none shows a toast, exactly one opens
                // directly, and more than one opens a list dialog whose chosen position picks the
                // app name from the same list.
                if (mapLists.size() == 0) {
                    ToastUtils.show(ActionDetailActivity.this, "手机未安装地图应用");
                    return;
                } else if (mapLists.size() == 1) {
                    thirdMapUtils.openMapApp(ActionDetailActivity.this, mapLists.get(0), mActionData.getActivityAddress(), mActionData.getLatitude(), mActionData.getLongitude(), mActionData.getActivityAddress());
                } else {
                    //显示地图应用列表
                    ListDialog dialog = new ListDialog(this);
                    dialog.setData(mapLists);
                    dialog.setOnListClickItemListener(new ListDialog.OnListClickItemListener() {
                        @Override
                        public void clickItem(int position) {
                            thirdMapUtils.openMapApp(ActionDetailActivity.this, mapLists.get(position), mActionData.getActivityAddress(), mActionData.getLatitude(), mActionData.getLongitude(), mActionData.getActivityAddress());

                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.phone_tv:
                // Calls the contact number from the loaded activity data.
                SystemUtils.callPhone(this, mActionData.getDirectorMobile());
                break;
            case R.id.roll_all_layout:
                //查看报名人员列表
                ActionRolledActivity.start(this, mActionId);
                break;
            case R.id.action_detail_layout:
                //跳转到组织详情
                GroupDetailActivity.start(this, mActionData.getOrgId());
                break;
            default:
                break;
        }
    }

    /**
     * Builds the comment list. The adapter shares mData and also receives the input box and this
     * activity, so the list and the editor stay linked through the static index.
     */
    public final void initAppraiseRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        appraiseRv.setLayoutManager(layoutManager);
        mAdapter = new NewAppraiseAdapter(mData, contentEt, this);
        mAdapter.setId(mActionId);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setIconAndText(R.mipmap.icon_nodata_action, "暂无数据");
        // With no comments, the empty view shows the no-data icon and text.
        mAdapter.setEmptyView(emptyView);
        CommentFootView footerView = new CommentFootView(this);
        mAdapter.setFooterView(footerView);
        // The footer acts as the "load more" button; getCmmentList removes it once a page comes
        // back short or empty.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加载更多评论
                page++;
                getCmmentList();
            }
        });
        appraiseRv.setAdapter(mAdapter);

        // Only these two child views are reported to the child click listener below.
        mAdapter.addChildClickViewIds(R.id.good_iv, R.id.good_tv1);

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Position is checked against mData so a stale position cannot index past the
                // list.
                if (mData == null || position <= -1 || position >= mData.size()) {
                    return;
                }
                AppraiseBean organize = mData.get(position);
                ImageView ivGood = (ImageView) adapter.getViewByPosition(position, R.id.good_iv);
                TextView ivGoodNum = (TextView) adapter.getViewByPosition(position, R.id.good_tv1);
                // The like toggle is only local: the icon and count change from the current isGood
                // state, with the count parsed back from its TextView. For example, "5" while not
                // liked becomes the selected icon and "6", and isGood becomes true.
                ivGood.setImageResource(organize.isGood() ? R.mipmap.icon_good_normal : R.mipmap.icon_good_select);
                int number = DimenUtils.parseInt(ivGoodNum.getText().toString());
                if (organize.isGood()) {
                    number--;
                } else {
                    number++;
                }
                ivGoodNum.setText(number + "");
                organize.setGood(!organize.isGood());
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (mData == null || position <= -1 || position >= mData.size()) {
                    return;
                }
                AppraiseBean organize = mData.get(position);
                // A tapped row makes that comment the reply target, for example index "3", and the
                // hint shows "@" plus its author. The send path also accepts a two-part "i,j" form
                // for replying to reply j under comment i.
                index = position + "";
                contentEt.setHint("@" + organize.getFromNickname());
            }
        });

    }

    /**
     * 报名
     */
    public final void requestRollAction() {
        HttpClient.getInstance().rollAction(new HttpResultObserver<BaseBean>(ActionDetailActivity.this) {

            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    // The success page receives the displayed date text; the detail is then
                    // reloaded to refresh the button and counts.
                    ActionApplySuccessActivity.start(ActionDetailActivity.this, dateTv.getText().toString());
                    requestActionDetail();
                } else {
                    ToastUtils.show(ActionDetailActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(ActionDetailActivity.this, msg);
            }
        }, mActionId);
    }

    /**
     * 取消报名
     */
    public final void requestCancelRoll() {
        HttpClient.getInstance().cancelActionRoll(new HttpResultObserver<BaseBean>(ActionDetailActivity.this) {

            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    ToastUtils.show(ActionDetailActivity.this, "报名已取消");
                    requestActionDetail();
                } else {
                    ToastUtils.show(ActionDetailActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(ActionDetailActivity.this, msg);
            }
        }, mActionId);
    }

    /**
     * 收藏或者取消收藏
     *
     * @param id     业务id
     * @param action 行为（收藏：add；取消：delete）
     */
    public final void requestUserOpera(String id, String action) {
        HttpClient.getInstance().userOpera(new HttpResultObserver<BaseBean>(ActionDetailActivity.this, false) {

            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    if ("add".equals(action)) {
                        ToastUtils.show(ActionDetailActivity.this, "收藏成功");
                    } else {
                        ToastUtils.show(ActionDetailActivity.this, "取消成功");
                    }
                } else {
                    ToastUtils.show(ActionDetailActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(ActionDetailActivity.this, msg);
            }
        }, "2", id, "2", action);
    }

    /**
     * 获取该公益活动的评论列表
     */
    public final void getCmmentList() {
        HttpClient.getInstance().getCmmentList(new HttpResultObserver<BaseBean<List<AppraiseBean>>>(ActionDetailActivity.this) {

            @Override
            public void onSuccess(BaseBean<List<AppraiseBean>> bean) {
                if (bean.isSuccess()) {
                    //获取评论列表成功
                    if (bean.getData() != null && !bean.getData().isEmpty()) {
                        // Each comment, and each of its replies when it has any, gets
                        // statisReplyList called before it is appended.
                        for (AppraiseBean appraiseBean : bean.getData()) {
                            if (appraiseBean.isHasReplyList()) {
                                for (AppraiseApplyBean appraiseApplyBean : appraiseBean.getReplyList()) {
                                    appraiseApplyBean.statisReplyList();
                                }
                            }
                            appraiseBean.statisReplyList();
                        }
                        // Pages are appended, not replaced, so page 2 follows page 1 in mData; a
                        // full refresh is used because the range may start at an empty list.
                        mData.addAll(bean.getData());
                        mAdapter.notifyDataSetChanged();
                        // A page shorter than BaseKey.LIST_SIZE is taken as the last one, so the
                        // "load more" footer is removed.
                        if (bean.getData().size() < BaseKey.LIST_SIZE) {
                            mAdapter.removeAllFooterView();
                        }
                    } else {
                        mAdapter.removeAllFooterView();
                    }
                } else {
                    // Rolls back the increment made by the footer click so the same page is asked
                    // for again; page 1 is never decremented.
                    if (page > 1) {
                        page--;
                    }
                    ToastUtils.show(ActionDetailActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                if (page > 1) {
                    page--;
                }
                ToastUtils.show(ActionDetailActivity.this, msg);
            }
        }, mActionId, page, 2);
    }

    /**
     * 添加评论
     *
     * @param appraise 评论内容
     */
    public final void addComment(String appraise) {
        // The comment text travels as the "content" parameter of the request body.
        RequestParam request = new RequestParam.Builder()
                .putParam("content", appraise)
                .build();
        HttpClient.getInstance().addComment(new HttpResultObserver<BaseBean<AppraiseBean>>(ActionDetailActivity.this) {

            @Override
            public void onSuccess(BaseBean<AppraiseBean> bean) {
                if (bean.isSuccess() && bean.getData() != null) {
                    // When the list is empty, the whole list is refreshed so the empty view is
                    // replaced. Otherwise the new comment is inserted at position 0, and the list
                    // scrolls to it.
                    if (mData.isEmpty()) {
                        mData.add(bean.getData());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mData.add(0, bean.getData());
                        mAdapter.notifyItemInserted(0);
                    }
                    appraiseRv.scrollToPosition(0);
                    // The target is cleared so the next send posts a top-level comment. The
                    // counter shows the value returned by addCommentNumber.
                    index = "";
                    appraiseNumTv.setText("(" + mActionData.addCommentNumber() + ")");
                } else {
                    ToastUtils.show(ActionDetailActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(ActionDetailActivity.this, msg);
            }
        }, 2, mActionId, request.getRequest());
    }

    /**
     * 添加回复
     *
     * @param reply    回复内容
     * @param cmmentId 评论id
     */
    public final void addReply(String reply, String cmmentId) {
        RequestParam param = new RequestParam.Builder().putParam("content", reply).build();
        // Copied at send time because the user can tap another comment before the response
        // arrives; the response is applied to the row that was targeted when sending.
        final String replyIndex = index;
        HttpClient.getInstance().addReply(new HttpResultObserver<BaseBean<AppraiseApplyBean>>(ActionDetailActivity.this) {
            @Override
            public void onSuccess(BaseBean<AppraiseApplyBean> bean) {
                if (bean.isSuccess() && bean.getData() != null) {
                    //当回复的不是回复，是评论
                    if (!TextUtils.isEmpty(replyIndex) && !replyIndex.contains(",")) {
                        AppraiseBean appraiseBean = mData.get(DimenUtils.parseInt(replyIndex));
                        List<AppraiseApplyBean> replyList = appraiseBean.getAllReplyList();
                        bean.getData().setToNickname("");
                        if (replyList == null || replyList.isEmpty()) {
                            List<AppraiseApplyBean> dataList = new ArrayList<>();
                            dataList.add(bean.getData());
                            appraiseBean.setReplyList(dataList);
                            appraiseBean.setAllReplyList(dataList);
                            mData.set(DimenUtils.parseInt(replyIndex), appraiseBean);
                            mAdapter.notifyItemChanged(DimenUtils.parseInt(replyIndex));
                        } else {
                            replyList.add(0, bean.getData());
                            // The nested reply list is notified only when its row is currently
                            // laid out; otherwise the data change is picked up when the row is
                            // next bound.
                            RecyclerView recyclerView = (RecyclerView) mAdapter.getViewByPosition(DimenUtils.parseInt(replyIndex), R.id.reply_rv);
                            if (recyclerView != null) {
                                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                                if (adapter != null) {
                                    adapter.notifyItemInserted(0);
                                }
                            }
                        }
                    } else if (!TextUtils.isEmpty(replyIndex) && replyIndex.contains(",")) {
                        // The two-part form "i,j" places the new reply right after reply j of
                        // comment i; for example "2,0" inserts at position 1 of comment 2's full
                        // reply list and notifies that position.
                        String[] s1 = replyIndex.split(",");
                        AppraiseBean appraiseBean = mData.get(DimenUtils.parseInt(s1[0]));
                        List<AppraiseApplyBean> replyList = appraiseBean.getAllReplyList();
                        replyList.add(DimenUtils.parseInt(s1[1]) + 1, bean.getData());
                        RecyclerView recyclerView = (RecyclerView) mAdapter.getViewByPosition(DimenUtils.parseInt(s1[0]), R.id.reply_rv);
                        if (recyclerView != null) {
                            RecyclerView.Adapter adapter = recyclerView.getAdapter();
                            if (adapter != null) {
                                adapter.notifyItemInserted(DimenUtils.parseInt(s1[1]) + 1);
                            }
                        }
                    }
                    // index is reset after a successful reply unless another comment was picked
                    // meanwhile, so the next send posts a top-level comment.
                    if (replyIndex.equals(index)) {
                        index = "";
                    }
                    // Replies count toward the same comment total shown in the header as top-level
                    // comments.
                    appraiseNumTv.setText("(" + mActionData.addCommentNumber() + ")");
                } else {
                    ToastUtils.show(ActionDetailActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(ActionDetailActivity.this, msg);
            }
        }, 2, mActionId, cmmentId, param.getRequest());
    }

    /**
     * Handles the keyboard's send action on the comment box; its result depends on the static
     * index at the moment of sending.
     */
    class AppriaseEditorListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the send action is handled, and false is returned in every case, so the event
            // is never reported as consumed.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (GlobalData.isLogin()) {
                    if (!TextUtils.isEmpty(v.getText())) {
                        /**
                         * index为空，表示添加一级评论
                         */
                        if (TextUtils.isEmpty(index) || !index.contains(",")) {
                            if (TextUtils.isEmpty(index)) {
                                addComment(v.getText().toString());
                            } else {
                                int i = DimenUtils.parseInt(index);
                                if (mData != null && !mData.isEmpty() && i >= 0 && i < mData.size()) {
                                    AppraiseBean bean = mData.get(i);
                                    addReply(v.getText().toString(), bean.getId());
                                } else {
                                    index = "";
                                }
                            }
                        } else if (index.contains(",")) {
                            String[] strings = index.split(",");
                            int i = DimenUtils.parseInt(strings[0]);
                            if (mData != null && !mData.isEmpty() && i >= 0 && i < mData.size()) {
                                AppraiseBean bean = mData.get(i);
                                addReply(v.getText().toString(), bean.getId());
                            } else {
                                index = "";
                            }
                        }
                        // The text is cleared and the hint reset after any send attempt, including
                        // one that sent nothing because the target was out of range.
                        v.setText("");
                        v.setHint("留言...");
                    }
                } else {
                    // Typing is allowed while logged out, but sending opens the login page and
                    // keeps the text.
                    LoginActivity.start(ActionDetailActivity.this);
                }
            }
            return false;
        }
    }
}
