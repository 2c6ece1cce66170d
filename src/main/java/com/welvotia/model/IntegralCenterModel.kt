/*
 * Holds two nullable snapshots, a credit summary and a sign-in record, built from nested data
 * classes whose lists hold per-day sign-in, study-time and extra task entries. Only isReceive,
 * buttonName and state are var, so those can change in place after loading.
 */
package com.welvotia.model

import java.util.ArrayList

class IntegralCenterModel {
    /**
     * Starts null and stays so until assigned, so readers must null-check it.
     */
    var integralCenterBean: IntegerCenterBean? = null

    var signInBean: SignInBean? = null

    data class IntegerCenterBean(
        val creditTotal: String,
        val willExpireCredit: String,
        val signInCredit: SignInCreditBean,
        val studyCredit: StudyCreditBean,
        val moreTasks: List<MoreTaskBean>
    )

    data class SignInCreditBean(val tips: String, val signIn: List<SignInItemBean>)
    data class SignInItemBean(
        val signInDate: String,
        val isReceive: Boolean,
        val credit: String,
        val isCurrDate: Boolean
    )

    data class StudyCreditBean(
        val currDayStudyTime: Int,
        val lastRefresh: Int,
        val tips: String,
        val studyInfo: ArrayList<StudyInfoBean>,
    )

    /**
     * isReceive is an Int here, unlike the Boolean flag in SignInItemBean.
     */
    data class StudyInfoBean(
        val taskType: Int,
        val studyTime: Int,
        var isReceive: Int,
        val credit: String
    )

    data class MoreTaskBean(
        val type: Int,
        val taskType: Int,
        val title: String,
        val subTitle: String,
        var buttonName: String,
        var state: Int,
        val extend: String
    )

    /**
     * buttonName and credit are the only nullable fields in this class.
     */
    data class SignInBean(
        val id: String,
        val state: Int,
        val name: String,
        val businessNo: String,
        val buttonName: String?,
        val credit: String?,
        val qrcode: String,
        val imageUrl: String,
        val registerDay: Int,
        val taskType: Int
    )
}
