/*
 * Contract shared by the coupon, order and activity popup strategies, which HomeAdStrategy holds
 * and calls through show.
 */
package com.welvotia.ui.fragment.home.ad

import com.dy.common.base.activity.BaseActivity
import java.lang.ref.SoftReference

interface IHomeAdStrategy {
    companion object

    fun show(context: SoftReference<BaseActivity>, jump: () -> Unit, close: () -> Unit)
}
