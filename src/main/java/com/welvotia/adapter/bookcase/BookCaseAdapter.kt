/*
 * Binds bookshelf entries from BookCaseBean into item_book_case rows through data binding. Each
 * row's binding is attached once when its holder is created, and convert fills the name, study
 * rate, VIP and new badges and the cover image. A single editMode flag is shared by every row.
 * While it is on, each row shows a selection indicator that follows the bean's isSelect; otherwise
 * the indicator is hidden.
 */
package com.welvotia.adapter.bookcase

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.R
import com.welvotia.bean.BookCaseBean
import com.welvotia.databinding.ItemBookCaseBinding
import com.welvotia.util.GlideUtils

/**
 * 书架
 */
class BookCaseAdapter(data: ArrayList<BookCaseBean>) :
    BaseQuickAdapter<BookCaseBean, BaseViewHolder>(R.layout.item_book_case, data) {
    /**
     * 是否是编辑模式
     */
    private var editMode = false

    /**
     * Attaches a data binding to the item view so convert can read it back through getBinding;
     * convert skips the row if none is attached.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, i: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(
        bookCaseBeanBaseViewHolder: BaseViewHolder,
        bookBean: BookCaseBean
    ) {
        val binding = bookCaseBeanBaseViewHolder.getBinding<ItemBookCaseBinding>()
        binding?.let {
            it.tvBookName.text = bookBean.courseName
            it.tvBookLearnNum.text = bookBean.studyRate
            // The VIP and new badges show only when their flags equal the string "1"; any other
            // value, null included, hides them.
            it.ivVipIcon.visibility =
                if ("1" == bookBean.courseVipFlag) View.VISIBLE else View.GONE
            // The same drawable serves as placeholder and error image, and dontAnimate turns off
            // Glide's transition when the cover loads.
            val options =
                RequestOptions()
                    .placeholder(R.drawable.course_cover_one1)
                    .error(R.drawable.course_cover_one1).dontAnimate()
            GlideUtils.displayUrlWithOptions(bookBean.coverUrl, it.ivBookCover, options)
            it.ivNewIcon.visibility = if (bookBean.isNew == "1") View.VISIBLE else View.GONE
            // Both branches set visibility, so a recycled row never keeps the indicator state from
            // its previous item.
            if (editMode) {
                it.ivSelect.visibility = View.VISIBLE
                it.ivSelect.isSelected = bookBean.isSelect
            } else {
                it.ivSelect.visibility = View.GONE
            }
        }
    }

    /**
     * 是否是编辑模式
     */
    fun getEditMode(): Boolean {
        return editMode
    }

    /**
     * 设置是否是编辑模式
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        // Rebinds every row so all indicators appear or disappear at once; changing editMode any
        // other way would leave visible rows stale.
        notifyDataSetChanged()
    }
}
