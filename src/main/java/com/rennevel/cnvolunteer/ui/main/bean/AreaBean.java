/*
 * Holds one district's name and id for a picker. The name also serves as the picker's display
 * text.
 */
package com.rennevel.cnvolunteer.ui.main.bean;

import android.text.TextUtils;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * Picker item for one district. The getters turn null into "", like ProvinceBean.
 */
public class AreaBean implements IPickerViewData {
    public String area;
    public String areaId;

    public String getArea() {
        // TextUtils.isEmpty is true for null as well as for an empty string, so this getter never
        // returns null.
        if (TextUtils.isEmpty(area)) {
            return "";
        }
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaId() {
        if (TextUtils.isEmpty(areaId)) {
            return "";
        }
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    @Override
    public String getPickerViewText() {
        // Reads the name through getArea, so a district without a name shows as blank.
        return getArea();
    }
}
