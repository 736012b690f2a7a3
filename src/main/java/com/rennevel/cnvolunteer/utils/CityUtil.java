/*
 * Looks up province, city and area ids by name in one province tree held in the static
 * provinceList. Each lookup first loads that tree through getProviceList, which parses JSON cached
 * in the local database. Failing that, it reads the bundled area_list.json asset and stores the
 * text in the database for next time. Provinces match by containment in either direction and
 * cities by containment, while areas need an exact name. clearData drops the in-memory tree so
 * that the next lookup reloads it.
 */
package com.rennevel.cnvolunteer.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.rennevel.cnvolunteer.ui.main.activity.MainActivity;
import com.rennevel.cnvolunteer.ui.main.bean.AreaBean;
import com.rennevel.cnvolunteer.ui.main.bean.CityBean;
import com.rennevel.cnvolunteer.ui.main.bean.CityDbBean;
import com.rennevel.cnvolunteer.ui.main.bean.ProvinceBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityUtil {
    /**
     * This is a shared cache for every lookup, and null means not yet loaded; the field is plain
     * static state with no locking.
     */
    public static List<ProvinceBean> provinceList;

    /**
     * 获取省份id
     */
    public static String getProvinceId(Context context, String name) {
        // An empty but non-null list is not reloaded, because getProviceList returns any non-null
        // list as is. If loading leaves the list null, the loop below throws NullPointerException.
        if (provinceList == null || provinceList.isEmpty()) {
            getProviceList(context);
        }

        for (ProvinceBean pro : provinceList) {
            // The shorter name must be contained in the longer one, so "北京" matches "北京市" and
            // "北京市" matches a stored "北京". The first province in list order wins.
            if (pro.getProvince().length() >= name.length()) {
                if (pro.getProvince().contains(name)) {
                    return pro.getProvinceId();
                }
            } else {
                if (name.contains(pro.getProvince())) {
                    return pro.getProvinceId();
                }
            }
        }

        return "";
    }

    /**
     * 清除省市区数据，重新加载
     */
    public static void clearData() {
        // Only the in-memory copy is dropped; the database row is untouched, so the reload parses
        // the same JSON from the database.
        if (provinceList != null) {
            provinceList = null;
        }
    }

    /**
     * 获取城市id
     */
    public static String getCityId(Context context, String name) {
        if (provinceList == null || provinceList.isEmpty()) {
            getProviceList(context);
        }

        for (ProvinceBean pro : provinceList) {
            if (pro.getCitiesList() != null && !pro.getCitiesList().isEmpty()) {
                for (CityBean city : pro.getCitiesList()) {
                    // Within each province, cities are tried before the province name, and the
                    // first city containing name wins. An empty name therefore matches the first
                    // city that has a city list.
                    if (city.getCity().contains(name)) {
                        return city.getCityId();
                    }
                }
            }

            //如果没有匹配到，再与省份进行匹配
            if (pro.getProvince().contains(name)) {
                // Because of this fallback, a caller may receive either a city id or a province
                // id.
                return pro.getProvinceId();
            }
        }

        return "";
    }

    /**
     * 获取区域id
     */
    public static String getRegionId(Context context, String pro, String city, String name) {
        if (provinceList == null || provinceList.isEmpty()) {
            getProviceList(context);
        }

        for (ProvinceBean pros : provinceList) {
            // Both branches apply the same province test as getProvinceId. After that, a city must
            // contain the city argument and an area must equal name.
            if (pros.getProvince().length() >= pro.length()) {
                if (pros.getProvince().contains(pro)) {
                    if (pros.getCitiesList() != null && !pros.getCitiesList().isEmpty()) {
                        //匹配城市
                        for (CityBean citys : pros.getCitiesList()) {
                            if (citys.getCity().contains(city)) {
                                //匹配区域
                                if (citys.getAreasList() != null && !citys.getAreasList().isEmpty()) {
                                    for (AreaBean area : citys.getAreasList()) {
                                        // Area names must match exactly, unlike the containment
                                        // tests above; every province and city that passes those
                                        // tests is searched until one area matches.
                                        if (area.getArea().equals(name)) {
                                            return area.getAreaId();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                if (pro.contains(pros.getProvince())) {
                    if (pros.getCitiesList() != null && !pros.getCitiesList().isEmpty()) {
                        //匹配城市
                        for (CityBean citys : pros.getCitiesList()) {
                            if (citys.getCity().contains(city)) {
                                //匹配区域
                                if (citys.getAreasList() != null && !citys.getAreasList().isEmpty()) {
                                    for (AreaBean area : citys.getAreasList()) {
                                        if (area.getArea().equals(name)) {
                                            return area.getAreaId();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }


        }

        return "";
    }

    /**
     * 获取城市下的所有区
     *
     * @param cityID 城市id
     */
    public static List<AreaBean> getAllAreaByCity(Context context, String cityID) {
        if (provinceList == null || provinceList.isEmpty()) {
            getProviceList(context);
        }

        for (ProvinceBean pro : provinceList) {
            if (pro.getCitiesList() != null && !pro.getCitiesList().isEmpty()) {
                for (CityBean city : pro.getCitiesList()) {
                    // The first city whose id equals cityID supplies the result; null, not an
                    // empty list, means that no city matched.
                    if (city.getCityId().equals(cityID)) {
                        return city.getAreasList();
                    }
                }
            }
        }

        return null;
    }

    /**
     * 获取城市数据
     */
    public static List<ProvinceBean> getProviceList(Context context) {
        // Any non-null list, including an empty one, is returned without reloading.
        if (provinceList != null) {
            return provinceList;
        }

        try {
            //从数据库中获取
            if (MainActivity.getDaoSession() != null && MainActivity.getDaoSession().getCityDbBeanDao().queryBuilder().count() > 0) {
                List<CityDbBean> local = MainActivity.getDaoSession().getCityDbBeanDao().queryBuilder().list();
                provinceList = JsonUtils.jsonToList(local.get(0).getCityJoinStr(), ProvinceBean.class);
            } else {
                // On first use, the raw asset text is saved to the database so that later loads
                // skip the asset, and then it is parsed.
                String citys = getJson("area_list.json", context);
                if (MainActivity.getDaoSession() != null) {
                    CityDbBean dbBean = new CityDbBean();
                    dbBean.setCityJoinStr(citys);
                    MainActivity.getDaoSession().getCityDbBeanDao().insert(dbBean);
                }
                provinceList = JsonUtils.jsonToList(citys, ProvinceBean.class);
            }
        } catch (Exception e) {
            // Any failure on the database path falls back to the asset alone, without writing to
            // the database. An empty asset leaves provinceList as it was.
            String citys = getJson("area_list.json", context);
            if (!TextUtils.isEmpty(citys)) {
                provinceList = JsonUtils.jsonToList(citys, ProvinceBean.class);
            }
        }

        return provinceList;
    }

    /**
     * 搜索相应的城市
     */
    public static List<Map<String, String>> getSearchCity(Context context, String name) {
        List<Map<String, String>> res = new ArrayList<>();
        if (provinceList == null || provinceList.isEmpty()) {
            getProviceList(context);
        }

        for (ProvinceBean pro : provinceList) {
            if (pro.getCitiesList() != null && !pro.getCitiesList().isEmpty()) {
                for (CityBean city : pro.getCitiesList()) {
                    // Unlike getCityId, this collects every matching city as a map with cityName,
                    // cityId and provinceName keys. When nothing matches, the result is an empty
                    // list.
                    if (city.getCity().contains(name)) {
                        Map<String, String> item = new HashMap<>();
                        item.put("cityName", city.getCity());
                        item.put("cityId", city.getCityId());
                        item.put("provinceName", pro.getProvince());
                        res.add(item);
                    }
                }
            }
        }

        return res;
    }


    /**
     * Reads an asset as text using the platform default charset. Lines are appended without
     * separators, so line breaks are dropped. On IOException, whatever was read so far is
     * returned, possibly an empty string.
     */
    public static String getJson(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }


}
