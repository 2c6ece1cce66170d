/*
 * Draws a row of sign-in days, each with a credit badge, a date label and a line view. A received
 * day shows an icon with no text and a line in color_fe9e12. An unreceived day shows its credit
 * with a plus sign and a line in color_e5e5e5.
 */
package com.welvotia.adapter.integral

import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.R
import com.welvotia.databinding.ItemIntegralSigninBinding
import com.welvotia.model.IntegralCenterModel

class IntegralSignInAdapter(data: List<IntegralCenterModel.SignInItemBean>) :
    BaseQuickAdapter<IntegralCenterModel.SignInItemBean, BaseViewHolder>(
        R.layout.item_integral_signin,
        data as MutableList<IntegralCenterModel.SignInItemBean>
    ) {
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: IntegralCenterModel.SignInItemBean) {
        holder.getBinding<ItemIntegralSigninBinding>()?.apply {
            // Visibility is reset first because views are recycled; only position 0 then hides its
            // line.
            viewLine.visibility = View.VISIBLE
            if (holder.layoutPosition == 0) {
                viewLine.visibility = View.GONE
            }
            if (item.isReceive) {
                tvCredit.text = ""
                tvCredit.setBackgroundResource(R.mipmap.integral_icon_signin_has)
                viewLine.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fe9e12))
            } else {
                tvCredit.setBackgroundResource(R.mipmap.integral_icon_signin_no)
                // For a credit of 5 the badge reads +5.
                tvCredit.text = "+${item.credit}"
                viewLine.setBackgroundColor(ContextCompat.getColor(context, R.color.color_e5e5e5))
            }
            // The current day gets a fixed label instead of signInDate.
            tvDate.text = if (item.isCurrDate) "今天" else item.signInDate
        }
    }

}
