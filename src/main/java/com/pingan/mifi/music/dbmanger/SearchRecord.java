/*
 * Opens or creates the temp.db SQLite file at version 1. Its records table holds an auto-increment
 * id and a name declared varchar(200) for search history.
 */
package com.pingan.mifi.music.dbmanger;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 搜索记录数据库
 */
public class SearchRecord extends SQLiteOpenHelper {

    private static String name = "temp.db";//创建数据库名
    private static Integer version = 1;//数据库版本

    public SearchRecord(Context context) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This runs only when the database file does not exist yet. The increasing id gives
        // RecordDao its newest-first ordering.
        db.execSQL("create table records(id integer primary key autoincrement," +
                "name varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
