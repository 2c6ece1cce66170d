package com.dy.common.db.dbUtils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

/**
 * Schema checks for the raw SQLite tables of {@link DBHelper}.
 */
public class DBUtils {

    /**
     * True when the table in the database does not have exactly the columns the entity names (or does
     * not exist), so it must be dropped and made again.
     */
    public static boolean isNeedUpgradeTable(SQLiteDatabase db, TableEntity table) {
        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table.tableName + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        if (existing.size() != table.getColumns().size()) {
            return true;
        }
        for (ColumnEntity column : table.getColumns()) {
            if (!existing.contains(column.columnName)) {
                return true;
            }
        }
        return false;
    }
}
