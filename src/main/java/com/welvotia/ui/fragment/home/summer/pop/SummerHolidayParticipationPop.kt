/*
 * Shows the activity rules popup from its layout; its only behaviour is closing itself when the
 * flX view is tapped, and it holds no state.
 */
package com.welvotia.ui.fragment.home.summer.pop

import android.content.Context
import android.view.View
import com.welvotia.R
import razerdp.basepopup.BasePopupWindow

class SummerHolidayParticipationPop(context: Context) : BasePopupWindow(context) {

    init {
        findViewById<View>(R.id.flX)
            .setOnClickListener { v: View -> onCloseClick(v) }
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_home_summer_participation)
    }
}
