package com.rennevel.cnvolunteer.ui.main.bean;

import com.rennevel.cnvolunteer.ui.group.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Organisation part of a search result.
 */
public class SearchGroupBean {
    public List<GroupBean> list;

    /**
     * Never null: a missing list reads as a new empty one that is not stored.
     */
    public List<GroupBean> getList() {
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    public void setList(List<GroupBean> list) {
        this.list = list;
    }
}
