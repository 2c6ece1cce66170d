/*
 * Holds data for a family relation view: two mutable lists of families and persons, each with
 * integer x/y positions, plus nested data classes forming a person history timeline, where a
 * HistoryTimeBean holds LabelBeans and each LabelBean holds PeopleBeans.
 */
package com.welvotia.model

class RelationModel {
    //记录每个家族的信息
    var familyList = ArrayList<FamilyBean>()

    //记录每个人的信息
    var personList = ArrayList<PersonBean>()

    data class FamilyBean(
        val familyNo: String,
        val familyName: String,   //家族名字
        val familyImg: String = "",    //家族图标
        val familyHand: String = "",    //手指指向的人
        val familyX: Int,           //家族个图标所在的坐标
        val familyY: Int
    )

    data class PersonBean(       //家族中的每个人
        val peopleNo: String,
        val fatherNo: String,
        val peopleName: String = "",
        val peopleHead: String,
        val peoplePositionX: Int,
        val peoplePositionY: Int
    )

    /*人物历史*/
    data class HistoryTimeBean(
        val name: String,
        val sort: Int,
        val list: ArrayList<LabelBean>
    )

    /**
     * A label inside a timeline entry; its sort is separate from the entry's sort and from each
     * person's peopleOrder.
     */
    data class LabelBean(
        val img: String,
        val sort: Int,
        val peoples: ArrayList<PeopleBean>
    )

    data class PeopleBean(
        val peopleNo: String,
        val peopleName: String,
        val peopleHead: String,
        val peopleOrder: Int
    )

    /**
     * lessons is typed Any, so readers must check or cast it before use.
     */
    data class HistoryPersonInfoBean(
        val peopleNo: String,
        val fatherNo: String,
        val peopleName: String,
        val peopleContent: String,
        val peopleHead: String,
        val peopleBust: String,
        val lessons: Any
    )

}
