/*
 * Runs the home screen. It sets up a spacer the height of the status bar, a pull-to-refresh list
 * of recommended actions, a carousel banner, a single ad image and a status card, then fills them
 * from three network requests started in initData. The action list and the banner each keep an
 * ArrayList that their adapter wraps, so responses change that same list and the adapter is told
 * to redraw. The card tracks the user's progress through real-name auth, e-bank opening and VIP
 * membership. switchCard stores the step it shows in card_type, and handleClickAuthLayout reads
 * that field to pick where a tap goes.
 */
package com.rennevel.cnvolunteer.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.action.activity.ActionDetailActivity;
import com.rennevel.cnvolunteer.ui.action.activity.FindActionActivity;
import com.rennevel.cnvolunteer.ui.action.activity.RecommendActionActivity;
import com.rennevel.cnvolunteer.ui.action.adapter.ActionAdapter;
import com.rennevel.cnvolunteer.ui.action.bean.ActionBean;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.activity.WebActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.fragment.BaseFragment;
import com.rennevel.cnvolunteer.ui.group.activity.FindGroupActivity;
import com.rennevel.cnvolunteer.ui.group.activity.JoinGroupMainActivity;
import com.rennevel.cnvolunteer.ui.main.activity.LoginActivity;
import com.rennevel.cnvolunteer.ui.main.activity.MainSearchActivity;
import com.rennevel.cnvolunteer.ui.main.activity.ScanActivity;
import com.rennevel.cnvolunteer.ui.main.activity.SelectCityActivity;
import com.rennevel.cnvolunteer.ui.main.activity.UserRightsActivity;
import com.rennevel.cnvolunteer.ui.main.adapter.BannerAdapter;
import com.rennevel.cnvolunteer.ui.main.bean.BannerBean;
import com.rennevel.cnvolunteer.ui.main.bean.UserBean;
import com.rennevel.cnvolunteer.ui.main.bean.UserMemberBean;
import com.rennevel.cnvolunteer.ui.more.activity.CredentialMainActivity;
import com.rennevel.cnvolunteer.ui.more.activity.NameAuthActivity;
import com.rennevel.cnvolunteer.utils.CityUtil;
import com.rennevel.cnvolunteer.utils.DisplayUtils;
import com.rennevel.cnvolunteer.utils.RequestParam;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.rennevel.cnvolunteer.utils.event.EventBus;
import com.rennevel.cnvolunteer.utils.event.EventSubscriber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives bus events through EventSubscriber from onCreate until onDestroy; dealEvent is the
 * callback.
 */
public class HomeFragment extends BaseFragment implements EventSubscriber {

