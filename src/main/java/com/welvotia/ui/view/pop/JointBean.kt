/*
 * Holds one course option; selectorType is the only mutable field and picks the chip style in
 * JointAdapter.
 */
package com.welvotia.ui.view.pop

data class JointBean(
    val courseNo: String,
    var selectorType: Int,
    val courseName: String,
    val price: String,
    val linePrice: String
)
