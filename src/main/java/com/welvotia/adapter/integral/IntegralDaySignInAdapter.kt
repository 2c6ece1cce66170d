/*
 * Shows daily sign-in posters as cover images, each with a share button. Clicks are passed to the
 * constructor callbacks as the row's position: openCourse for the cover and shareCourse for the
 * share button. A share click also sends an analytics event.
 */
package com.welvotia.adapter.integral

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.R
import com.welvotia.databinding.ItemDaySigninBinding
import com.welvotia.model.IntegralCenterModel
import com.welvotia.util.GlideUtils
import com.welvotia.util.SYDSAgentUtils

class IntegralDaySignInAdapter(
    data: List<IntegralCenterModel.SignInBean>,
    val shareCourse: (Int) -> Unit,
    val openCourse: (Int) -> Unit
) : BaseQuickAdapter<IntegralCenterModel.SignInBean, BaseViewHolder>(
    R.layout.item_day_signin,
    data as MutableList<IntegralCenterModel.SignInBean>
) {
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: IntegralCenterModel.SignInBean) {
        holder.getBinding<ItemDaySigninBinding>()?.apply {
            GlideUtils.displayUrl(item.imageUrl, ivCover)
            ivCover.setOnClickListener {
                // layoutPosition is read when the click happens, not when the row was bound, so
                // the callback gets the row's current position.
                openCourse.invoke(holder.layoutPosition)
            }
            ivShare.setOnClickListener {
                shareCourse.invoke(holder.layoutPosition)
                val signData = hashMapOf<String, Any>("poster_id" to item.id)
                // The event carries the poster id of the item bound to this row.
                SYDSAgentUtils.report("App_Daily_Sign_List_Share_Click", signData)
            }
        }
    }
}
