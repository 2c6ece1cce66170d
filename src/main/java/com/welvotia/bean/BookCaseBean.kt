/*
 * Bookshelf book entry adding an id, update marker and selection state.
 */
package com.welvotia.bean

import com.dy.common.bean.BookBean

class BookCaseBean : BookBean() {
    var id = ""
    // 是否更新
    var isNew = "0"
    // 选中或者未选中
    var isSelect = false
}
