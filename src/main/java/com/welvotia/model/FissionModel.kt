/*
 * Plain data holders for two results. FissionBean carries a list of TemplateBean entries, and
 * FissionListBean carries a count with a list of FissionSharedBean records.
 */
package com.welvotia.model

import java.util.ArrayList

class FissionModel{
    /**
     * Both fields start null until a caller assigns them, so readers must handle the null case.
     */
    var fissionListData: FissionListBean? = null
    var fissionBean: FissionBean? = null

    data class FissionBean(val registerDay: Int,
                           val templates: ArrayList<TemplateBean>,
                           val isAgent: Int,
                           val appid: String){
    }
    data class TemplateBean(val playbillId: String,
                            val businessNo: String,
                            val imageUrl: String,
                            val qrcode: String){

    }

    data class FissionListBean(val registerDay: Int,
                               val count: Int,
                               val lists: ArrayList<FissionSharedBean>){

    }

    data class FissionSharedBean(val userName: String,
                                 val nickName: String,
                                 val userNo: String,
                                 val createTime: String){
    }
}
