/*
 * MainActivity hosts four tab fragments in a pager that cannot be swiped, and the bottom menu
 * layouts switch between them. initView picks one of two start-up paths. If coordinates are
 * already stored, it asks for storage permission and builds the menu at once. If not, it also asks
 * for location permission and builds the menu only after a first location fix or a fixed fallback.
 * initMenu registers the push alias, checks the app version (which may refresh the cached area
 * list in the GreenDao database that initDb opens) and fetches a banner picture. The
 * isFirstLocation and isInitMenu flags and the static session coordinate these asynchronous steps.
 */
package com.rennevel.cnvolunteer.ui.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.AppManager;
import com.rennevel.cnvolunteer.base.BaseConfig;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.pub.GreenDaoContext;
import com.rennevel.cnvolunteer.pub.db.DaoMaster;
import com.rennevel.cnvolunteer.pub.db.DaoSession;
import com.rennevel.cnvolunteer.ui.action.activity.SignInActivity;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.adapter.FragmentAdapter;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.dialog.LoadingDialog;
import com.rennevel.cnvolunteer.ui.base.fragment.BaseFragment;
import com.rennevel.cnvolunteer.ui.base.views.ScrollViewPager;
import com.rennevel.cnvolunteer.ui.business.BusinessManager;
import com.rennevel.cnvolunteer.ui.main.bean.BannerBean;
import com.rennevel.cnvolunteer.ui.main.bean.CityDbBean;
import com.rennevel.cnvolunteer.ui.main.bean.ProvinceBean;
import com.rennevel.cnvolunteer.ui.main.bean.VersionBean;
import com.rennevel.cnvolunteer.ui.main.dialog.VersionDialog;
import com.rennevel.cnvolunteer.ui.main.fragment.DynamicFragment;
import com.rennevel.cnvolunteer.ui.main.fragment.HomeFragment;
import com.rennevel.cnvolunteer.ui.main.fragment.MeFragment;
import com.rennevel.cnvolunteer.ui.main.fragment.MessageFragment;
import com.rennevel.cnvolunteer.utils.CityUtil;
import com.rennevel.cnvolunteer.utils.ClickUtils;
import com.rennevel.cnvolunteer.utils.DimenUtils;
import com.rennevel.cnvolunteer.utils.JsonUtils;
import com.rennevel.cnvolunteer.utils.LocationTools;
import com.rennevel.cnvolunteer.utils.LogUtils;
import com.rennevel.cnvolunteer.utils.MapUtils;
import com.rennevel.cnvolunteer.utils.SharePreferUtil;
import com.rennevel.cnvolunteer.utils.StringUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Also receives POI search results, copying the first hit's city and address into GlobalData.
 */
