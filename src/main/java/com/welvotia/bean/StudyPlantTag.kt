/*
 * Immutable study plan tag with number, title, type and current marker.
 */
package com.welvotia.bean

data class StudyPlantTag(
    val tagNo: String,
    val tagTitle: String,
    val tagType: Int,
    // 是否是当前选中的
    val current: Int
)
