/*
 * Groups an activity search part and an org search part, each read through a getter that never
 * returns null.
 */
package com.rennevel.cnvolunteer.ui.main.bean;

public class SearchBean {
    public SearchActionBean activitySearch;
    public SearchGroupBean orgSearch;

    public SearchActionBean getActivitySearch() {
        // The fresh bean is neither kept nor shared, so changes made to it are dropped unless it
        // is passed to setActivitySearch.
        if (activitySearch==null) {
            return new SearchActionBean();
        }
        return activitySearch;
    }

    public void setActivitySearch(SearchActionBean activitySearch) {
        this.activitySearch = activitySearch;
    }

    public SearchGroupBean getOrgSearch() {
        if (orgSearch==null) {
            return new SearchGroupBean();
        }
        return orgSearch;
    }

    public void setOrgSearch(SearchGroupBean orgSearch) {
        this.orgSearch = orgSearch;
    }
}