public class MainActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    @BindView(R.id.view_pager)
    public ScrollViewPager viewPager;
    @BindView(R.id.home_menu_layout)
    public LinearLayout homeMenuLayout;
    @BindView(R.id.dynamic_menu_layout)
    public LinearLayout dynamicMenuLayout;
    @BindView(R.id.message_menu_layout)
    public LinearLayout messageMenuLayout;
    @BindView(R.id.me_menu_layout)
    public LinearLayout meMenuLayout;
    @BindView(R.id.signup_menu_layout)
    public LinearLayout signupMenuLayout;

    public BusinessManager businessManager;
    public FragmentAdapter fragmentAdapter;
    /**
     * The list order must match the switchMenu positions: 0 home, 1 dynamic, 2 message, 3 me.
     */
    public List<BaseFragment> fragmentList = new ArrayList<>();
    public HomeFragment homeFragment;
    public MessageFragment messageFragment;
    /**
     * Starts at -1 so the first switchMenu(0) is not skipped by the same-position check.
     */
    public int curPosition = -1;
    /**
     * True only while the first location attempt is pending; onResume refreshes location only when
     * it is false.
     */
    public boolean isFirstLocation = false; // 是否第一次定位
    /**
     * Set by initMenu; getLocationInfoFirst and its success callback check it, so a late fix
     * cannot rebuild the menu.
     */
    public boolean isInitMenu = false; // 是否初始化菜单
    public LoadingDialog loadingDialog;
    /**
     * Static, so the session outlives this activity and is opened at most once per process; it
     * stays null until storage permission is granted.
     */
    public static DaoSession mSession;
    /**
     * Static: true only for the first MainActivity created in the process, then cleared in
     * initView.
     */
    public static boolean firstShow = true; // 第一次启动

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }


    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();
        try {
            // With coordinates already stored, the menu is built without waiting on permissions,
            // and the database opens only if the later permission result is a grant.
            if (GlobalData.isHasLnglat()) {
                String[] mPermissionList = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                };
                new RxPermissions(this)
                        .request(mPermissionList)
                        .subscribe(granted -> {
                            if (granted) {
                                initDb();
                            }
                        }, Throwable::printStackTrace);
                // The version response checks getDaoSession() for null, so the area refresh is
                // skipped if the database is not open by then.
                initMenu();
            } else {
                // No stored coordinates: the menu is deferred until the first location attempt
                // finishes, either with a fix or with the fallback.
                isFirstLocation = true;
                // 这里是默认同意状态
                ServiceSettings.updatePrivacyShow(this,true,true);
                ServiceSettings.updatePrivacyAgree(this,true);

                new RxPermissions(this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION).
                        subscribe(granted -> {
                            if(granted){
                                // Open the database before locating; getLocationInfoFirst builds
                                // the menu on both success and failure.
                                initDb();
                                getLocationInfoFirst();
                            }else{
                                ToastUtils.show(this, "未授予相应权限,将影响当前操作");
                                // On denial, store fixed fallback coordinates, address and city,
                                // then build the menu; if coordinates were saved in the meantime,
                                // this block and its initMenu call are skipped.
                                if (!GlobalData.isHasLnglat()) {
                                    // 保存经纬度
                                    GlobalData.saveLngLat(116.397755, 39.903179);
                                    GlobalData.setAddress("北京市天安门广场");
                                    GlobalData.setCityName("北京市");
                                    initMenu();
                                }
                                // Cleared so the onResume refresh can run from now on.
                                isFirstLocation = false;
                            }
                        },Throwable::printStackTrace);
            }

            if (BaseConfig.isDebug) {
                LogUtils.show( "当前运行的sha1值=" + MapUtils.sHA1(this));
            }
        } catch (Exception e) {
            // Any exception during setup still builds the menu so the tabs appear.
            initMenu();
        }

        businessManager = new BusinessManager(this, findViewById(R.id.float_banner));
        // Passes false on the first launch in the process and true for later MainActivity
        // instances.
        businessManager.requestData(!firstShow);
        firstShow = false;
    }

    // 初始化数据库操作
    public void initDb() {
        // The early return keeps a single session; later calls reuse the one already opened.
        if (mSession != null) {
            return;
        }
        // The file name embeds BaseConfig.DB_VERSION, so a new version opens a separate file; for
        // example, version 3 gives "localcache3.db".
        String dbName = "localcache" + BaseConfig.DB_VERSION + ".db";
        GreenDaoContext greenDaoContext = new GreenDaoContext(this);
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(greenDaoContext, dbName);
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        mSession = new DaoMaster(db).newSession();

    }

    /**
     * Returns null until initDb has run, so callers must check for null.
     */
    public static DaoSession getDaoSession() {
        return mSession;
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Uses the logged-in user's push alias both as the alias and as the only tag; nothing is
     * registered when logged out.
     */
    public void jpushLogin() {
        // 与极光推送相关
        if (GlobalData.isLogin()) {
            JPushInterface.setAlias(this, 0, GlobalData.getUserInfo().getJpushAlias());
            Set<String> voucherSet = new HashSet<>();
            voucherSet.add(GlobalData.getUserInfo().getJpushAlias());
            JPushInterface.setTags(this, 0, voucherSet);
        }
    }


    /**
     * Can run several times (denial path, location callbacks, exception fallback). Fragments are
     * created only while the list is empty and the adapter only once; later calls just notify the
     * adapter and reselect the home tab.
     */
    public final void initMenu() {
        jpushLogin();
        requestVersion();
        requestAuthenticationOnlineData();
        isInitMenu = true;
        if (fragmentList == null || fragmentList.isEmpty()) {
            homeFragment = new HomeFragment();
            fragmentList.add(homeFragment);
            fragmentList.add(new DynamicFragment());
            messageFragment = new MessageFragment();
            fragmentList.add(messageFragment);
            fragmentList.add(new MeFragment());
        }
        try {
            viewPager.setNoScroll(true);
            if (fragmentAdapter == null) {
                fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
                viewPager.setAdapter(fragmentAdapter);
            } else {
                fragmentAdapter.notifyDataSetChanged();
            }
            // A no-op when the home tab is already current, because of the same-position check.
            switchMenu(0);
        } catch (Exception ignored) {
        }
    }

    public final void requestAuthenticationOnlineData() {
        // Requests banners of type "5" and stores only the first banner's video picture under
        // "authentication_online_pic"; empty or failed results leave the old value in place.
        HttpClient.getInstance().getBanner(new HttpResultObserver<BaseBean<List<BannerBean>>>(GlobalData.getContext(),false) {
            @Override
            public void onSuccess(BaseBean<List<BannerBean>> data) {
                if (data.isSuccess() && data.getData() != null && data.getData().size() > 0) {

                    BannerBean bannerBean = data.getData().get(0);
                    SharePreferUtil.setParam(GlobalData.getContext(), "authentication_online_pic", bannerBean.getVideoPic());

                }
            }

            @Override
            public void onError(String error) {
            }
        }, "5");
    }


    /**
     * Shows the update dialog when a newer version exists. It then compares the stored area-list
     * version (default "1") with the server's as integers and refreshes the list only when the
     * server's version is higher and the database is open. Example: stored "1" and server "2"
     * calls requestAreaList("2").
     */
    public final void requestVersion() {
        HttpClient.getInstance().getVersion(new HttpResultObserver<BaseBean<VersionBean>>(this) {

            @Override
            public void onSuccess(BaseBean<VersionBean> data) {
                if (data.isSuccess() && data.getData() != null) {
                    VersionBean versionBean = data.getData();
                    if (versionBean.isHasNewVersion(MainActivity.this)) {
                        new VersionDialog(MainActivity.this, versionBean).show();
                    }

                    String version = StringUtils.getValue(SharePreferUtil.getParam(MainActivity.this, "sp_key_city_version", "1"));
                    if (getDaoSession() != null && DimenUtils.parseInt(version) < DimenUtils.parseInt(versionBean.getAreaListJsonVersion())) {
                        requestAreaList(versionBean.getAreaListJsonVersion());
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        }, "com.rennevel.cnvolunteer");
    }

    // 省市区三级联动
    public final void requestAreaList(final String versionStr) {
        // Serializes the whole province list to JSON and stores it as a single CityDbBean row,
        // replacing every earlier row. The version is saved last, so if an earlier step throws,
        // the old version stays and the refresh is tried again next time. Requires a non-null
        // session, which requestVersion checks before calling.
        HttpClient.getInstance().getAreaList(new HttpResultObserver<BaseBean<List<ProvinceBean>>>(this) {

            @Override
            public void onSuccess(BaseBean<List<ProvinceBean>> data) {
                if (data.isSuccess() && data.getData() != null) {

                    CityDbBean cityDbBean = new CityDbBean();
                    cityDbBean.setCityJoinStr(JsonUtils.getJsonStr(data.getData()));

                    getDaoSession().getCityDbBeanDao().deleteAll();
                    getDaoSession().getCityDbBeanDao().insert(cityDbBean);

                    // 清除缓存数据
                    CityUtil.clearData();
                    SharePreferUtil.setParam(MainActivity.this, "sp_key_city_version", versionStr);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }


    /**
     * Returns early when the position is already current. Otherwise it clears all four tab
     * highlights and selects one; a position outside 0 to 3 leaves every tab unselected but still
     * moves the pager. The signup layout is never highlighted.
     */
    public void switchMenu(int position) {
        if (position == curPosition) {
            return;
        }
        homeMenuLayout.setSelected(false);
        dynamicMenuLayout.setSelected(false);
        messageMenuLayout.setSelected(false);
        meMenuLayout.setSelected(false);
        switch (position) {
            case 0:
                homeMenuLayout.setSelected(true);
                break;
            case 1:
                dynamicMenuLayout.setSelected(true);
                break;
            case 2:
                messageMenuLayout.setSelected(true);
                break;
            case 3:
                meMenuLayout.setSelected(true);
                break;
        }
        viewPager.setCurrentItem(position);
        curPosition = position;
    }


    /**
     * The message and me tabs, and the signup entry, need a login; without one, LoginActivity
     * opens instead of the tab or page.
     */
    @OnClick({R.id.home_menu_layout, R.id.dynamic_menu_layout, R.id.message_menu_layout, R.id.me_menu_layout, R.id.signup_menu_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_menu_layout:
                // 切换到首页菜单
                switchMenu(0);
                break;
            case R.id.dynamic_menu_layout:
                switchMenu(1);
                break;
            case R.id.message_menu_layout:
                // 切换到消息菜单
                if (GlobalData.isLogin()) {
                    switchMenu(2);
                } else {
                    LoginActivity.start(this);
                }
                break;
            case R.id.signup_menu_layout:
                // 报名中心
                if (!ClickUtils.isFastClick()) {
                    return;
                }

                if (GlobalData.isLogin()) {
                    SignInActivity.start(this);
                } else {
                    LoginActivity.start(this);
                }
                break;
            case R.id.me_menu_layout:
                // 切换到我的菜单
                if (GlobalData.isLogin()) {
                    switchMenu(3);
                } else {
                    LoginActivity.start(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Forwards only RESULT_OK results, to the home fragment when page 0 is shown or the message
     * fragment when page 2 is shown; all other results go no further.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && viewPager.getCurrentItem() == 0) {
            if (homeFragment != null) {
                homeFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (resultCode == Activity.RESULT_OK && viewPager.getCurrentItem() == 2) {
            if (messageFragment != null) {
                messageFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The toast is shown on every resume while GPS is off.
        if (!MapUtils.getGpsStatus(this)) {
            ToastUtils.show(this, "请先开启位置信息");
        }
        // The refresh runs only when coordinates exist and no first-location attempt is pending,
        // so it never builds the menu.
        if (GlobalData.isHasLnglat() && !isFirstLocation) {
            // 这里是默认同意状态
            ServiceSettings.updatePrivacyShow(this,true,true);
            ServiceSettings.updatePrivacyAgree(this,true);
            updateLocationInfo();
        }
    }

    /**
     * Shows a loading dialog and asks LocationTools for a fix. On success it saves coordinates,
     * city and address and builds the menu. Failure or an exception stores the same fallback
     * values used on permission denial and still builds the menu.
     */
    public final void getLocationInfoFirst() {
        try {
            if (isInitMenu) { // 如果已经初始化了，就不需要了
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            loadingDialog.showDialog("正在定位位置...");
            LocationTools locationTools = new LocationTools(this);
            locationTools.start(new LocationTools.OnLocationResultListener() {
                @Override
                public void onLocationSuccess(AMapLocation location) {
                    // Ignores a fix that arrives after the menu was built by another path.
                    if (location != null && !isInitMenu) {
                        // 保存经纬度
                        GlobalData.saveLngLat(location.getLongitude(), location.getLatitude());
                        // The located city replaces the stored one only when
                        // GlobalData.getIsSelectCity() is not "1", so a manually chosen city is
                        // kept.
                        if (!TextUtils.isEmpty(location.getCity()) && !"1".equals(GlobalData.getIsSelectCity())) {
                            GlobalData.setCityName(location.getCity());
                        }

                        if (!TextUtils.isEmpty(location.getAddress())) {
                            GlobalData.setAddress(location.getAddress());
                        }
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        initMenu();
                        isFirstLocation = false;
                    }
                }

                @Override
                public void onLocationFailed() {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // 保存经纬度
                    GlobalData.saveLngLat(116.397755, 39.903179);
                    GlobalData.setAddress("北京市天安门广场");
                    GlobalData.setCityName("北京市");
                    initMenu();
                    isFirstLocation = false;
                }
            }, 500);
        } catch (Exception e) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // 保存经纬度
            GlobalData.saveLngLat(116.397755, 39.903179);
            GlobalData.setAddress("北京市天安门广场");
            GlobalData.setCityName("北京市");
            initMenu();
            isFirstLocation = false;
        }
    }

    /**
     * Applies the same save rules as the first fix but never builds the menu; on failure the
     * previous values stay.
     */
    public final void updateLocationInfo() {
        LocationTools locationTools = new LocationTools(this);
        locationTools.start(new LocationTools.OnLocationResultListener() {
            @Override
            public void onLocationSuccess(AMapLocation location) {
                if (location != null) {
                    // 保存经纬度
                    GlobalData.saveLngLat(location.getLongitude(), location.getLatitude());
                    if (!TextUtils.isEmpty(location.getCity()) && !"1".equals(GlobalData.getIsSelectCity())) {
                        GlobalData.setCityName(location.getCity());
                    }

                    if (!TextUtils.isEmpty(location.getAddress())) {
                        GlobalData.setAddress(location.getAddress());
                    }
                }
            }

            @Override
            public void onLocationFailed() {

            }
        }, 500);
    }

    /**
     * Time of the last back press in milliseconds; 0 until the first press.
     */
    public long clickTime;

    /**
     * A second press within 3000 ms exits. Example: presses at t and t+2000 exit; a press at
     * t+3500 only shows the toast again and restarts the window.
     */
    @Override
    public void onBackPressed() {
        if ((System.currentTimeMillis() - clickTime) > 3000) {
            clickTime = System.currentTimeMillis();
            ToastUtils.show(this, "再按一次退出");
        } else {
            // Lets AppManager close the other activities before this one finishes.
            AppManager.getAppManager().finishActivityWhenMain();
            finish();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }




    /**
     * Ignores rCode; only the first POI is used, its snippet becomes the address, and the city
     * follows the same manual-selection rule as location fixes.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (result == null) {
            return;
        }
        List<PoiItem> datas = result.getPois();
        if (datas == null || datas.isEmpty()) {
            return;
        }
        PoiItem poiBean = datas.get(0);
        if (!TextUtils.isEmpty(poiBean.getCityName()) && !"1".equals(GlobalData.getIsSelectCity())) {
            GlobalData.setCityName(poiBean.getCityName());
        }

        if (!TextUtils.isEmpty(poiBean.getSnippet())) {
            GlobalData.setAddress(poiBean.getSnippet());
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }


}
