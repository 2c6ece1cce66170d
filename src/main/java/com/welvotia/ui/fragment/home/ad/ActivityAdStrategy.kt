/*
 * Builds a HomeAdActivityPop from the activity JSON once, with its callback running jump. It then
 * calls A0 and wires dismissal to close, but only when a RootFragment on tab position 0 is on top.
 */
package com.welvotia.ui.fragment.home.ad

import com.dy.common.base.activity.BaseActivity
import com.dy.common.base.activity.BaseYoKeyWordActivity
import com.dy.common.view.popup.homeadpop.HomeAdActivityPop
import com.welvotia.ui.fragment.root.RootFragment
import org.json.JSONObject
import razerdp.basepopup.BasePopupWindow
import java.lang.ref.SoftReference

/**
 * @ Description: 活动广告弹框
 */
class ActivityAdStrategy(private val activityJson: JSONObject) : IHomeAdStrategy {
    /**
     * Cached across show calls, so the popup keeps the activity from the first call that found one
     * alive.
     */
    private var activityPop: HomeAdActivityPop? = null
    override fun show(
        context: SoftReference<BaseActivity>,
        jump: () -> Unit,
        close: () -> Unit
    ) {
        val activity = context.get()
        if (activityPop == null && activity != null) {
            activityPop = HomeAdActivityPop(activity,activityJson){
                jump()
            }
        }
        if (activity is BaseYoKeyWordActivity) {
            // Compares simple class names before the cast below. Any other top fragment, or none,
            // skips A0 and close entirely.
            if (activity.topFragment?.javaClass?.simpleName == RootFragment::class.java.simpleName) {
                if ((activity.topFragment as RootFragment).currentTabPosition == 0) {
                    activityPop?.A0()
                    activityPop?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                        override fun onDismiss() {
                            close()
                        }
                    })
                }
            }
        }
    }
}
