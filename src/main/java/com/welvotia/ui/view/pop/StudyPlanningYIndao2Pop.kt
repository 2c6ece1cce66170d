/*
 * Shows the second guide popup, moving its view and button down by the dp_125 dimension instead of
 * by a caller offset.
 */
package com.welvotia.ui.view.pop

import android.content.Context
import android.view.View
import com.welvotia.R
import com.luck.picture.lib.utils.SpUtils
import razerdp.basepopup.BasePopupWindow

class StudyPlanningYIndao2Pop(
    context: Context,
    jump: () -> Unit
) : BasePopupWindow(context) {
    init {
        findViewById<View>(R.id.view).translationY =
            context.resources.getDimension(R.dimen.dp_125)
        findViewById<View>(R.id.btn).translationY =
            context.resources.getDimension(R.dimen.dp_125)
        findViewById<View>(R.id.btn).setOnClickListener {
            // Tapping the button stores hasshowstudyplanning2tip as true, then runs jump and
            // dismisses the popup.
            SpUtils.putBoolean(context, "hasshowstudyplanning2tip", true)
            jump.invoke()
            dismiss()
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_study_planning2)
    }
}
