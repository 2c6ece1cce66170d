/*
 * Shows a guide popup whose view and button are moved down by the caller's offsetY. Tapping the
 * button records hasshowstudyplanning1tip as true in SpUtils, runs jump and then dismisses the
 * popup.
 */
package com.welvotia.ui.view.pop

import android.content.Context
import android.view.View
import com.welvotia.R
import com.luck.picture.lib.utils.SpUtils
import razerdp.basepopup.BasePopupWindow

class StudyPlanningYIndao1Pop(
    context: Context,
    private val offsetY: Float,
    jump: () -> Unit
) : BasePopupWindow(context) {
    init {
        val view =
            findViewById<View>(R.id.view)
        view.translationY = offsetY
        val btn =
            findViewById<View>(R.id.btn)
        btn.translationY = offsetY
        // The flag is written before jump runs, so the tip already counts as shown if jump throws.
        findViewById<View>(R.id.btn).setOnClickListener {
            SpUtils.putBoolean(context, "hasshowstudyplanning1tip", true)
            jump.invoke()
            dismiss()
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_study_planning1)
    }
}
