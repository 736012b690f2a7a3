package com.rennevel.cnvolunteer.ui.main.bean;

import com.rennevel.cnvolunteer.ui.action.bean.ActionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity part of a search result.
 */
public class SearchActionBean {
    public List<ActionBean> list;

    /**
     * Never null: a missing list reads as a new empty one that is not stored.
     */
    public List<ActionBean> getList() {
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    public void setList(List<ActionBean> list) {
        this.list = list;
    }
}
