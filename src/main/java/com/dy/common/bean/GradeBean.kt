/*
 * Grade key and label, with a mutable selection flag.
 */
package com.dy.common.bean

data class GradeBean(val key: Int, val value: String, var isSelector:Boolean=false)
