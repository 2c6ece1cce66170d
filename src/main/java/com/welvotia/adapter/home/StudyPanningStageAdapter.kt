/*
 * Lists study plan stages by title and highlights the row whose stageNo matches the stored
 * selection. Each holder gets its data binding when it is created, and convert fills the row
 * through that binding. setSelectedStageNo stores a new selection and rebinds every row, so the
 * previous highlight disappears.
 */
package com.welvotia.adapter.home

import android.graphics.Color
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.R
import com.welvotia.bean.StudyPlantStage
import com.welvotia.databinding.ItemStudyPlanningStageBinding

class StudyPanningStageAdapter(data: List<StudyPlantStage>) :
    BaseQuickAdapter<StudyPlantStage, BaseViewHolder>(
        R.layout.item_study_planning_stage,
        data as MutableList<StudyPlantStage>
    ) {

    private var selectedStageNo: String = ""

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: StudyPlantStage) {
        val binding = holder.getBinding<ItemStudyPlanningStageBinding>()
        binding?.apply {
            planText.text = item.stageTitle
            if (selectedStageNo == item.stageNo) {
                planText.setBackgroundColor(Color.parseColor("#FFF6E0"))
            } else {
                // Rows are recycled, so a row that was highlighted earlier must have its
                // background reset here.
                planText.setBackgroundColor(Color.TRANSPARENT)

            }
        }
    }

    fun setSelectedStageNo(stageNo: String) {
        selectedStageNo = stageNo
        notifyDataSetChanged()
    }
}
