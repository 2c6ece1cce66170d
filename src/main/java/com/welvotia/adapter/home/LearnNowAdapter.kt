/*
 * Fills the home page's continue-learning rows from BookBean with the name, study rate, an icon
 * chosen by VIP flag, and the cover with placeholder and error fallbacks. The caller passes the
 * layout in, but convert reads it as ItemLearnNowBinding. That layout must therefore produce that
 * binding, or getBinding yields nothing and rows stay empty.
 */
package com.welvotia.adapter.home

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.common.bean.BookBean
import com.welvotia.R
import com.welvotia.databinding.ItemLearnNowBinding
import com.welvotia.util.GlideUtils

/**
 * 主页继续学习的适配器
 */

class LearnNowAdapter(layoutResId: Int, data: List<BookBean>) : BaseQuickAdapter<BookBean,BaseViewHolder>(layoutResId, data as MutableList<BookBean>) {
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, i: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: BookBean) {
        holder.getBinding<ItemLearnNowBinding>()?.let { binding->
            binding.tvBookName.text = item.courseName
            binding.tvBookLearnNum.text = item.studyRate
            // courseVipFlag "1" selects book_v; any other value, null included, selects book_xing.
            binding.ivVipIcon.setImageResource(if(item.courseVipFlag == "1") R.mipmap.book_v else R.mipmap.book_xing )
            GlideUtils.displayUrlWithOptions(item.coverUrl,binding.ivBookCover,RequestOptions().error(R.drawable.course_cover_one1).placeholder(R.drawable.course_cover_one1).centerCrop())
        }
    }
}
