/*
 * Shows a user's home page: a header with avatar, counts, gender, verification badge and follow
 * controls, above tabs backed by fragments in a ViewPager. start passes the user id as the uid
 * extra. initView reads it, decides whether the page belongs to the signed-in user and prepares
 * image options, and initData then requests the user's data. The first successful response fills
 * the header and builds the tabs and pages. Later refreshes, triggered whenever a started activity
 * returns, only refill the header. Follow and unfollow clicks send a request and swap the visible
 * follow control on success.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.adapter.FragmentAdapter;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.fragment.BaseFragment;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;
import com.rennevel.cnvolunteer.ui.main.bean.OtherUserBean;
import com.rennevel.cnvolunteer.ui.more.fragment.UserHomeDyniamicFragment;
import com.rennevel.cnvolunteer.ui.more.fragment.UserHomeFollowFragment;
import com.rennevel.cnvolunteer.ui.more.fragment.UserHomeLikeFragment;
import com.rennevel.cnvolunteer.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class UserHomeActivity extends BaseActivity {


    /**
     * Fields marked BindView are assigned by UserHomeActivity_ViewBinding and set back to null
     * when it unbinds.
     */
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.root_layout)
    public LinearLayout rootLayout;
    @BindView(R.id.header_iv)
    public CircleImageView headerIv;
    @BindView(R.id.edit_tv)
    public TextView editTv;
    @BindView(R.id.fans_num_tv)
    public TextView fansNumTv;
    @BindView(R.id.follow_num_tv)
    public TextView followNumTv;
    @BindView(R.id.good_num_tv)
    public TextView goodNumTv;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.name_auth_iv)
    public ImageView nameAuthIv;
    @BindView(R.id.desc_tv)
    public TextView descTv;
    @BindView(R.id.sex_iv)
    public ImageView sexIv;
    @BindView(R.id.follow_btn)
    public LinearLayout followBtn;
    @BindView(R.id.followed_tv)
    public TextView followedTv;
    @BindView(R.id.age_tv)
    public TextView ageTv;

    /**
     * Id from the uid extra. It is the profile requested, the uid handed to the fragments and the
     * target of follow requests.
     */
    public String mUserId;
    /**
     * True when mUserId equals the signed-in member's id. It selects the edit control instead of
     * the follow controls and adds the extra tab and page.
     */
    public boolean isMyHome = false;

    public RequestOptions imageOptions;
    /**
     * Latest server data, replaced on every successful request.
     */
    public OtherUserBean mUserBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_home;
    }


    /**
     * Pages in tab order, built once by setViewPager.
     */
    public List<BaseFragment> list_fragment;

    /**
     * Index of the tab last selected. The tab listener updates it and uses it to move the pager.
     */
    public int curPosition = 0;


    /**
     * Callers open a home page through this method so the id always travels under the uid key that
     * initView reads.
     */
    public static void start(Activity activity, String uid) {
        Intent intent = new Intent(activity, UserHomeActivity.class);
        intent.putExtra("uid", uid);
        activity.startActivity(intent);

    }

    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("");

        // If the extra is absent this is null, the equality below is false, and the page is
        // treated as another user's.
        mUserId = getIntent().getStringExtra("uid");

        if(GlobalData.getUserInfo().getMember().getId().equals(mUserId)){
            isMyHome = true;
        }


        // The default header image is shown while loading, on a load error and when the avatar URL
        // is null. dontAnimate sets the image without a transition.
        imageOptions = new RequestOptions();
        imageOptions.placeholder(R.mipmap.icon_default_header)
                .error(R.mipmap.icon_default_header)
                .fallback(R.mipmap.icon_default_header)
                .dontAnimate();

        // The three counts share the typeface held in GlobalData.
        fansNumTv.setTypeface(GlobalData.getTypeface());
        followNumTv.setTypeface(GlobalData.getTypeface());
        goodNumTv.setTypeface(GlobalData.getTypeface());

    }

    @Override
    public void initData() {
        super.initData();

        // false marks the first load, so the tabs and pages get built.
        requestUserInfo(false);
    }


    /**
     * Fetches data for mUserId. refresh is false only on the first call. Later calls skip tab and
     * page setup, because addTab would append a second set of tabs and the pager would receive a
     * new adapter.
     */
    public final void requestUserInfo(boolean refresh) {

        HttpClient.getInstance().getOtherUserInfo(new HttpResultObserver<BaseBean<OtherUserBean>>(this,false) {
            @Override
            public void onSuccess(BaseBean<OtherUserBean> userinfo) {
                // The request can arrive yet be refused by the server. isSuccess reports that, and
                // the server's message is then shown as a toast with the page left unchanged.
                if (userinfo.isSuccess()) {

                    mUserBean = userinfo.getData();

                    // The root layout is made visible here, only after a successful response.
                    rootLayout.setVisibility(View.VISIBLE);

                    initUserViewData();

                    if(!refresh){
                        setTabLayout();
                        setViewPager();
                    }

                } else {
                    ToastUtils.show(UserHomeActivity.this, userinfo.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                // Transport failures end here with a toast, and the page keeps its current state.
                ToastUtils.show(UserHomeActivity.this, error);
            }
        }, mUserId);


    }

    /**
     * Copies mUserBean into the header views. Because it runs after every successful load, it also
     * serves refreshes.
     */
    public final void initUserViewData() {
        // Glide loads the avatar asynchronously, using the options built in initView for the
        // placeholder and error image.
        RequestBuilder<Drawable> builder = Glide.with(this).load(mUserBean.getAvatarUrl());
        builder.apply(imageOptions);
        builder.into(headerIv);

        nameTv.setText(mUserBean.getNickName());
        descTv.setText(mUserBean.getWishCh());

        // The fans count shows getFollowNumber and the follow count shows getWooNumber.
        fansNumTv.setText(mUserBean.getFollowNumber());
        followNumTv.setText(mUserBean.getWooNumber());
        goodNumTv.setText(mUserBean.getLoveNumber());

        ageTv.setText(mUserBean.getAgeTips());

        // Only the value "1" selects the male icon. Any other value, including null, shows the
        // female icon. Calling equals on the literal keeps a null gender from throwing.
        if ("1".equals(mUserBean.getGender())) {
            sexIv.setImageResource(R.mipmap.icon_sex_man);
        } else {
            sexIv.setImageResource(R.mipmap.icon_sex_female);
        }

        // The badge appears only for the flag "1" and is removed from the layout otherwise.
        if ("1".equals(mUserBean.getAuthenticationFlag())) {
            nameAuthIv.setVisibility(View.VISIBLE);
        } else {
            nameAuthIv.setVisibility(View.GONE);
        }

        // Exactly one of the three controls is visible in each branch: edit for the own page,
        // followed for a user already followed, and the follow button otherwise.
        if (isMyHome) {
            editTv.setVisibility(View.VISIBLE);
            followedTv.setVisibility(View.GONE);
            followBtn.setVisibility(View.GONE);
        } else {
            if ("1".equals(mUserBean.getFollowStatus())) {
                followedTv.setVisibility(View.VISIBLE);
                editTv.setVisibility(View.GONE);
                followBtn.setVisibility(View.GONE);
            } else {
                followBtn.setVisibility(View.VISIBLE);
                followedTv.setVisibility(View.GONE);
                editTv.setVisibility(View.GONE);
            }
        }

    }

    public final void setTabLayout() {
        String[] tabNames;
        // Three labels for the own page, two for others. Their count and order must match the
        // pages built in setViewPager, where the middle page exists only for the own page.
        if (isMyHome) {
            tabNames = new String[]{"动态", "收藏", "喜欢"};
        } else {
            tabNames = new String[]{"动态", "喜欢"};
        }

        for (int i = 0; i < tabNames.length; i++) {
            // Each tab gets the shared custom item layout.
            tabLayout.addTab(tabLayout.newTab());
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(R.layout.view_tablayout_item);
                View view = tabAt.getCustomView();
                if (view != null) {
                    TextView tabTv = view.findViewById(R.id.tab_tv);
                    tabTv.setText(tabNames[i]);
                    // The first tab starts in the selected style because the listener below only
                    // restyles tabs on later selection changes.
                    if (i == 0) {
                        tabTv.setTextAppearance(this, R.style.tablayout_select_tab);
                    } else {
                        tabTv.setTextAppearance(this, R.style.tablayout_normal_tab);
                    }
                }
            }
        }


        // setOnTabSelectedListener replaces any earlier listener. Selection restyles the text and
        // moves the pager, and unselection restores the normal style.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                curPosition = tab.getPosition();
                View view = tab.getCustomView();
                // A tab without a custom view is given one, so the text lookup below has a view to
                // search.
                if (view == null) {
                    tab.setCustomView(R.layout.view_tablayout_item);
                }
                TextView tabTv = tab.getCustomView().findViewById(R.id.tab_tv);
                tabTv.setTextAppearance(UserHomeActivity.this, R.style.tablayout_select_tab);
                // The guard skips setCurrentItem when the pager already shows this page, which is
                // the case when a swipe caused the selection through the page listener added in
                // setViewPager.
                if (curPosition != viewPager.getCurrentItem()) {
                    viewPager.setCurrentItem(curPosition);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view == null) {
                    tab.setCustomView(R.layout.view_tablayout_item);
                }
                TextView tabTv = tab.getCustomView().findViewById(R.id.tab_tv);
                tabTv.setTextAppearance(UserHomeActivity.this, R.style.tablayout_normal_tab);
            }

            // Reselecting the current tab does nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    /**
     * Builds pages in the same order as the tabs: posts, then the follow page only for the own
     * home, then likes. Example: another user's page has two tabs and two pages, with index 1
     * being the like page.
     */
    public final void setViewPager() {
        list_fragment = new ArrayList<>();

        UserHomeDyniamicFragment dyniamicFragment = new UserHomeDyniamicFragment();
        // The first and last pages receive the viewed user's id under uid. The middle page gets no
        // arguments.
        Bundle bundle = new Bundle();
        bundle.putString("uid", mUserId);
        dyniamicFragment.setArguments(bundle);
        list_fragment.add(dyniamicFragment);

        if (isMyHome) {
            UserHomeFollowFragment userHomeFollowFragment = new UserHomeFollowFragment();
            list_fragment.add(userHomeFollowFragment);
        }

        UserHomeLikeFragment likeFragment = new UserHomeLikeFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("uid", mUserId);
        likeFragment.setArguments(bundle1);
        list_fragment.add(likeFragment);


        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), list_fragment);
        viewPager.setAdapter(adapter);

        // Swiping the pager selects the matching tab, which then fires the tab listener. Together
        // with the listener from setTabLayout, this keeps tabs and pages in step in both
        // directions.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    /**
     * One handler serves all five clickable views, which are told apart by id.
     */
    @OnClick({R.id.edit_tv, R.id.fans_layout, R.id.follow_layout, R.id.follow_btn, R.id.followed_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_tv:
                // Opens the edit page with request code 1001. When it returns, onActivityResult
                // reloads the header.
                UserEditInfoActivity.start(this,1001);
                break;
            case R.id.fans_layout:
                MyFansActivity.start(this, mUserId);
                break;
            case R.id.follow_layout:
                MyFollowActivity.start(this, mUserId);
                break;
            case R.id.follow_btn:
                // Follow and unfollow send the same fixed codes with the viewed user's id and
                // differ only in the action, add or delete.
                requestUserOpera("4", mUserId, "3", "add");
                break;
            case R.id.followed_tv:
                requestUserOpera("4", mUserId, "3", "delete");
                break;
        }
    }

    /**
     * Sends a user operation. action decides both the request and which follow control is shown
     * after success.
     */
    public final void requestUserOpera(String type, String id, String fid, final String action) {
        HttpClient.getInstance().userOpera(new HttpResultObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean basebean) {
                if (basebean.isSuccess()) {
                    // Any action other than add is treated as an unfollow here.
                    if ("add".equals(action)) {
                        ToastUtils.show(UserHomeActivity.this, "关注成功");
                        followedTv.setVisibility(View.VISIBLE);
                        followBtn.setVisibility(View.GONE);
                    } else {
                        ToastUtils.show(UserHomeActivity.this, "取消关注成功");
                        followedTv.setVisibility(View.GONE);
                        followBtn.setVisibility(View.VISIBLE);
                    }

                } else {
                    ToastUtils.show(UserHomeActivity.this, basebean.getMsg());
                }
            }

            // On failure the follow controls keep their current visibility.
            @Override
            public void onError(String error) {
                ToastUtils.show(UserHomeActivity.this, error);
            }
        }, type, id, fid, action);

    }

    /**
     * Reloads after any returning activity, whatever the request or result code, with refresh true
     * so the tabs are not rebuilt.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        requestUserInfo(true);

    }
}
