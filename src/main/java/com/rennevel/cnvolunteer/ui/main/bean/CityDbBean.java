/*
 * Holds a single string, cityJoinStr, with a no-argument constructor, a one-argument constructor
 * and a getter and setter.
 */
package com.rennevel.cnvolunteer.ui.main.bean;

public class CityDbBean {

    public String cityJoinStr;
    public CityDbBean(String cityJoinStr) {
        this.cityJoinStr = cityJoinStr;
    }
    public CityDbBean() {
    }
    public String getCityJoinStr() {
        return this.cityJoinStr;
    }
    public void setCityJoinStr(String cityJoinStr) {
        this.cityJoinStr = cityJoinStr;
    }

}
