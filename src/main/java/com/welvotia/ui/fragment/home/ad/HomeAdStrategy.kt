/*
 * Holds one replaceable IHomeAdStrategy and forwards show to it. With no strategy set, or after
 * setting null, show does nothing.
 */
package com.welvotia.ui.fragment.home.ad

import com.dy.common.base.activity.BaseActivity
import java.lang.ref.SoftReference

/**
 * @ Description: 首页弹框策略
 */
class HomeAdStrategy {
    private var strategy: IHomeAdStrategy? = null

    fun setStrategy(strategy: IHomeAdStrategy?) {
        this.strategy = strategy
    }

    fun show(context: SoftReference<BaseActivity>, jump: () -> Unit, close: () -> Unit) {
        strategy?.show(context, jump, close)
    }
}
