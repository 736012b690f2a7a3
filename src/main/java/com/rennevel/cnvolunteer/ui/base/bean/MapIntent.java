/*
 * Serializable wrapper around a key-value HashMap so parameters can travel inside an Intent.
 */
package com.rennevel.cnvolunteer.ui.base.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/***
 * @Description: 页面间传递的键值参数（放入Intent的"data"），可直接作为请求参数
 ***/
public class MapIntent implements Serializable {

    private Map<String, Object> map = new HashMap<>();

    public void putValue(String key, Object value) {
        map.put(key, value);
    }

    public Object getValue(String key) {
        return map.get(key);
    }

    public Map<String, Object> getValueMap() {
        // Returns the live map, so changes made through it show up in later getValue calls.
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
