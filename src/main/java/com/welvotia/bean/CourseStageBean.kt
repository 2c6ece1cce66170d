/*
 * Mutable stage entry holding a stage number and its title.
 */
package com.welvotia.bean

class CourseStageBean {
    var stageNo: String = ""
    var stageTitle: String = ""
}
