/*
 * Same rows as ActionRollAdapter, with the creator flag off and view-only mode on, so no audit
 * button ever appears.
 */
package com.rennevel.cnvolunteer.ui.action.adapter;

import com.rennevel.cnvolunteer.ui.action.bean.ActionRollBean;

import java.util.List;

/**
 * 活动报名名单（只读，无审核按钮）
 */
public class ActionRolledAdapter extends ActionRollAdapter {

    public ActionRolledAdapter(List<ActionRollBean> data) {
        super(data, false, true);
    }
}
