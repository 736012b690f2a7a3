/*
 * Screen showing activity_test; its static index field is shared by all instances and outlives any
 * one screen.
 */
package com.rennevel.cnvolunteer.ui.base.activity;

import com.rennevel.cnvolunteer.R;

/***
 * @Description: 测试页面，评论列表点击回复时记录位置
 ***/
public class TestActivity extends BaseActivity {

    /**
     * 回复的位置 "评论位置,回复位置"
     */
    public static String index;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }
}
