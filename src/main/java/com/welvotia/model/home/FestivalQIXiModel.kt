/*
 * Holds one optional bundle of two course records, a master and a subsidiary, plus a replaceable,
 * nullable list of free strings.
 */
package com.welvotia.model.home

class FestivalQIXiModel {
    /**
     * Stays null until assigned, so readers must check it first.
     */
    var festivalQiXiBean: FestivalQiXiBean? = null

    data class FestivalQiXiBean(
        val master: QiXiCourseBean,
        val subsidiary: QiXiCourseBean,
        var free: List<String>?
    )

    data class QiXiCourseBean(
        val buyFlag: Int,
        val brief: String,
        val courseNo: String,
        val coverUrl: String,
        val name: String,
        val price: String
    )
}
