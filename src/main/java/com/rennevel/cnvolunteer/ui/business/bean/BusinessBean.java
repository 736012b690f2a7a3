/*
 * Holds one promotional placement record: where it is placed, what tapping it does, the button
 * text, the picture, the dialog text and a last-modified timestamp. All fields are public and
 * written directly, since there are no setters; the getters only read them back, and placeId has
 * none. Nothing here checks that actionType is one of the four ACTION_TYPE values.
 */
package com.rennevel.cnvolunteer.ui.business.bean;

public class BusinessBean {
    /**
     * 1 h5
     * 2 行内优惠内部地址
     * 3 实名认证原生
     * 4 vip用户id
     */
    public static final int ACTION_TYPE_H5 = 1;
    public static final int ACTION_TYPE_E_BANK = 2;
    public static final int ACTION_TYPE_NAME_AUTH = 3;
    public static final int ACTION_TYPE_VIP_USER = 4;

    /**
     * '位置ID',
     */
    public int placeId;

    /**
     * 最后修改时间
     */
    public long lastModifyTime;
    /**
     * '行动类型',1 h5 2 行内优惠内部地址 3 实名认证原生 4 vip用户id
     */
    public int actionType;
    /**
     * '行动URL'
     */
    public String actionUrl;
    /**
     * '按钮内容'
     */
    public String btnContent;
    /**
     * 展示图
     */
    public String videoPic;
    /**
     * '弹框描述'
     */
    public String content;


    public int getActionType() {
        return actionType;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getBtnContent() {
        return btnContent;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public String getContent() {
        return content;
    }
}
