/*
 * Shows the current user's membership page under a transparent status bar. initView sizes a spacer
 * view to the status bar height so the content sits below the bar. It then reads the member from
 * GlobalData's user info: the expiry date and VIP tag are shown when the VIP status is "1", and
 * "未开通" is shown otherwise. The avatar is loaded with Glide into the round header image, and the
 * return button closes the page.
 */
package com.rennevel.cnvolunteer.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;
import com.rennevel.cnvolunteer.ui.main.bean.UserMemberBean;
import com.rennevel.cnvolunteer.utils.DisplayUtils;

/**
 * 用户权益
 */
public class UserRightsActivity extends BaseActivity {

    @BindView(R.id.return_tv)
    public TextView returnTv;
    @BindView(R.id.statusbar_view)
    public View statusbarView;
    @BindView(R.id.header_iv)
    public CircleImageView headerIv;
    @BindView(R.id.date_tv)
    public TextView dateTv;
    @BindView(R.id.vip_tag_iv)
    public ImageView vipTagIv;

    /**
     * Built in initView before the avatar load that uses it.
     */
    public RequestOptions imageOptions;

    public static void start(Activity context) {
        Intent intent = new Intent(context, UserRightsActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_rights;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();
        setstatusbarForTransparent();
        // The spacer takes the place of the area the transparent status bar would otherwise cover.
        int height = DisplayUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        statusbarView.setLayoutParams(linearParams);
        imageOptions = new RequestOptions();
        // The same default header is used while loading, on error and for a null URL; dontAnimate
        // turns off Glide's transition so the image appears at once.
        imageOptions.placeholder(R.mipmap.icon_default_header)
                .error(R.mipmap.icon_default_header)
                .fallback(R.mipmap.icon_default_header)
                .dontAnimate();
        UserMemberBean member = GlobalData.getUserInfo().getMember();
        // Putting the constant first means a null status takes the not-opened branch instead of
        // throwing.
        if ("1".equals(member.getVipStatus())) {
            dateTv.setText("有效期至：" + member.getVipValid());
            vipTagIv.setVisibility(View.VISIBLE);
        } else {
            vipTagIv.setVisibility(View.GONE);
            dateTv.setText("未开通");
        }
        // If the avatar URL is null, Glide shows the fallback drawable set above.
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(this).load(member.getAvatarUrl());
        drawableRequestBuilder.apply(imageOptions);
        drawableRequestBuilder.into(headerIv);

    }


    @OnClick(R.id.return_tv)
    public void onViewClicked() {
        finish();
    }

}
