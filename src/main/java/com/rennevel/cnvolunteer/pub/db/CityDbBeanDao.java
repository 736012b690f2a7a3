/*
 * Small DAO over one SQLite table with an autoincrement id and a single text column. Static
 * methods create and drop the table, and an instance inserts rows or deletes them all. The inner
 * QueryBuilder counts or reads every row through the same database handle, returning rows in id
 * order, which is insertion order.
 */
package com.rennevel.cnvolunteer.pub.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.rennevel.cnvolunteer.ui.main.bean.CityDbBean;

import java.util.ArrayList;
import java.util.List;

/***
 * @Description: 省市区数据表（整份省市区json存为一条记录）
 ***/
public class CityDbBeanDao {

    public static final String TABLENAME = "CITY_DB_BEAN";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_CITY_JOIN_STR = "CITY_JOIN_STR";

    private final SQLiteDatabase db;

    public CityDbBeanDao(SQLiteDatabase db) {
        this.db = db;
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLENAME + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_CITY_JOIN_STR + " TEXT)");
    }

    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLENAME);
    }

    public long insert(CityDbBean bean) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_CITY_JOIN_STR, bean.getCityJoinStr());
        // Returns the new row id, or -1 if SQLite rejects the insert.
        return db.insert(TABLENAME, null, values);
    }

    public void deleteAll() {
        // A null where clause deletes every row.
        db.delete(TABLENAME, null, null);
    }

    public QueryBuilder queryBuilder() {
        return new QueryBuilder();
    }

    /**
     * 查询全部记录
     */
    public class QueryBuilder {

        public long count() {
            return DatabaseUtils.queryNumEntries(db, TABLENAME);
        }

        public List<CityDbBean> list() {
            List<CityDbBean> list = new ArrayList<>();
            // Reads only the text column, ordered by _id, so index 0 below is CITY_JOIN_STR.
            Cursor cursor = db.query(TABLENAME, new String[]{COLUMN_CITY_JOIN_STR},
                    null, null, null, null, COLUMN_ID);
            try {
                while (cursor.moveToNext()) {
                    list.add(new CityDbBean(cursor.getString(0)));
                }
            } finally {
                // Closed in finally so the cursor is released even if reading a row throws.
                cursor.close();
            }
            return list;
        }
    }
}
