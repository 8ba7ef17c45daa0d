/*
 * Stores search history in one SQLite table through a single shared instance. Each method opens
 * the database from the helper, runs one statement and closes it, so no connection is held between
 * calls. Every method strips single quotes from the name first, so stored, searched and deleted
 * values all agree.
 */
package com.pingan.mifi.music.dbmanger;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索记录数据库操作
 */
public class RecordDao {

    private static RecordDao sRecordDao = null;
    private SearchRecord helper;

    private RecordDao(Context context) {
        helper = new SearchRecord(context);
    }

    /**
     * Double-checked creation: the Context from the first call builds the helper, and later calls
     * get that instance whatever Context they pass.
     */
    public static RecordDao getInstance(Context context) {
        if (sRecordDao == null) {
            synchronized (RecordDao.class) {
                if (sRecordDao == null) {
                    sRecordDao = new RecordDao(context);
                }
            }
        }
        return sRecordDao;
    }

    /**
     * 删除全部数据
     */
    public void deleteData() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("delete from records");
        db.close();
    }

    /**
     * 删除单条数据
     */
    public void deleteDataSingle(String name) {
        // The quotes are stripped as in insertData so the match uses the stored form. For example,
        // "rock'n roll" is stored as "rockn roll", and deleting "rock'n roll" strips to the same
        // text.
        name = name.replaceAll("'", "");
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("records", "name=?", new String[]{name});
        db.close();
    }

    /**
     * 查找是否有相同数据
     */
    public boolean hasData(String name) {
        name = name.replaceAll("'", "");
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select id as _id,name from records where name =?", new String[]{name});
        boolean hasData = cursor.moveToNext();
        cursor.close();
        db.close();
        return hasData;
    }

    /**
     * 模糊查询匹配的记录，按id倒序
     */
    public List<String> queryData(String name) {
        name = name.replaceAll("'", "");
        SQLiteDatabase db = helper.getReadableDatabase();
        // The name is spliced between % wildcards, so any entry containing it as a substring
        // matches, newest first by descending id. Any % or _ inside the name also acts as a
        // wildcard.
        String sql = "select id as _id,name from records where name like '%" + name + "%' order by id desc ";
        Cursor cursor = db.rawQuery(sql, null);

        List<String> list = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(cursor.getColumnIndex("name")));
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    /**
     * 向数据库增加新数据
     */
    public void insertData(String name) {
        name = name.replaceAll("'", "");
        SQLiteDatabase db = helper.getWritableDatabase();
        // No duplicate check is made here; hasData is the separate test for an existing entry.
        String sql = "insert into records(name) values('" + name + "')";
        db.execSQL(sql);
        db.close();
    }

}
