/*
 * Holds search result data plus hot and history word lists.
 */
package com.welvotia.model

class SearchModel {
    var resultDatas = ArrayList<SearchRecommendBean>()
    var hotWords = ArrayList<String>()
    var historyWords: List<String> = ArrayList()
}
