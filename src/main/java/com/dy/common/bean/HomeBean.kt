/*
 * Plain data holders with mutable, defaulted fields: an optional weekly new book, a list of title
 * entries and a list of categories, where each category may carry APNG image info. The nested
 * TitleBean, CategoryBean and ApngInfo are Serializable, while HomeBean and WeekNewBookBean are
 * not.
 */
package com.dy.common.bean

import java.io.Serializable

class HomeBean {
    var weekNewBook: WeekNewBookBean? = null

    /**
     * 库推荐分类bean
     */
    var modelLIst: List<TitleBean>? = null
    class TitleBean : Serializable {
        var model:String = ""
        var name:String = ""
    }

    /**
     * 库分类bean
     */
    var category: List<CategoryBean>? = null
    class CategoryBean : Serializable {
        var cateType        = 0
        var cateNo          = ""
        var cateName        = ""
        var cateLevel       = ""
        var cateOrder       = ""
        var cateStyle       = 1
        var cateAPngInfo: ApngInfo? = null
    }
    class ApngInfo : Serializable {
        /**
         * Defaults to a two-element array of zeros, and nothing here enforces that length.
         */
        var size = intArrayOf(0,0)
        var url  = ""
    }

    class WeekNewBookBean {
        var coverUrl    = ""
        var courseName  = ""
        var brief       = ""
        var studyCount  = ""
        var courseNo    = ""
        var courseVipFlag = ""
        var studyList: List<String>? = null
    }
}
