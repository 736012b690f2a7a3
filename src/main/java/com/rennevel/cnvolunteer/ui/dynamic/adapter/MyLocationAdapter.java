/*
 * Lists location entries held as maps, showing each entry's "name" and "title" values and marking
 * the row whose name equals defaultName with the selected icon.
 */
package com.rennevel.cnvolunteer.ui.dynamic.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class MyLocationAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    /**
     * 当前选中的item名称
     */
    public String defaultName;

    /**
     * defaultName is read on every bind, so after it changes, rows show the new choice only once
     * they are bound again.
     */
    public MyLocationAdapter(List<Map<String, Object>> data, String defaultName) {
        super(R.layout.my_location_item_layout, data);
        this.defaultName = defaultName;
    }

    @Override
    public void convert(BaseViewHolder helper, Map<String, Object> item) {
        TextView nameTv = helper.getView(R.id.name_tv);
        TextView addressTv = helper.getView(R.id.address_tv);
        ImageView selectIv = helper.getView(R.id.select_iv);

        // StringUtils.getValue turns the map's Object value into the String used both for display
        // and for the match.
        String nameStr = StringUtils.getValue(item.get("name"));

        // An empty or null defaultName selects no row; duplicate names would all show as selected.
        if (!TextUtils.isEmpty(defaultName) && defaultName.equals(nameStr)) {
            selectIv.setImageResource(R.mipmap.mult_search_icon);
        } else {
            selectIv.setImageResource(R.mipmap.mult_default_icon);
        }
        nameTv.setText(nameStr);

        addressTv.setText(StringUtils.getValue(item.get("title")));
    }
}
