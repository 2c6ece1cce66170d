package com.welvotia.model

/**
 * 描述:
 * -搜索推荐
 *
 */
data class SearchRecommendBean(
    val Name: String,
    val Brief: String,
    val CourseNo: String,
    val StudyCount: String

)
