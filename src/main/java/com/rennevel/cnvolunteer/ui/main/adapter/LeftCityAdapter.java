/*
 * Renders a list of provinces, one ProvinceBean per row, and styles each row by the bean's
 * selected flag.
 */
package com.rennevel.cnvolunteer.ui.main.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.main.bean.ProvinceBean;

import java.util.List;

public class LeftCityAdapter extends BaseQuickAdapter<ProvinceBean, BaseViewHolder> {

    public LeftCityAdapter(List<ProvinceBean> list) {
        super(R.layout.left_city_item_layout, list);
    }

    @Override
    public void convert(BaseViewHolder holder, ProvinceBean item) {
        TextView textView = holder.getView(R.id.province_name_tv);
        textView.setText(item.getProvince());
        // Both branches set the text colour and the background, so a recycled row never keeps the
        // other state's styling; a changed flag shows only after that row is bound again.
        if(!item.isSelect()){
            textView.setTextColor(ContextCompat.getColor(getContext(),R.color.c_333333));
            textView.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_f8f8fe_bg));
        }else {
            textView.setTextColor(ContextCompat.getColor(getContext(),R.color.c_FF5050));
            textView.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_white_bg));
        }
    }
}
