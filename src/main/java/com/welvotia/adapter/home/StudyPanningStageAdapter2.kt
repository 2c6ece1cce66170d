/*
 * Lists course stages by stageTitle in the same row layout as StudyPanningStageAdapter,
 * highlighting the row whose stageNo equals the stored selection. Bindings are attached when
 * holders are created and read back in convert. setSelectedStageNo swaps the selection and rebinds
 * all rows.
 */
package com.welvotia.adapter.home

import android.graphics.Color
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.R
import com.welvotia.bean.CourseStageBean
import com.welvotia.databinding.ItemStudyPlanningStageBinding

class StudyPanningStageAdapter2(data: List<CourseStageBean>) :
    BaseQuickAdapter<CourseStageBean, BaseViewHolder>(
        R.layout.item_study_planning_stage,
        data as MutableList<CourseStageBean>
    ) {

    private var selectedStageNo: String = ""

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Attaches the binding that convert later reads with getBinding; without it the null-safe
        // apply would leave the row blank.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: CourseStageBean) {
        val binding = holder.getBinding<ItemStudyPlanningStageBinding>()
        binding?.apply {
            planText.text = item.stageTitle
            if (selectedStageNo == item.stageNo) {
                planText.setBackgroundColor(Color.parseColor("#FFF6E0"))
            } else {
                planText.setBackgroundColor(Color.TRANSPARENT)

            }
        }
    }

    fun setSelectedStageNo(stageNo: String) {
        selectedStageNo = stageNo
        notifyDataSetChanged()
    }
}
