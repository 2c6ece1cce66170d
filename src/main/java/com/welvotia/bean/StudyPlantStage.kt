/*
 * Immutable study plan stage with number, title and a current-selection marker.
 */
package com.welvotia.bean

data class StudyPlantStage(
    val stageNo: String,
    val stageTitle: String,
    // 是否是当前选中的
    val current: Int
)
