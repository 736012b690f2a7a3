/*
 * Builds a bottom dialog with three linked NumberPickers for province, city and area, filled from
 * the list CityUtil returns. Choosing a province refills the cities and through them the areas,
 * choosing a city refills the areas, and every refill jumps to the first entry. On confirm the
 * pickers' current indices are read back through the list to build the result.
 */
package com.rennevel.cnvolunteer.ui.base.views;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.main.bean.AreaBean;
import com.rennevel.cnvolunteer.ui.main.bean.CityBean;
import com.rennevel.cnvolunteer.ui.main.bean.ProvinceBean;
import com.rennevel.cnvolunteer.ui.main.listener.AddressListener;
import com.rennevel.cnvolunteer.utils.CityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区三级选择弹窗（数据来自 CityUtil.getProviceList）。
 * 确定后回调：名称以空格分隔 "省 市 区"，id以逗号分隔 "省id,市id,区id"；没有下级时只返回已有的级别。
 */
public class AddressSelectView {

    public Dialog dialog;
    public NumberPicker provincePicker;
    public NumberPicker cityPicker;
    public NumberPicker areaPicker;
    public List<ProvinceBean> provinceList;

    public void showDialog(Activity activity, final AddressListener listener) {
        provinceList = CityUtil.getProviceList(activity);
        // With no data the dialog is not shown and the listener is never called.
        if (provinceList == null || provinceList.isEmpty()) {
            return;
        }

        dialog = new Dialog(activity, R.style.base_dialog_style);
        dialog.setContentView(R.layout.dialog_address_select);
        Window window = dialog.getWindow();
        if (window != null) {
            // Zero decor padding plus MATCH_PARENT width lets the dialog span the screen edge to
            // edge at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }

        provincePicker = dialog.findViewById(R.id.address_province_picker);
        cityPicker = dialog.findViewById(R.id.address_city_picker);
        areaPicker = dialog.findViewById(R.id.address_area_picker);
        TextView cancelTv = dialog.findViewById(R.id.address_cancel_tv);
        TextView sureTv = dialog.findViewById(R.id.address_sure_tv);

        List<String> provinceNames = new ArrayList<>();
        for (ProvinceBean province : provinceList) {
            provinceNames.add(province.getProvince());
        }
        setPickerData(provincePicker, provinceNames);
        // Fills city and area for the first province before any change events fire.
        updateCity();

        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateCity();
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // There is no listener on the area picker: its value is only read when confirming.
                updateArea();
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called after dismiss; reading the pickers still works since the
                // views stay in memory.
                dialog.dismiss();
                if (listener != null) {
                    selectResult(listener);
                }
            }
        });
        dialog.show();
    }

    /**
     * 选中的省
     */
    private ProvinceBean getProvince() {
        // Picker values are list indices, since setPickerData always starts each range at 0.
        return provinceList.get(provincePicker.getValue());
    }

    /**
     * 选中的市，没有时返回null
     */
    private CityBean getCity() {
        List<CityBean> cities = getProvince().getCitiesList();
        if (cities.isEmpty()) {
            return null;
        }
        // cityPicker's range matches this province's cities because updateCity runs on every
        // province change.
        return cities.get(cityPicker.getValue());
    }

    /**
     * 选中的区，没有时返回null
     */
    private AreaBean getArea() {
        CityBean city = getCity();
        if (city == null || city.getAreasList() == null || city.getAreasList().isEmpty()) {
            return null;
        }
        return city.getAreasList().get(areaPicker.getValue());
    }

    /**
     * Must run after each province change so the city and area indices stay within the new lists.
     */
    private void updateCity() {
        List<String> names = new ArrayList<>();
        for (CityBean city : getProvince().getCitiesList()) {
            names.add(city.getCity());
        }
        setPickerData(cityPicker, names);
        updateArea();
    }

    private void updateArea() {
        List<String> names = new ArrayList<>();
        CityBean city = getCity();
        if (city != null && city.getAreasList() != null) {
            for (AreaBean area : city.getAreasList()) {
                names.add(area.getArea());
            }
        }
        setPickerData(areaPicker, names);
    }

    /**
     * 设置选项并选中第一项；没有选项时显示一个空项
     */
    private void setPickerData(NumberPicker picker, List<String> names) {
        // A one-space placeholder keeps the range valid: an empty list would make max -1 while min
        // is 0.
        String[] values = names.isEmpty() ? new String[]{" "} : names.toArray(new String[0]);
        // 先清掉旧的选项，避免新范围与旧选项数量不一致
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // Resetting to 0 means a province change, for example, always lands on its first city and
        // that city's first area.
        picker.setValue(0);
        // Wrapping off stops the wheel cycling back from the last entry to the first.
        picker.setWrapSelectorWheel(false);
        // Blocking focus on the inner text field stops the keyboard opening to edit a value.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    private void selectResult(AddressListener listener) {
        ProvinceBean province = getProvince();
        // A province with no cities yields only the province name and id; a city without areas
        // yields two parts of each.
        StringBuilder names = new StringBuilder(province.getProvince());
        StringBuilder ids = new StringBuilder(province.getProvinceId());
        CityBean city = getCity();
        if (city != null) {
            names.append(" ").append(city.getCity());
            ids.append(",").append(city.getCityId());
            AreaBean area = getArea();
            if (area != null) {
                names.append(" ").append(area.getArea());
                ids.append(",").append(area.getAreaId());
            }
        }
        listener.selectAddressAction(names.toString(), ids.toString());
    }
}
