/*
 * Shows a read-only preview of an activity from the MapIntent passed as the data extra, then loads
 * details of its organizing group. initView sizes the status-bar and header spacer views and fills
 * the cover image, name, type, date line, address, contact and description from MapIntent keys.
 * initData then takes orgId from the same MapIntent and requests the group, whose success callback
 * fills the group card.
 */
package com.rennevel.cnvolunteer.ui.action.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.bean.MapIntent;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;
import com.rennevel.cnvolunteer.ui.group.bean.GroupBean;
import com.rennevel.cnvolunteer.utils.DisplayUtils;
import com.rennevel.cnvolunteer.utils.StringUtils;
import com.rennevel.cnvolunteer.utils.TimeUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;

public class ActionPreviewActivity extends BaseActivity {
    @BindView(R.id.statusbar_view)
    public View statusbarView;
    @BindView(R.id.return_tv)
    public TextView returnTv;
    @BindView(R.id.top_empth_view)
    public View topEmpthView;
    @BindView(R.id.covert_iv)
    public ImageView covertIv;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.type_tv)
    public TextView typeTv;
    @BindView(R.id.date_tv)
    public TextView dateTv;
    @BindView(R.id.address_tv)
    public TextView addressTv;
    @BindView(R.id.person_tv)
    public TextView personTv;
    @BindView(R.id.desc_tv)
    public TextView descTv;
    @BindView(R.id.group_logo_iv)
    public CircleImageView groupLogoIv;
    @BindView(R.id.group_name_tv)
    public TextView groupNameTv;
    @BindView(R.id.group_action_num_tv)
    public TextView groupActionNumTv;
    @BindView(R.id.group_person_num_tv)
    public TextView groupPersonNumTv;
    @BindView(R.id.join_group_btn)
    public TextView joinGroupBtn;
    @BindView(R.id.root_layout)
    public LinearLayout rootLayout;
    /**
     * Set in initView; initData reads it, so initView has to run first.
     */
    public MapIntent mapIntent;
    /**
     * Built with the action placeholder but applied only to the group logo; the cover image loads
     * without these options.
     */
    public RequestOptions covertImageOptions;
    public String orgId;

    /**
     * initView reads the MapIntent back with getSerializableExtra under the same data key.
     */
    public static void start(Activity activity, MapIntent mapIntent) {
        Intent intent = new Intent(activity, ActionPreviewActivity.class);
        intent.putExtra("data", mapIntent);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_action_preview;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();
        setstatusbarForTransparentWhite();
        int statusBarHeight= DisplayUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams statusBarParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,statusBarHeight);
        statusbarView.setLayoutParams(statusBarParams);
        // Spacer height is 280dp minus the status bar minus 44dp; if dp2px(280) is 840, the status
        // bar 72 and dp2px(44) 132, the spacer is 636 px.
        float topEmptyHeight=DisplayUtils.dp2px(280)- DisplayUtils.getStatusBarHeight(this)-DisplayUtils.dp2px(44);
        LinearLayout.LayoutParams topEmptyParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)topEmptyHeight);
        topEmpthView.setLayoutParams(topEmptyParams);
        covertImageOptions = new RequestOptions();
        covertImageOptions.placeholder(R.mipmap.icon_default_action)
                .error(R.mipmap.icon_default_action)
                .fallback(R.mipmap.icon_default_action)
                .dontAnimate();
        mapIntent = (MapIntent) getIntent().getSerializableExtra("data");
        if (mapIntent != null) {
            String logoUrl=StringUtils.getValue(mapIntent.getValue("activityImgPath"));
            // With an empty URL no load is made and the cover keeps whatever the layout shows.
            if (!TextUtils.isEmpty(logoUrl)) {
                Glide.with(this).load(logoUrl).into(covertIv);
            }
            nameTv.setText(StringUtils.getValue(mapIntent.getValue("activityName")));
            typeTv.setText(StringUtils.getValue(mapIntent.getValue("activityTypeCn")));
            StringBuffer stringBuffer=new StringBuffer();
            // activityDate is parsed twice with yyyy-MM-dd, once for month and day and once for
            // the weekday in parentheses, then two spaces and activityStart-activityEnd follow.
            stringBuffer.append(TimeUtils.getDateStr(TimeUtils.getDate(StringUtils.getValue(mapIntent.getValue("activityDate")),"yyyy-MM-dd"),"MM月dd日"))
                    .append("("+TimeUtils.getWeekOfDate(TimeUtils.getDate(StringUtils.getValue(mapIntent.getValue("activityDate")),"yyyy-MM-dd"))+")  ")
                    .append(StringUtils.getValue(mapIntent.getValue("activityStart"))+"-"+StringUtils.getValue(mapIntent.getValue("activityEnd")));
            dateTv.setText(stringBuffer);
            // City and address are joined with no separator.
            addressTv.setText(StringUtils.getValue(mapIntent.getValue("city"))+StringUtils.getValue(mapIntent.getValue("activityAddress")));
            personTv.setText("联系人： "+StringUtils.getValue(mapIntent.getValue("directorMemberName"))+"    "+StringUtils.getValue(mapIntent.getValue("directorMemberPhone")));
            descTv.setText(StringUtils.getValue(mapIntent.getValue("activityDetail")));
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Without a MapIntent no request is sent and orgId stays null.
        if(mapIntent!=null){
            orgId=StringUtils.getValue(mapIntent.getValue("orgId"));
            requestGroupDetail(orgId);
        }
    }

    @OnClick({R.id.return_iv, R.id.return_tv, R.id.submit_btn})
    public void onViewClicked(View view) {
        // All three ids only finish the screen, the submit button included.
        switch (view.getId()) {
            case R.id.return_iv:
            case R.id.return_tv:
            case R.id.submit_btn:
                finish();
                break;
        }
    }

    public final void requestGroupDetail(String orgId) {
        HttpClient.getInstance().getGroupDetail(new HttpResultObserver<BaseBean<GroupBean>>(this) {
            @Override
            public void onSuccess(BaseBean<GroupBean> result) {
                // A failed result shows the server message; a successful one with null data leaves
                // the group card unchanged.
                if (result.isSuccess()) {
                    if(result.getData()!=null){
                        GroupBean groupBean=result.getData();
                        // The logo uses covertImageOptions, so a null, loading or failing logo
                        // shows the default action icon.
                        RequestBuilder<Drawable> requestBuilder = Glide.with(ActionPreviewActivity.this).load(groupBean.getLogo());
                        requestBuilder.apply(covertImageOptions);
                        requestBuilder.into(groupLogoIv);
                        groupNameTv.setText(groupBean.getOrgName());
                        groupActionNumTv.setText("活动："+groupBean.getActivityNumber());
                        groupPersonNumTv.setText("人数："+groupBean.getMemberNumber());
                    }
                } else {
                    ToastUtils.show(ActionPreviewActivity.this,result.getMsg());
                }
            }

            @Override
            public void onError(String errmsg) {
                // Request errors are only shown as a toast, and the group card stays unfilled.
                ToastUtils.show(ActionPreviewActivity.this,errmsg);
            }
        },orgId);
    }
}
