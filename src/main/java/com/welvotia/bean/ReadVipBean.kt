/*
 * Serializable reading-membership page model holding member status, page categories and the member
 * book list; its nested status and category classes are Serializable as well.
 */
package com.welvotia.bean

import com.dy.common.bean.BookBean
import java.io.Serializable

class ReadVipBean : Serializable{
    var memberInfo : MemberInfoBean? = null
    //会员页面上的分类
    var subList : MutableList<SubListBean>? = null
    //会员开通的内容列表
    var memberBooks : List<BookBean>? = null

    class MemberInfoBean: Serializable {
        var status: String = ""
        var desc: String = ""
    }
    class SubListBean: Serializable {
        var cateNo: String = ""
        var cateLevel: String = ""
        var cateName: String = ""
        var cateType: String = ""
        var cateOrder: String = ""
    }
}
