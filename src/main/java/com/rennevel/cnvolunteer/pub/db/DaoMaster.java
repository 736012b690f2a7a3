/*
 * Entry point for the local database. An instance holds an open SQLiteDatabase and hands out
 * DaoSession objects over it, while DevOpenHelper creates the schema on first open and rebuilds it
 * when the version rises.
 */
package com.rennevel.cnvolunteer.pub.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/***
 * @Description: 本地数据库入口：建表并创建会话
 ***/
public class DaoMaster {

    public static final int SCHEMA_VERSION = 1;

    private final SQLiteDatabase db;

    public DaoMaster(SQLiteDatabase db) {
        this.db = db;
    }

    public static void createAllTables(SQLiteDatabase db) {
        CityDbBeanDao.createTable(db);
    }

    public static void dropAllTables(SQLiteDatabase db) {
        CityDbBeanDao.dropTable(db);
    }

    public DaoSession newSession() {
        return new DaoSession(db);
    }

    /**
     * 开发用的OpenHelper：版本升级时删除所有表后重建
     */
    public static class DevOpenHelper extends SQLiteOpenHelper {

        public DevOpenHelper(Context context, String name) {
            super(context, name, null, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Dropping before recreating discards every stored row whenever SCHEMA_VERSION is
            // raised above the version on disk.
            dropAllTables(db);
            onCreate(db);
        }
    }
}
