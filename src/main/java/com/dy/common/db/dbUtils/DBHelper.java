/*
 * Opens the SQLite cache database and describes its one cache table through a TableEntity. The
 * table is created on first open; on any version change, up or down, it is dropped only when
 * DBUtils reports that it needs upgrading, and then creation runs again.
 */
package com.dy.common.db.dbUtils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_CACHE_NAME = "cacheAPP.db";

    public static final String TABLE_CACHE = "cache";

    private static final int DB_CACHE_VERSION = 2;

    public static final Lock lock = new ReentrantLock();//锁对象

    private TableEntity cacheTableEntity = new TableEntity(TABLE_CACHE);

    public DBHelper(Context context) {
        // Changing DB_CACHE_VERSION triggers onUpgrade or onDowngrade on the next open. The
        // columns are added after super because the helper creates the table lazily, at first
        // database access.
        super(context, DB_CACHE_NAME, null, DB_CACHE_VERSION);
        //添加列
        cacheTableEntity.addColumn(new ColumnEntity("lessonsNo", "VARCHAR",true,true)).addColumn(new ColumnEntity("courseNo", "INTEGER")).addColumn(new ColumnEntity("id", "INTEGER")).addColumn(new ColumnEntity("pointValue", "BLOB"));
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(cacheTableEntity.buildTableString());
    }


    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The default SQLiteOpenHelper downgrade throws, so a lower version reuses the upgrade
        // path instead.
        onUpgrade(database, oldVersion, newVersion);
    }


    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (DBUtils.isNeedUpgradeTable(database, cacheTableEntity)) {
            database.execSQL("DROP TABLE IF EXISTS " + TABLE_CACHE);
        }
        // This runs whether or not the table was dropped.
        onCreate(database);
    }
}
