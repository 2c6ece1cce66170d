/*
 * Holds one saved play record (lesson, course, point value and row id) and converts it to and from
 * SQLite rows. getContentValues writes the four fields under the column-name constants, and
 * parseCursorToBean reads them back by the same names. Renaming a constant therefore changes both
 * directions at once.
 */
package com.dy.common.util;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

/**
 * @Description :   播放数据保存bean
 */
public class CacheDBEntity<T> implements Serializable {

    private static final long serialVersionUID = -765870866291620202L;

    private String lessonsno;
    private String courseNo;
    private String pointValue;

    private Long id;

    /*** 数据库字段名 */
    public static final String LESSONSNO = "lessonsNo";
    public static final String COURSENO = "courseNo";
    public static final String POINTVALUE = "pointValue";
    public static final String ID = "id";

    public static <T> ContentValues getContentValues(CacheDBEntity<T> markRecordEntity) {
        ContentValues contentValues = new ContentValues();
        // The lessonsno field is stored under the column lessonsNo; this is the only column whose
        // name differs in case from its field.
        contentValues.put(CacheDBEntity.LESSONSNO, markRecordEntity.getLessonsno());
        contentValues.put(CacheDBEntity.COURSENO, markRecordEntity.getCourseNo());
        contentValues.put(CacheDBEntity.POINTVALUE,markRecordEntity.getPointValue());
        // id is a Long and can be null, as after the three-argument constructor, in which case a
        // null value is put.
        contentValues.put(CacheDBEntity.ID,markRecordEntity.getId());
        return contentValues;
    }

    /**
     * Columns are looked up by name, so the cursor must contain all four columns and be positioned
     * on a row before this call.
     */
    public static <T> CacheDBEntity<T> parseCursorToBean(Cursor cursor) {
        CacheDBEntity<T> markRecordEntity = new CacheDBEntity<>();
        markRecordEntity.setLessonsno(cursor.getString(cursor.getColumnIndex(CacheDBEntity.LESSONSNO)));
        markRecordEntity.setCourseNo(cursor.getString(cursor.getColumnIndex(CacheDBEntity.COURSENO)));
        markRecordEntity.setPointValue(cursor.getString(cursor.getColumnIndex(CacheDBEntity.POINTVALUE)));
        markRecordEntity.setId(cursor.getLong(cursor.getColumnIndex(CacheDBEntity.ID)));
        return markRecordEntity;
    }

    public String getCourseNo() {
        return courseNo;
    }

    public Long getId() {
        return id;
    }

    public String getLessonsno() {
        return lessonsno;
    }

    public String getPointValue() {
        return pointValue;
    }

    public void setCourseNo(String courseNo) {
        this.courseNo = courseNo;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLessonsno(String lessonsno) {
        this.lessonsno = lessonsno;
    }

    public void setPointValue(String pointValue) {
        this.pointValue = pointValue;
    }

    public CacheDBEntity() {
    }

    /**
     * Leaves id null until setId is called.
     */
    public CacheDBEntity(String lessonsno, String courseNo, String pointValue) {
        this.lessonsno = lessonsno;
        this.courseNo = courseNo;
        this.pointValue = pointValue;
    }

    @Override
    public String toString() {
        return "CacheDBEntity{" +
                "lessonsno='" + lessonsno + '\'' +
                ", courseNo='" + courseNo + '\'' +
                ", pointValue='" + pointValue + '\'' +
                ", id=" + id +
                '}';
    }
}
