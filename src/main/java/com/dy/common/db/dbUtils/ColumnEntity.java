package com.dy.common.db.dbUtils;

/**
 * One column of a table built by {@link TableEntity}: its name, SQL type and constraints.
 */
public class ColumnEntity {
    public String columnName;
    public String columnType;
    public boolean isPrimary;
    public boolean isNotNull;

    public ColumnEntity(String columnName, String columnType) {
        this(columnName, columnType, false, false);
    }

    public ColumnEntity(String columnName, String columnType, boolean isPrimary, boolean isNotNull) {
        this.columnName = columnName;
        this.columnType = columnType;
        this.isPrimary = isPrimary;
        this.isNotNull = isNotNull;
    }
}
