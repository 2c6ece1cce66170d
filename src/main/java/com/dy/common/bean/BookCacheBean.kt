/*
 * Mutable lesson record with a tag and a download status.
 */
package com.dy.common.bean

class BookCacheBean {
    var tag :String=""
    var lessonsNo:String=""
    var downloadStatus:Int=0   //下载状态
    var lessonsName:String=""
}
