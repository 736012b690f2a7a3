package com.rennevel.cnvolunteer.ui.main.bean;

import android.text.TextUtils;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Picker item for one city and its districts. The name and id getters turn null into "".
 */
public class CityBean implements IPickerViewData {
    public String city;
    public String cityId;
    public List<AreaBean> areasList;

    public String getCity() {
        if (TextUtils.isEmpty(city)) {
            return "";
        }
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        if (TextUtils.isEmpty(cityId)) {
            return "";
        }
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * May be null when the city has no district list; callers check for null.
     */
    public List<AreaBean> getAreasList() {
        return areasList;
    }

    public void setAreasList(List<AreaBean> areasList) {
        this.areasList = areasList;
    }

    @Override
    public String getPickerViewText() {
        return getCity();
    }
}
