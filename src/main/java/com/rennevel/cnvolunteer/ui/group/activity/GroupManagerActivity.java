/*
 * Fetches the groups the user can manage and shows each as a swipeable header page, with a
 * horizontal member strip and a vertical activity list below for whichever page is selected.
 * initView builds the lists, adapters and image options, then initData requests the group list;
 * its success builds the pager and fires the member, activity and pending-count requests for
 * curPosition. Swiping updates curPosition and repeats those three requests, and each response is
 * dropped if curPosition has moved since it was sent. Every onResume after the first also
 * refetches the selected group's detail to redraw its header page. mGroupData, curPosition and
 * groupViews are the state these steps share.
 */
package com.rennevel.cnvolunteer.ui.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;
import com.rennevel.cnvolunteer.ui.base.views.EmptyView;
import com.rennevel.cnvolunteer.ui.group.adapter.GroupMemberHeaderAdapter;
import com.rennevel.cnvolunteer.ui.group.bean.GroupBean;
import com.rennevel.cnvolunteer.ui.group.bean.GroupMemberBean;
import com.rennevel.cnvolunteer.ui.group.bean.RequestJoinCountBean;
import com.rennevel.cnvolunteer.ui.group.dialog.ReasonDialog;
import com.rennevel.cnvolunteer.ui.main.adapter.GuideAdapter;
import com.rennevel.cnvolunteer.ui.more.activity.UserHomeActivity;
import com.rennevel.cnvolunteer.utils.DimenUtils;
import com.rennevel.cnvolunteer.utils.DisplayUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能说明：组织管理
 */

public class GroupManagerActivity extends BaseActivity {