    @BindView(R.id.statusbar_view)
    public View statusbarView;
    @BindView(R.id.city_tv)
    public TextView cityTv;
    @BindView(R.id.ad_banner)
    public Banner adBanner;
    @BindView(R.id.action_more_tv)
    public TextView actionMoreTv;
    @BindView(R.id.action_rv)
    public RecyclerView actionRv;
    @BindView(R.id.nodata_layout)
    public LinearLayout nodataLayout;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.ad_iv)
    public ImageView adIv;
    @BindView(R.id.auth_layout)
    public LinearLayout cardLayout;
    @BindView(R.id.card_title)
    public TextView cardTitle;
    @BindView(R.id.card_tips)
    public TextView cardTips;


    /**
     * Request code shared by the launch in onViewClicked and the check in onActivityResult, so a
     * picked city is only handled when both see the same value.
     */
    public static int SELECT_CITY = 1001;

    /**
     * The adapter is built over this exact list instance, so the list is changed in place with
     * clear and addAll and must not be reassigned, or the adapter would keep showing the old list.
     */
    public List<ActionBean> actionData;
    public ActionAdapter actionAdapter;
    public List<BannerBean> bannerData;
    public BannerAdapter bannerAdapter;
    public RequestOptions imageOptions;
    /**
     * Page number sent with the recommended-action request. This class only ever sets it to 1 (on
     * refresh and on city change), and on page 1 a successful response replaces the list instead
     * of appending to it.
     */
    public int page = 1;

    /**
     * The card steps, in the order switchCard tests them; card_type holds the one on screen and
     * starts at name auth until switchCard runs.
     */
    public static final int CARD_TYPE_NAME_AUTH = 0;
    public static final int CARD_TYPE_E_BANK = 1;
    public static final int CARD_TYPE_BECOME_VIP_USER = 2;
    public static final int CARD_TYPE_VIP_USER = 3;
    public int card_type = CARD_TYPE_NAME_AUTH;

    @Override
    public int getLayoutRid() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        super.initView();
        ((BaseActivity) getActivity()).setstatusbarForTransparent();
        // Matching the real status bar height keeps the content below the transparent bar instead
        // of under it.
        int statusBarHeight = DisplayUtils.getStatusBarHeight(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusbarView.setLayoutParams(params);

        initActionRv();
        initBannerView();
        // When no city name is stored, the label keeps the text from the layout.
        if (!TextUtils.isEmpty(GlobalData.getCityName())) {
            cityTv.setText(GlobalData.getCityName());
        }
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Only pull-down refresh is on; with load more disabled, nothing here moves page past 1.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                requestActionList();
                // The refresh indicator is closed as soon as the request is sent, not when its
                // result arrives.
                refreshLayout.finishRefresh();
            }
        });
        // Shared Glide options for the ad image: one default drawable for loading, for failure and
        // for a null URL, with no transition animation.
        imageOptions = new RequestOptions();
        imageOptions.placeholder(R.mipmap.icon_default_action)
                .error(R.mipmap.icon_default_action)
                .fallback(R.mipmap.icon_default_action)
                .dontAnimate();

        // Draws the card from the user info already in GlobalData; later changes arrive through
        // dealEvent.
        switchCard();
    }

    @Override
    public void initData() {
        super.initData();
        // The three requests are independent; their callbacks may finish in any order, and each
        // one touches only its own views.
        requestActionList();
        requestBanner();
        requestAdBanner();
    }


    public final void initActionRv() {
        actionData = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        actionRv.setLayoutManager(manager);
        actionAdapter = new ActionAdapter(actionData);
        actionRv.setAdapter(actionAdapter);
        actionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Drops a click whose position no longer fits the list, for example position 3
                // after a refresh has cut the list to 2 items.
                if (actionData != null && position > -1 && position < actionData.size()) {
                    ActionDetailActivity.start(getActivity(), actionData.get(position).getId());

                }
            }
        });
    }


    public final void initBannerView() {
        bannerData = new ArrayList<>();
        adBanner.setIndicator(new CircleIndicator(getActivity()));
        bannerAdapter = new BannerAdapter(bannerData);
        adBanner.setAdapter(bannerAdapter);
        adBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                if (bannerData != null && position > -1 && position < bannerData.size()) {
                    BannerBean bean = bannerData.get(position);
                    // A banner opens a web page only when its H5 flag equals the string "1" and it
                    // carries a non-empty URL; other banners ignore taps.
                    if ("1".equals(bean.getH5Flag()) && !TextUtils.isEmpty(bean.getH5Url())) {
                        WebActivity.start(getActivity(), bean.getH5Url());
                    }
                }
            }
        });
    }

    public final void requestActionList() {
        RequestParam.Builder builder = new RequestParam.Builder();
        // The query sends the city code looked up from the stored city name, the stored longitude
        // and latitude, and the recommend flag set to "1".
        RequestParam param = builder.putParam("cityCode", CityUtil.getCityId(getActivity(), GlobalData.getCityName()))
                .putParam("longitude", GlobalData.getLon())
                .putParam("latitude", GlobalData.getLat())
                .putParam("recommend", "1")
                .build();
        HttpClient.getInstance().getRecommendAction(new HttpResultObserver<BaseBean<List<ActionBean>>>(getActivity()) {
            @Override
            public void onSuccess(BaseBean<List<ActionBean>> bean) {
                if (bean.isSuccess()) {
                    // On page 1 a successful result replaces the old items; on any other page it
                    // is appended to them.
                    if (page == 1 && actionData != null && actionData.size() > 0) {
                        actionData.clear();
                    }
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        actionData.addAll(bean.getData());
                    }
                    actionAdapter.notifyDataSetChanged();
                }
                // The empty view follows the list size even when the server reports failure, so
                // old items stay on screen after a failed reload.
                if (actionData.size() > 0) {
                    // nodataLayout is checked for null because the callback can arrive after
                    // unbind has cleared the view fields.
                    if (nodataLayout != null) {
                        nodataLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (nodataLayout != null) {
                        nodataLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                // A network error keeps any items already shown, and shows the empty view only
                // when there are none.
                if (actionData.size() > 0) {
                    if (nodataLayout != null) {
                        nodataLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (nodataLayout != null) {
                        nodataLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, param.getRequest(), page);
    }

    public final void requestBanner() {
        HttpClient.getInstance().getBanner(new HttpResultObserver<BaseBean<List<BannerBean>>>(getActivity(), false) {
            @Override
            public void onSuccess(BaseBean<List<BannerBean>> bean) {
                if (bean.isSuccess()) {
                    if (bean.getData() != null) {
                        // Items are added to bannerData; nothing in this class clears it.
                        bannerData.addAll(bean.getData());
                        if (bannerAdapter != null) {
                            bannerAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        }, "1");
    }

    public final void requestAdBanner() {
        HttpClient.getInstance().getBanner(new HttpResultObserver<BaseBean<List<BannerBean>>>(getActivity(), false) {
            @Override
            public void onSuccess(BaseBean<List<BannerBean>> bean) {
                // Only the first returned entry is used, and its video picture URL is loaded into
                // the image; an empty, failed or errored response hides the image.
                if (bean.isSuccess() && bean.getData() != null && bean.getData().size() > 0) {
                    if (adIv != null) {
                        Glide.with(getActivity()).load(bean.getData().get(0).getVideoPic()).apply(imageOptions).into(adIv);
                        adIv.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (adIv != null) {
                        adIv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (adIv != null) {
                    adIv.setVisibility(View.GONE);
                }
            }
        }, "2");
    }

    /**
     * A single handler for every tappable view on the screen. The binding class wires each listed
     * id to this method, and the switch below picks the branch from the id of the clicked view.
     */
    @OnClick({R.id.city_tv, R.id.scan_iv, R.id.search_layout,
            R.id.find_action_tv, R.id.find_group_tv, R.id.find_cnvolunteer_tv, R.id.join_layout,
            R.id.action_more_tv, R.id.auth_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.city_tv:
                SelectCityActivity.start(getActivity(), SELECT_CITY);
                break;
            case R.id.scan_iv:
                ScanActivity.start(getActivity());
                break;
            case R.id.search_layout:
                MainSearchActivity.start(getActivity());
                break;
            case R.id.find_action_tv:
                FindActionActivity.start(getActivity());
                break;
            case R.id.find_group_tv:
                FindGroupActivity.start(getActivity());
                break;
            case R.id.find_cnvolunteer_tv:
                // The credential screen needs a logged-in user, so guests are sent to login first.
                if (!GlobalData.isLogin()) {
                    LoginActivity.start(getActivity());
                } else {
                    CredentialMainActivity.start(getActivity());
                }
                break;
            case R.id.join_layout:
                JoinGroupMainActivity.start(getActivity());
                break;
            case R.id.action_more_tv:
                RecommendActionActivity.start(getActivity());
                break;
            case R.id.auth_layout:
                handleClickAuthLayout();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for the city request that carries data updates the label and reloads the
        // first page; a pick that returns null data changes nothing.
        if (requestCode == SELECT_CITY && data != null) {
            // cityTv is null after unbind; in that case the result is dropped and no request is
            // made.
            if (cityTv != null) {
                cityTv.setText(data.getStringExtra("cityName"));
                page = 1;
                requestActionList();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unsubscribe in onDestroy; both must use the same event name, or the
        // fragment stays registered after it is destroyed.
        EventBus.getInstance().subScribe("event_user_info_changed", this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unSubScribe("event_user_info_changed", this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void dealEvent(String eventName, Bundle extra) {
        // Only the user-info change event redraws the card; other event names are ignored.
        if ("event_user_info_changed".equals(eventName)) {
            switchCard();
        }
    }

    public final void handleClickAuthLayout() {
        // Login is checked first because every later branch reads the user info from GlobalData.
        if (!GlobalData.isLogin()) {
            LoginActivity.start(getActivity());
            return;
        }
        // A card whose step is already done shows a toast; otherwise the tap opens the screen for
        // that step. The e-bank card also opens NameAuthActivity, and both VIP cards open the
        // rights screen.
        if (card_type == CARD_TYPE_NAME_AUTH) {
            if (GlobalData.getUserInfo().isAuthenticationFlag()) {
                ToastUtils.show(getActivity(), R.string.main_tips_have_become_auth);
            } else {
                NameAuthActivity.start(getContext());
            }
        } else if (card_type == CARD_TYPE_E_BANK) {
            if (GlobalData.getUserInfo().isOpenEbank()) {
                ToastUtils.show(getActivity(), R.string.main_tips_have_open_ebank);
            } else {
                NameAuthActivity.start(getActivity());
            }
        } else if (card_type == CARD_TYPE_BECOME_VIP_USER) {
            UserRightsActivity.start(getActivity());
        } else if (card_type == CARD_TYPE_VIP_USER) {
            UserRightsActivity.start(getActivity());
        }
    }

    /**
     * Shows the card for the user's next step: real-name auth, e-bank, becoming VIP, or the VIP validity.
     */
    public final void switchCard() {
        // The checks run in a fixed order and the first unmet step wins. For example, a user who
        // is authenticated with e-bank open but is not a VIP gets CARD_TYPE_BECOME_VIP_USER, while
        // a user who is not authenticated gets the auth card whatever their other flags.
        UserBean bean = GlobalData.getUserInfo();
        if (!bean.isAuthenticationFlag()) {
            card_type = CARD_TYPE_NAME_AUTH;
            cardLayout.setBackgroundResource(R.mipmap.icon_main_right_menu_bg);
            cardTitle.setText(R.string.main_card_title_become_auth);
            cardTips.setText(R.string.main_card_subtitle_become_auth);
            // Each branch sets its own tips colour as an ARGB int with full alpha, so the colour
            // always matches the card chosen last.
            cardTips.setTextColor(0xFFFF5B3B);
            return;
        }
        if (!bean.isOpenEbank()) {
            card_type = CARD_TYPE_E_BANK;
            cardLayout.setBackgroundResource(R.mipmap.icon_main_right_menu_bg_ebank);
            cardTitle.setText(R.string.main_card_title_open_ebank);
            cardTips.setText(R.string.main_card_subtitle_open_ebank);
            cardTips.setTextColor(0xFF13B994);
            return;
        }
        // memberBean is read before the VIP test but is used only in the final branch.
        UserMemberBean memberBean = bean.getMember();
        if (!bean.isMemberVip()) {
            card_type = CARD_TYPE_BECOME_VIP_USER;
            cardLayout.setBackgroundResource(R.mipmap.icon_main_right_menu_bg_vip);
            cardTitle.setText(R.string.main_card_title_become_vip);
            cardTips.setText(R.string.main_card_subtitle_become_vip);
            cardTips.setTextColor(0xFF0093FD);
            return;
        }
        card_type = CARD_TYPE_VIP_USER;
        cardLayout.setBackgroundResource(R.mipmap.icon_main_right_menu_bg_vip);
        cardTitle.setText(R.string.main_card_title_is_vip);
        // The validity value from the member info is filled into a format string resource for the
        // VIP card.
        String text = getString(R.string.main_card_subtitle_is_vip,
                memberBean.getVipValid());
        cardTips.setText(text);
        cardTips.setTextColor(0xFF0093FD);
    }
}
