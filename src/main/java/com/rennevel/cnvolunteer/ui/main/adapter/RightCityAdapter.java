/*
 * Shows a list of cities, writing each CityBean's city name into the row's city_name_tv, with no
 * selection styling.
 */
package com.rennevel.cnvolunteer.ui.main.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.main.bean.CityBean;

import java.util.List;

public class RightCityAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {

    public RightCityAdapter(List<CityBean> list) {
        super(R.layout.right_city_item_layout, list);
    }

    @Override
    public void convert(BaseViewHolder holder, CityBean item) {
        TextView textView = holder.getView(R.id.city_name_tv);
        textView.setText(item.getCity());
    }
}
