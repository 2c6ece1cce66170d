/*
 * Groups grade entries under a grade type and its label.
 */
package com.dy.common.bean

data class GradeGroupBean(val gradeType: Int, val typeValue:String, val gradeInfo: List<GradeBean>)
