/*
 * Represents one province with its id, its cities and a selection flag, and gives the province
 * name as the text a pickerview picker shows. Getters fill in missing values: a null or empty
 * string becomes "" and a null city list becomes an empty list.
 */
package com.rennevel.cnvolunteer.ui.main.bean;

import android.text.TextUtils;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class ProvinceBean implements IPickerViewData{
    /**
     * The fields are public, so reading them directly skips the getters' null handling.
     */
    public boolean isSelect;
    public String province;
    public String provinceId;
    public List<CityBean> citiesList;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getProvince() {
        if (TextUtils.isEmpty(province)) {
            return "";
        }
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceId() {
        if (TextUtils.isEmpty(provinceId)) {
            return "";
        }
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public List<CityBean> getCitiesList() {
        // The empty list is new on each call and is not kept, so cities added to it are lost; use
        // setCitiesList to store a list.
        if (citiesList==null) {
            return new ArrayList<>();
        }
        return citiesList;
    }

    public void setCitiesList(List<CityBean> citiesList) {
        this.citiesList = citiesList;
    }

    @Override
    public String getPickerViewText() {
        return getProvince();
    }
}
