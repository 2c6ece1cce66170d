/*
 * Lets the user pick level 1 or level 2 and confirm it. The level field is the source of truth,
 * mirrored by the two selection icons, and exactly one icon is selected once init finishes. The
 * level click handlers flip the icons only when the level actually changes. ivOpen hands the
 * current level to select and closes the popup, and ivRule opens SummerHolidayParticipationPop on
 * top.
 */
package com.welvotia.ui.fragment.home.summer.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.welvotia.R
import razerdp.basepopup.BasePopupWindow

class SummerHolidayLevelPop(
    context: Context,
    private var level: Int,
    select: (Int) -> Unit
) : BasePopupWindow(context) {

    init {
        val flX = findViewById<View>(R.id.flX)
        val ivHighLevelSelect = findViewById<ImageView>(R.id.ivHighLevelSelect)
        val ivLowLevelSelect = findViewById<ImageView>(R.id.ivLowLevelSelect)
        ivHighLevelSelect.isSelected = false
        ivLowLevelSelect.isSelected = false
        flX.visibility = View.VISIBLE
        // Level 1 selects the low icon and 2 the high one; any other value is turned into 2 and
        // the close button is hidden.
        when (level) {
            1 -> {
                ivHighLevelSelect.isSelected = false
                ivLowLevelSelect.isSelected = true
            }
            2 -> {
                ivHighLevelSelect.isSelected = true
                ivLowLevelSelect.isSelected = false
            }
            else -> {
                g(false)
                f(false)
                d(false)
                flX.visibility = View.GONE
                level = 2
                ivHighLevelSelect.isSelected = true
                ivLowLevelSelect.isSelected = false
            }
        }
        flX.setOnClickListener { v: View -> onCloseClick(v) }
        findViewById<ImageView>(R.id.ivHighLevel).setOnClickListener{v: View ->
            onHighLevelClick(ivLowLevelSelect, ivHighLevelSelect,v)
        }
        findViewById<ImageView>(R.id.ivLowLevel).setOnClickListener{v: View ->
            onLowLevelClick(ivHighLevelSelect, ivLowLevelSelect,v)
        }
        findViewById<View>(R.id.ivOpen).setOnClickListener{v: View ->
            onOpenClick(select,v)
        }
        findViewById<View>(R.id.ivRule).setOnClickListener{v: View ->
            onRuleClick(context, v)
        }
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    /**
     * Relies on exactly one icon being selected: coming from level 2, high is selected and low is
     * not, so high takes low's false and low becomes true.
     */
    private fun onLowLevelClick(
        ivHighLevelSelect: ImageView,
        ivLowLevelSelect: ImageView,
        v: View
    ) {
        if (level != 1) {
            level = 1
            ivHighLevelSelect.isSelected = ivLowLevelSelect.isSelected
            ivLowLevelSelect.isSelected = !ivLowLevelSelect.isSelected
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_home_summer_level)
    }

    private fun onHighLevelClick(
        ivLowLevelSelect: ImageView,
        ivHighLevelSelect: ImageView,
        v: View
    ) {
        if (level != 2) {
            level = 2
            ivLowLevelSelect.isSelected = ivHighLevelSelect.isSelected
            ivHighLevelSelect.isSelected = !ivHighLevelSelect.isSelected
        }
    }

    /**
     * Confirms with whatever level is current, including the 2 set by init for a level outside 1
     * and 2.
     */
    private fun onOpenClick(select: (Int) -> Unit, v: View) {
        select(level)
        dismiss()
    }

    private fun onRuleClick(context: Context, v: View) {
        //活动规则
        SummerHolidayParticipationPop(context).showPopupWindow()
    }
}
