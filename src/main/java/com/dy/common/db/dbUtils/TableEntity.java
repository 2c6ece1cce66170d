/*
 * Gathers a table's columns in insertion order through chained addColumn calls and renders them as
 * one CREATE TABLE statement. DBUtils checks the same column list against the live table to decide
 * whether it must be rebuilt.
 */
package com.dy.common.db.dbUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A table's name and columns, giving the CREATE TABLE statement for them.
 */
public class TableEntity {
    public String tableName;
    private final List<ColumnEntity> columns = new ArrayList<>();

    public TableEntity(String tableName) {
        this.tableName = tableName;
    }

    /**
     * Returns this so calls chain, and a repeated column is appended again.
     */
    public TableEntity addColumn(ColumnEntity column) {
        columns.add(column);
        return this;
    }

    public List<ColumnEntity> getColumns() {
        // Hands out the live list, so changes made through it alter the built SQL.
        return columns;
    }

    /** e.g. CREATE TABLE cache(lessonsNo VARCHAR PRIMARY KEY NOT NULL, courseNo INTEGER) */
    public String buildTableString() {
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(tableName).append('(');
        for (int i = 0; i < columns.size(); i++) {
            ColumnEntity column = columns.get(i);
            // A comma goes only between columns, so with no columns the result is "CREATE TABLE
            // name()".
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(column.columnName).append(' ').append(column.columnType);
            if (column.isPrimary) {
                sql.append(" PRIMARY KEY");
            }
            if (column.isNotNull) {
                sql.append(" NOT NULL");
            }
        }
        return sql.append(')').toString();
    }
}
