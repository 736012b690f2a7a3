/*
 * Fetches two promotional items from the server, a floating banner and a popup dialog, shows them,
 * and handles their buttons. A shown item is stored as the banner's tag; the handlers read it back
 * and either send the user to login, jump to a web page or in-app screen by action type, or, on
 * close, save its lastModifyTime to SharedPreferences so that version of a type 1 or 4 item stays
 * hidden. The static close flags are shared by all instances and suppress requests made with
 * initQuest true, such as those triggered by the user-info change event.
 */
package com.rennevel.cnvolunteer.ui.business;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.WebActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.business.bean.BusinessBean;
import com.rennevel.cnvolunteer.ui.business.view.FloatBanner;
import com.rennevel.cnvolunteer.ui.business.view.PopupBanner;
import com.rennevel.cnvolunteer.ui.main.activity.LoginActivity;
import com.rennevel.cnvolunteer.ui.main.activity.UserRightsActivity;
import com.rennevel.cnvolunteer.ui.more.activity.NameAuthActivity;
import com.rennevel.cnvolunteer.utils.SharePreferUtil;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.rennevel.cnvolunteer.utils.analytics.HiAnalytics;
import com.rennevel.cnvolunteer.utils.event.EventBus;
import com.rennevel.cnvolunteer.utils.event.EventSubscriber;

public class BusinessManager implements EventSubscriber {

    /**
     * Place ids sent to getBusiness: "1" fetches the popup item, "2" the floating banner.
     */
    public static final String PLACE_ID_MAIN = "1";
    public static final String PLACE_ID_FLOAT = "2";

    public Activity context;
    public FloatBanner floatBanner;

    public PopupBanner popupBanner;

    /**
     * Static, so they outlive this instance; set when the user closes an item and cleared when a
     * click sends the user to login.
     */
    public static boolean userCloseFloat = false;
    public static boolean userClosePopup = false;

    /**
     * floatBanner may be null, in which case float results are ignored; the popup is built lazily.
     * Registers for user-info change events, which arrive in dealEvent.
     */
    public BusinessManager(Activity context, FloatBanner floatBanner) {
        this.context = context;
        this.floatBanner = floatBanner;
        EventBus.getInstance().subScribe("event_user_info_changed",this);

        if (floatBanner!=null){
            floatBanner.setOnClickBtnView(new FloatBanner.FloatBannerListener() {
                @Override
                public void clickSure(FloatBanner banner) {
                    handleClickFloatBanner(banner);
                }

                @Override
                public void clickCancel(FloatBanner banner) {
                    // Hides it now, blocks initial re-requests until a login prompt clears the
                    // flag, and records the closed version.
                    banner.hide();
                    userCloseFloat = true;
                    saveFloatCancelOpToSP(banner);
                }
            });
        }
    }

    /**
     * initQuest false requests both items even if the user closed them; true respects the close
     * flags.
     */
    public void requestData(boolean initQuest) {
        requestFloatBannerData(initQuest);
        requestPopupBannerData(initQuest);
    }

    /**
     * Both buttons dismiss the dialog; only close sets the flag and records the version.
     */
    public final void initPopupBanner() {
        popupBanner = new PopupBanner(context);
        popupBanner.setDialogListener(new PopupBanner.DialogListener() {
            @Override
            public void clickSure(PopupBanner banner) {
                handleClickFloatBanner(banner);
                popupBanner.dismiss();
            }

            @Override
            public void clickCancel(PopupBanner banner) {
                userClosePopup = true;
                popupBanner.dismiss();
                savePopupCancelOpToSP(banner);
            }
        });
    }