    @BindView(R.id.root_layout)
    public LinearLayout rootLayout;
    @BindView(R.id.statusbar_view)
    public View statusbarView;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.member_rv)
    public RecyclerView memberRv;
    @BindView(R.id.all_member_tv)
    public TextView allMemberTv;
    @BindView(R.id.member_new_tv)
    public TextView memberNewTv;
    @BindView(R.id.action_rv)
    public RecyclerView actionRv;
    @BindView(R.id.all_action_tv)
    public TextView allActionTv;
    /**
     * Visible only while the selected group's verify status is "-1"; handlerScrollViewData toggles
     * it on page changes and detail refreshes.
     */
    @BindView(R.id.reedit_layout)
    public LinearLayout reeditLayout;

    /**
     * Request code passed to EditGroupActivity.start by the edit buttons built in loadItemView and
     * requestGroupDetail.
     */
    public final int REQUEST_EDIT = 1001;
    public GuideAdapter mAdapter;
    /**
     * Pager pages in the same order as mGroupData, so a page index is also an index into
     * mGroupData.
     */
    public List<View> mData;
    /**
     * Page argument of the group list request; nothing in this class changes it from 1.
     */
    public int page = 1;
    public List<GroupBean> mGroupData;
    /**
     * Maps a group id to its inflated header page so requestGroupDetail can redraw that page in
     * place; a repeated id replaces the earlier entry.
     */
    public Map<String, View> groupViews;
    public RequestOptions logoImageOptions;
    public GroupMemberHeaderAdapter mMemberAdapter;
    public List<GroupMemberBean> mMemberData;
    public ManagerActionAdapter mActionAdapter;
    public List<ActionBean> mActionData;
    /**
     * Index into mGroupData of the selected page, changed only by onPageSelected; 0 matches the
     * pager's initial page.
     */
    public int curPosition = 0;
    /**
     * Lets onResume tell the first resume, which follows initData's own request, from later
     * returns to this screen.
     */
    public boolean isFirst = true;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, GroupManagerActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_manager;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();
        setstatusbarForTransparent();
        // The spacer view is sized to the status bar height so content starts below the
        // transparent status bar set on the previous line.
        int statusheight = DisplayUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams statusparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusheight);
        statusbarView.setLayoutParams(statusparams);

        // The member and activity lists are created here, before initData runs, because the
        // request methods clear them and adapters are notified from callbacks.
        initMemberRv();

        initActionRv();

        groupViews = new ArrayMap<>();
        logoImageOptions = new RequestOptions();
        // The same default icon covers loading, a failed load and a null logo URL; dontAnimate
        // avoids the fade when Glide swaps it in.
        logoImageOptions.placeholder(R.mipmap.icon_default_action)
                .error(R.mipmap.icon_default_action)
                .fallback(R.mipmap.icon_default_action)
                .dontAnimate();
    }

    @Override
    public void initData() {
        super.initData();

        requestGroupManager();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because initData has already started the group list request,
        // and mGroupData is still unset then.
        if (isFirst) {
            isFirst = false;
        } else {
            // Guards against resuming before the list arrived, an empty list, or a stale index,
            // since every request below reads mGroupData.get(curPosition).
            if (mGroupData != null && mGroupData.size() > 0 &&
                    curPosition > -1 && curPosition < mGroupData.size()) {
                // Refreshes the selected group's header, then its members, activities and pending
                // count, so edits made on other screens show on return.
                requestGroupDetail(mGroupData.get(curPosition).getId());
                requestGroupMember();
                requestGroupAction();
                requestAuditCount();
            }
        }
    }

    /**
     * Loads the managed group list with the arguments "99", page and 50 as given; everything else
     * on screen depends on its result.
     */
    public final void requestGroupManager() {

        HttpClient.getInstance().getManagerGroup(new HttpResultObserver<BaseBean<List<GroupBean>>>(this) {
            @Override
            public void onSuccess(BaseBean<List<GroupBean>> result) {
                if (result.isSuccess()) {
                    mGroupData = result.getData();
                    // Only a non-empty list reveals the root layout and triggers the per-group
                    // requests, which all index mGroupData at curPosition (0 here).
                    if (mGroupData != null && mGroupData.size() > 0) {
                        rootLayout.setVisibility(View.VISIBLE);
                        initGroupViewPager();
                        requestGroupMember();
                        requestGroupAction();
                        requestAuditCount();
                        handlerScrollViewData(0);
                    } else {
                        // With no groups the root layout stays as the layout file sets it, and
                        // only the toast reports the empty result.
                        ToastUtils.show(GroupManagerActivity.this, "暂无管理组织");
                    }
                } else {
                    ToastUtils.show(GroupManagerActivity.this, result.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.show(GroupManagerActivity.this, errorMsg);
            }
        }, "99", page, 50);
    }

    /**
     * Builds one page per group, in list order, and swaps it into the pager as a fresh
     * GuideAdapter.
     */
    public final void initGroupViewPager() {
        mData = new ArrayList<>();
        for (GroupBean groupBean : mGroupData) {
            mData.add(loadItemView(groupBean));
        }
        mAdapter = new GuideAdapter(mData);
        viewPager.setAdapter(mAdapter);

        // Only onPageSelected acts; scroll progress and state changes are ignored.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // curPosition is updated first because the request methods read it for the group
                // id and capture it to detect stale responses.
                curPosition = position;
                handlerScrollViewData(position);
                requestGroupMember();
                requestGroupAction();
                requestAuditCount();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Inflates one header page, fills it from groupBean, registers it in groupViews under the
     * group id, and wires its buttons.
     */
    public final View loadItemView(GroupBean groupBean) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_group_manager_info, null);

        groupViews.put(groupBean.getId(), view);

        CircleImageView covertIv = (CircleImageView) view.findViewById(R.id.covert_iv);
        TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
        TextView addressTv = (TextView) view.findViewById(R.id.address_tv);
        TextView typeTv = (TextView) view.findViewById(R.id.type_tv);
        TextView volunteerTimeTv = (TextView) view.findViewById(R.id.volunteer_time_tv);
        TextView actionNumTv = (TextView) view.findViewById(R.id.action_num_tv);
        TextView personNumTv = (TextView) view.findViewById(R.id.person_num_tv);
        TextView originalUserTv = (TextView) view.findViewById(R.id.original_user_tv);
        LinearLayout auditLayout = (LinearLayout) view.findViewById(R.id.audit_layout);
        LinearLayout failLayout = (LinearLayout) view.findViewById(R.id.fail_layout);
        TextView editBtn = (TextView) view.findViewById(R.id.edit_btn);
        TextView reasonBtn = (TextView) view.findViewById(R.id.reason_btn);
        LinearLayout originalUserLayout = (LinearLayout) view.findViewById(R.id.original_user_layout);

        RequestBuilder<Drawable> builder = Glide.with(this)
                .load(groupBean.getLogo());
        builder.apply(logoImageOptions);
        builder.into(covertIv);

        nameTv.setText(groupBean.getOrgName());
        // City and region are joined with a middle dot, e.g. city "A" and region "B" display as
        // "A·B".
        addressTv.setText(groupBean.getRegisterCityCn() + "·" + groupBean.getRegisterRegionCn());
        typeTv.setText(groupBean.getEnterpriseTypeCn());
        volunteerTimeTv.setText(groupBean.getServiceTime());
        actionNumTv.setText(groupBean.getActivityNumber());
        personNumTv.setText(groupBean.getMemberNumber());
        originalUserTv.setText(groupBean.getOutMemberNumber());

        // The three numeric fields share the typeface held in GlobalData.
        actionNumTv.setTypeface(GlobalData.getTypeface());
        volunteerTimeTv.setTypeface(GlobalData.getTypeface());
        personNumTv.setTypeface(GlobalData.getTypeface());

        // Status "0" shows the audit banner and "-1" the failure banner, each hiding the edit
        // button; any other status leaves the layout's default visibility.
        if ("0".equals(groupBean.getVerifyStatus())) {
            auditLayout.setVisibility(View.VISIBLE);
            editBtn.setVisibility(View.GONE);
        } else if ("-1".equals(groupBean.getVerifyStatus())) {
            failLayout.setVisibility(View.VISIBLE);
            editBtn.setVisibility(View.GONE);

            // The dialog shows the verify message captured with this groupBean; requestGroupDetail
            // sets a new listener when fresher data arrives.
            reasonBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ReasonDialog(GroupManagerActivity.this, groupBean.getVerifyMsg()).show();
                }
            });
        }


        // Attached for every status, including when the button has just been hidden, so a later
        // detail refresh only has to change visibility.
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditGroupActivity.start(GroupManagerActivity.this, groupBean.getId(), REQUEST_EDIT);
            }
        });

        originalUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OriginalUserActivity.start(GroupManagerActivity.this, groupBean.getId());
            }
        });

        return view;
    }

    /**
     * Shows the re-edit bar when the group at position has verify status "-1"; position must be a
     * valid index into mGroupData.
     */
    public final void handlerScrollViewData(int position) {
        if ("-1".equals(mGroupData.get(position).getVerifyStatus())) {
            reeditLayout.setVisibility(View.VISIBLE);
        } else {
            reeditLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the member strip and requests members for the selected group, passing "1" and 1 as
     * given.
     */
    public final void requestGroupMember() {
        mMemberData.clear();
        // Captures the index this request belongs to, so a response that arrives after a swipe is
        // not shown for the wrong group.
        final int requestPosition = curPosition;

        HttpClient.getInstance().getGroupMember(new HttpResultObserver<BaseBean<List<GroupMemberBean>>>(this) {
            @Override
            public void onSuccess(BaseBean<List<GroupMemberBean>> result) {
                // A stale response returns before touching the list, the label or the adapter.
                if (requestPosition != curPosition) {
                    return;
                }
                if (result.isSuccess()) {
                    // Null data leaves the already cleared list empty and the "全部N人" label
                    // unchanged; for a total of 12 the label reads "全部12人".
                    if (result.getData() != null) {
                        mMemberData.clear();
                        mMemberData.addAll(result.getData());
                        allMemberTv.setText("全部" + result.getTotal() + "人");
                    }
                } else {
                    ToastUtils.show(GroupManagerActivity.this, result.getMsg());
                }

                // Notified on both success and failure so the clear done before the request is
                // drawn even when no data comes back.
                mMemberAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.show(GroupManagerActivity.this, errorMsg);
                mMemberAdapter.notifyDataSetChanged();
            }
        }, mGroupData.get(curPosition).getId(), "1", 1);
    }

    /**
     * Same clear, capture and stale-check pattern as requestGroupMember, filling the activity list
     * for the selected group's id.
     */
    public final void requestGroupAction() {
        mActionData.clear();
        final int requestPosition = curPosition;

        HttpClient.getInstance().getGroupAction(new HttpResultObserver<BaseBean<List<ActionBean>>>(this){
            @Override
            public void onSuccess(BaseBean<List<ActionBean>> result) {
                if (requestPosition != curPosition) {
                    return;
                }
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        mActionData.clear();
                        mActionData.addAll(result.getData());
                    }
                } else {
                    ToastUtils.show(GroupManagerActivity.this, result.getMsg());
                }

                // An empty list here makes the adapter show the "暂无活动" empty view set up in
                // initActionRv.
                mActionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.show(GroupManagerActivity.this, errorMsg);
                mActionAdapter.notifyDataSetChanged();
            }
        }, mGroupData.get(curPosition).getId(), 1);
    }

    /**
     * Decides whether the pending-members label or the plain member total is shown; unlike the
     * list requests it clears nothing first.
     */
    public final void requestAuditCount() {
        final int requestPosition = curPosition;
        HttpClient.getInstance().getAuditMemberCount(new HttpResultObserver<BaseBean<RequestJoinCountBean>>(this,
                false) {
            @Override
            public void onSuccess(BaseBean<RequestJoinCountBean> result) {
                if (requestPosition != curPosition) {
                    return;
                }
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        String countStr = result.getData().getConunt();
                        // The count string is parsed as a number; "3" shows memberNewTv and hides
                        // allMemberTv, while "0" or an empty string does the reverse.
                        if (!TextUtils.isEmpty(countStr)
                                && DimenUtils.parseFloat(countStr) > 0) {
                            memberNewTv.setVisibility(View.VISIBLE);
                            allMemberTv.setVisibility(View.GONE);
                        } else {
                            memberNewTv.setVisibility(View.GONE);
                            allMemberTv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // Failures are ignored, so both labels keep the visibility they had.
            @Override
            public void onError(String errorMsg) {

            }
        }, mGroupData.get(curPosition).getId());
    }

    /**
     * Creates the member list and binds it to a horizontal strip; the list instance is shared with
     * the adapter, so later clear and addAll calls need only a notify.
     */
    public final void initMemberRv() {
        mMemberData = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        memberRv.setLayoutManager(manager);
        mMemberAdapter = new GroupMemberHeaderAdapter(mMemberData);
        memberRv.setAdapter(mMemberAdapter);

        mMemberAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Bounds check because the list can be cleared by a new request while a click is
                // being delivered.
                if (mMemberData != null && position > -1 && position < mMemberData.size()) {
                    UserHomeActivity.start(GroupManagerActivity.this, mMemberData.get(position).getMemberId());
                }
            }
        });
    }

    /**
     * Creates the activity list shared with ManagerActionAdapter and routes clicks on three child
     * views of each row.
     */
    public final void initActionRv() {
        mActionData = new ArrayList<>();
        actionRv.setLayoutManager(new LinearLayoutManager(this));
        mActionAdapter = new ManagerActionAdapter(mActionData);
        actionRv.setAdapter(mActionAdapter);

        // Shown by the adapter whenever mActionData is empty, including right after a request
        // clears it.
        EmptyView emptyView = new EmptyView(this);
        emptyView.setIconAndText(R.mipmap.icon_nodata_action, "暂无活动");
        mActionAdapter.setEmptyView(emptyView);

        // Only these three child ids are delivered to the listener below.
        mActionAdapter.addChildClickViewIds(R.id.detail_layout, R.id.action_roll_layout, R.id.opera_btn);
        mActionAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (mActionData != null && position > -1 && position < mActionData.size()) {
                    ActionBean actionBean = mActionData.get(position);
                    if (view.getId() == R.id.detail_layout) {
                        //详情
                        ActionDetailActivity.start(GroupManagerActivity.this, actionBean.getId());
                    } else if (view.getId() == R.id.action_roll_layout) {
                        //报名名单
                        ActionRollListActivity.start(GroupManagerActivity.this, "1".equals(actionBean.getRoleFlag()), actionBean.getId());
                    } else if (view.getId() == R.id.opera_btn) {
                        // The operation button's action is chosen by its current text; text that
                        // matches none of the four labels does nothing.
                        if (view instanceof TextView) {
                            String text = ((TextView) view).getText().toString();

                            // Cancelling calls requestCancel, which reloads the activity list on
                            // success.
                            if ("取消活动".equals(text)) {
                                requestCancel(actionBean.getId());
                            } else if ("重新编辑".equals(text)) {
                                //跳转编辑页
                                PublishActionActivity.start(GroupManagerActivity.this, actionBean.getId(), "edit");
                            } else if ("报名审核".equals(text)) {
                                //跳转审核列表
                                ActionRollListActivity.start(GroupManagerActivity.this, "1".equals(actionBean.getRoleFlag()), actionBean.getId());
                            } else if ("再发一次".equals(text)) {
                                //再发一次
                                PublishActionActivity.start(GroupManagerActivity.this, actionBean.getId(), "more");
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Handles the header buttons; each target that needs a group uses the id at curPosition.
     */
    @OnClick({R.id.return_tv, R.id.add_btn, R.id.reedit_btn, R.id.all_member_tv, R.id.member_new_tv, R.id.all_action_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_tv:
                finish();
                break;
            case R.id.add_btn:
                JoinGroupSetInfoActivity.start(GroupManagerActivity.this);
                break;
            case R.id.reedit_btn:
                // Same range guard as onResume, since these buttons can be pressed before the
                // group list arrives.
                if (mGroupData != null && !mGroupData.isEmpty() && curPosition >= 0 && curPosition < mGroupData.size()) {
                    JoinGroupSetInfoEditActivity.start(GroupManagerActivity.this, mGroupData.get(curPosition).getId());
                }
                break;
            // Both labels open the member screen; requestAuditCount decides which of them is
            // visible.
            case R.id.all_member_tv:
            case R.id.member_new_tv:
                if (mGroupData != null && !mGroupData.isEmpty() && curPosition >= 0 && curPosition < mGroupData.size()) {
                    GroupMemberActivity.start(GroupManagerActivity.this, mGroupData.get(curPosition).getId());
                }
                break;
            case R.id.all_action_tv:
                if (mGroupData != null && !mGroupData.isEmpty() && curPosition >= 0 && curPosition < mGroupData.size()) {
                    GroupActionActivity.start(GroupManagerActivity.this, mGroupData.get(curPosition).getId());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only delegates to the base class; the header is refreshed by onResume when this screen comes
     * back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Refetches one group by id, stores it in mGroupData and redraws that group's page in place
     * rather than rebuilding the pager.
     */
    public final void requestGroupDetail(String groudId) {
        // Captured so the result replaces the entry that was selected when the request was sent.
        final int position = curPosition;
        HttpClient.getInstance().getGroupDetail(new HttpResultObserver<BaseBean<GroupBean>>(this) {
            @Override
            public void onSuccess(BaseBean<GroupBean> result) {
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        // Writes at the position that was current when the request was made.
                        mGroupData.set(position, result.getData());

                        // The page is found by id, not index; if no page was registered for this
                        // id the data is still replaced but nothing is redrawn.
                        if (groupViews != null && groupViews.containsKey(groudId)) {
                            CircleImageView covertIv = groupViews.get(groudId).findViewById(R.id.covert_iv);
                            RequestBuilder<Drawable> builder = Glide.with(GroupManagerActivity.this)
                                    .load(result.getData().getLogo());
                            builder.apply(logoImageOptions);
                            builder.into(covertIv);
                            LinearLayout auditLayout = groupViews.get(groudId).findViewById(R.id.audit_layout);
                            LinearLayout failLayout = groupViews.get(groudId).findViewById(R.id.fail_layout);
                            TextView editBtn = groupViews.get(groudId).findViewById(R.id.edit_btn);
                            TextView reasonBtn = groupViews.get(groudId).findViewById(R.id.reason_btn);

                            // All three states are set explicitly because the page already exists
                            // and may show an earlier status; a group moving from "-1" to another
                            // value hides the failure banner and shows the edit button.
                            if ("0".equals(result.getData().getVerifyStatus())) {
                                auditLayout.setVisibility(View.VISIBLE);
                                editBtn.setVisibility(View.GONE);
                                failLayout.setVisibility(View.GONE);
                            } else if ("-1".equals(result.getData().getVerifyStatus())) {
                                failLayout.setVisibility(View.VISIBLE);
                                auditLayout.setVisibility(View.GONE);
                                editBtn.setVisibility(View.GONE);

                                // Replaces the listener set in loadItemView so the dialog shows
                                // the newly fetched verify message.
                                reasonBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new ReasonDialog(GroupManagerActivity.this, result.getData().getVerifyMsg()).show();
                                    }
                                });
                            } else {
                                auditLayout.setVisibility(View.GONE);
                                failLayout.setVisibility(View.GONE);
                                editBtn.setVisibility(View.VISIBLE);
                            }

                            // Rebound so the edit screen opens with the id from the fresh data.
                            editBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EditGroupActivity.start(GroupManagerActivity.this, result.getData().getId(), REQUEST_EDIT);
                                }
                            });
                            // Uses the current position, not the captured one, so the re-edit bar
                            // matches the page selected now even after a swipe during the request.
                            handlerScrollViewData(curPosition);

                            // Requests the pending count again after the detail arrives, in
                            // addition to the call made by onResume.
                            requestAuditCount();
                        }
                    }
                }
            }

            // Failures leave the stored data and page unchanged.
            @Override
            public void onError(String errorMsg) {

            }
        }, groudId);
    }

    /**
     * Cancels one activity by id; on success the list for the selected group is reloaded so the
     * row's new state is shown.
     */
    public final void requestCancel(String actionId){
        HttpClient.getInstance().cancelAction(new HttpResultObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean result) {
                if (result.isSuccess()) {
                    ToastUtils.show(GroupManagerActivity.this, "取消成功");
                    requestGroupAction();
                } else {
                    ToastUtils.show(GroupManagerActivity.this, result.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.show(GroupManagerActivity.this, errorMsg);
            }
        }, actionId);
    }

}
