/*
 * Immutable lesson search hit pairing a lesson number with its name.
 */
package com.welvotia.bean

data class LessonSearchResultBean(
    val lessonsNo: String,
    val name: String
)