    /**
     * 入口：首页
     */
    public final void requestPopupBannerData(boolean initQuest) {
        if (initQuest && userClosePopup) {
            return;
        }

        // Errors are ignored, leaving the popup as it is; a successful reply with no data
        // dismisses a popup that already exists.
        HttpClient.getInstance().getBusiness(new HttpResultObserver<BaseBean<BusinessBean>>(context) {
            @Override
            public void onSuccess(BaseBean<BusinessBean> baseBean) {
                if (baseBean.isSuccess() && baseBean.getData() != null) {
                    BusinessBean businessBean = baseBean.getData();
                    updatePopupBanner(businessBean);
                } else if (baseBean.isSuccess() && popupBanner != null) {
                    popupBanner.dismiss();
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        }, PLACE_ID_MAIN);
    }

    public final void requestFloatBannerData(boolean initQuest) {
        if (initQuest && userCloseFloat) {
            return;
        }

        // Same rules as the popup request, hiding the floating banner instead of dismissing.
        HttpClient.getInstance().getBusiness(new HttpResultObserver<BaseBean<BusinessBean>>(context) {
            @Override
            public void onSuccess(BaseBean<BusinessBean> baseBean) {
                if (baseBean.isSuccess() && baseBean.getData() != null) {
                    BusinessBean businessBean = baseBean.getData();
                    updateFloatBanner(businessBean);
                } else if (baseBean.isSuccess() && floatBanner != null) {
                    floatBanner.hide();
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        }, PLACE_ID_FLOAT);
    }

    public final void updateFloatBanner(BusinessBean businessBean) {

        if (businessBean == null || floatBanner == null) {
            return;
        }
        boolean needShow = needShowFloatBanner(businessBean);
        if (!needShow) return;

        // Sent only after the item has passed the show checks.
        HiAnalytics.submitEvent(context, 21800017);

        // The tag carries the item to handleClickFloatBanner and saveFloatCancelOpToSP, which do
        // nothing when it is null.
        floatBanner.setTag(businessBean);
        floatBanner.setVisibility(View.VISIBLE);

        floatBanner.update(businessBean.getVideoPic(),
                businessBean.getContent(),
                businessBean.getBtnContent());
    }

    public final void updatePopupBanner(BusinessBean businessBean) {

        if (businessBean == null) {
            return;
        }
        boolean needShow = needShowPopup(businessBean);
        if (!needShow) return;

        // Built on the first item that needs showing, so a popup that is never needed is never
        // created.
        if (popupBanner == null) {
            initPopupBanner();
        }

        popupBanner.setTag(businessBean);

        // Either way the new image and button text are applied and show is called.
        if (popupBanner.isShowing()) {
            popupBanner.update(businessBean.getVideoPic(), businessBean.getBtnContent());
            popupBanner.show();
        } else {
            popupBanner.update(businessBean.getVideoPic(), businessBean.getBtnContent());
            popupBanner.show();
        }

    }

    /**
     * 判断当前入口是否需要弹出弹框
     * 与SP内的时间做对比，如果不相等，就要弹，相等就不弹
     * 投保、认证不需要记录时间，一直弹
     */
    public final boolean needShowPopup(BusinessBean businessBean) {
        if (businessBean.getActionType() == 2 || businessBean.getActionType() == 3) {
            //投保、认证 不需要记录时间 一直是true
            return true;
        }
        // Other action types read nothing, so spTime stays 0 and the item shows unless its
        // lastModifyTime is 0. Example: stored 1000 and item 1000 hides it; when the server
        // reports 2000 it shows again.
        long spTime = 0;
        if (businessBean.getActionType() == 1) {//h5
            spTime = (long) SharePreferUtil.getParam(context, "key_popup_h5_update_time", 0L);

        } else if (businessBean.getActionType() == 4) {//vip
            spTime = (long) SharePreferUtil.getParam(context, "key_popup_vip_update_time", 0L);

        }
        return !(spTime == businessBean.getLastModifyTime()); //相等就不弹
    }

    public final boolean needShowFloatBanner(BusinessBean businessBean) {
        if (businessBean.getActionType() == 2 || businessBean.getActionType() == 3) {
            //投保、认证 不需要记录时间 一直是true
            return true;
        }
        // Same comparison as needShowPopup, but with separate keys, so closing the popup does not
        // hide the floating banner or the reverse.
        long spTime = 0;
        if (businessBean.getActionType() == 1) {//h5
            spTime = (long) SharePreferUtil.getParam(context, "key_float_h5_update_time", 0L);

        } else if (businessBean.getActionType() == 4) {//vip
            spTime = (long) SharePreferUtil.getParam(context, "key_float_vip_update_time", 0L);

        }
        return !(spTime == businessBean.getLastModifyTime()); //相等就不弹
    }


    /**
     * 点击弹框
     */
    public final void handleClickFloatBanner(PopupBanner dialog) {
        // A popup whose tag was never set by updatePopupBanner is ignored.
        Object tag = dialog.getTag();
        if (tag == null) {
            return;
        }
        BusinessBean businessBean = (BusinessBean) tag;
        // Login comes first because jumpByActionType reads GlobalData.getUserInfo() for types 2
        // and 3.
        if (handleNoLogin(businessBean)) return;

        //H5 投保 认证
        BusinessManager.jumpByActionType(context, businessBean);
    }

    /**
     * 点击float
     */
    public final void handleClickFloatBanner(FloatBanner dialog) {
        Object tag = dialog.getTag();
        if (tag == null) {
            return;
        }
        BusinessBean businessBean = (BusinessBean) tag;
        //需要登录时先去登录
        if (handleNoLogin(businessBean)) return;

        //H5 投保 认证
        BusinessManager.jumpByActionType(context, businessBean);
    }

    /**
     * 保存弹框的关闭操作到SP
     */
    public final void savePopupCancelOpToSP(PopupBanner dialog) {
        Object tag = dialog.getTag();
        if (tag == null) {
            return;
        }
        BusinessBean businessBean = (BusinessBean) tag;
        // Saving nothing for types 2 and 3 means they pass needShowPopup again on every check,
        // even after being closed.
        if (businessBean.getActionType() == 2 || businessBean.getActionType() == 3) {
            //投保、认证 不需要记录时间
            return;
        }
        // The saved time is the one needShowPopup compares against; types 1 and 4 have separate
        // keys.
        if (businessBean.getActionType() == 1) {//h5
            SharePreferUtil.setParam(context, "key_popup_h5_update_time", businessBean.getLastModifyTime());
        } else if (businessBean.getActionType() == 4) {//vip
            SharePreferUtil.setParam(context, "key_popup_vip_update_time", businessBean.getLastModifyTime());
        }
    }


    /**
     * 保存浮标的关闭操作到SP
     */
    public final void saveFloatCancelOpToSP(FloatBanner dialog) {
        Object tag = dialog.getTag();
        if (tag == null) {
            return;
        }
        BusinessBean businessBean = (BusinessBean) tag;
        if (businessBean.getActionType() == 2 || businessBean.getActionType() == 3) {
            //投保、认证 不需要记录时间
            return;
        }
        if (businessBean.getActionType() == 1) {//h5
            SharePreferUtil.setParam(context, "key_float_h5_update_time", businessBean.getLastModifyTime());
        } else if (businessBean.getActionType() == 4) {//vip
            SharePreferUtil.setParam(context, "key_float_vip_update_time", businessBean.getLastModifyTime());
        }
    }

    /**
     * 如果actionType ！=1 且当前没登陆，就去登陆
     */
    public final boolean handleNoLogin(BusinessBean businessBean) {
        //H5无需登陆 其它功能需要登陆
        if (!GlobalData.isLogin()) {
            // Returns true only when nobody is logged in and the item is not type 1; then both
            // close flags are reset so the items can be requested again, and the login screen
            // opens. A null item or a logged-in user gives false.
            if (businessBean == null) {
                return false;
            }
            if (businessBean.getActionType() == 1) {

            } else {
                userClosePopup = false;
                userCloseFloat = false;
                LoginActivity.start(context);
                return true;
            }
        }
        return false;
    }

    /**
     * Types 2 and 3 both open NameAuthActivity unless the user already has the matching status,
     * which shows a toast instead, and expect GlobalData.getUserInfo() to return the logged-in
     * user; type 4 opens UserRightsActivity, type 1 opens the item's URL in WebActivity, and any
     * other type does nothing.
     */
    public static void jumpByActionType(Activity context, BusinessBean data) {
        if (data.getActionType() == 3) {
            //跳转到认证
            if (GlobalData.getUserInfo().isAuthenticationFlag()) {
                //已认证
                ToastUtils.show(context, R.string.main_tips_have_become_auth);
            } else {
                NameAuthActivity.start(context);
            }

        } else if (data.getActionType() == 2) {//投保
            if (GlobalData.getUserInfo().isOpenEbank()) {
                ToastUtils.show(context, R.string.main_tips_have_open_ebank);
            } else {
                NameAuthActivity.start(context);
            }

        } else if (data.getActionType() == 4) {
            //VIP
            UserRightsActivity.start(context);

        } else if (data.getActionType() == 1) {
            WebActivity.start(context, data.getActionUrl());
        }
    }


    /**
     * Skips only when both items were closed; otherwise both are requested with initQuest true, so
     * each request still skips its own closed item.
     */
    @Override
    public void dealEvent(String tag, Bundle data) {
        //用户信息变化时，重新查询一次弹框
        if(userCloseFloat&&userClosePopup){
            return;
        }

        requestFloatBannerData(true);
        requestPopupBannerData(true);
    }
}
