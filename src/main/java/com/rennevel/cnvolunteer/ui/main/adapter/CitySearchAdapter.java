/*
 * Lists city search results, where each item is a map with "cityName" and "provinceName" entries,
 * and highlights the current keyword inside the city name.
 */
package com.rennevel.cnvolunteer.ui.main.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class CitySearchAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    /**
     * Read on every bind, but setKeyWord does not refresh anything, so rows already on screen keep
     * their old highlighting until they are bound again.
     */
    public String keyWord;
    public CitySearchAdapter(List<Map<String,String>> list) {
        super(R.layout.city_search_layout, list);

    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public void convert(BaseViewHolder holder, Map<String,String> item) {
        TextView cityNameTv = holder.getView(R.id.city_name_tv);
        TextView provinceNameTv = holder.getView(R.id.province_name_tv);
        // A null or empty keyword shows the plain name; otherwise StringUtils renders the name
        // with the keyword highlighted.
        if(TextUtils.isEmpty(keyWord)){
            cityNameTv.setText(item.get("cityName"));
        }else {
            StringUtils.setTextHighLight(cityNameTv,keyWord,item.get("cityName")) ;
        }

        provinceNameTv.setText(item.get("provinceName"));
    }
}
