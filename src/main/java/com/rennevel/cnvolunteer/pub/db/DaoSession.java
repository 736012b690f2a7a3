/*
 * Builds one CityDbBeanDao on the given database and returns that same instance from every
 * getCityDbBeanDao call.
 */
package com.rennevel.cnvolunteer.pub.db;

import android.database.sqlite.SQLiteDatabase;

/***
 * @Description: 数据库会话，提供各表的Dao
 ***/
public class DaoSession {

    private final CityDbBeanDao cityDbBeanDao;

    public DaoSession(SQLiteDatabase db) {
        cityDbBeanDao = new CityDbBeanDao(db);
    }

    public CityDbBeanDao getCityDbBeanDao() {
        return cityDbBeanDao;
    }
}
