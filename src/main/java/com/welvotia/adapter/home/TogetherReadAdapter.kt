/*
 * Builds one section per CourseBean, each with a header label and its own nested vertical list of
 * books taken from cateList. A section with more than ten books first shows ten and offers a
 * toggle between the full list and the first ten. Smaller sections show every book, and a null
 * list hides the toggle and reports an error. The loading callbacks are handed to each nested
 * BookAdapter, and tapping a book opens its detail page.
 */
package com.welvotia.adapter.home

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.common.bean.BookBean
import com.dy.common.util.CrashUtils
import com.welvotia.R
import com.welvotia.activity.MainActivity
import com.welvotia.databinding.ItemTogetherReadBinding
import com.welvotia.model.home.TogetherReadModel.CourseBean
import com.welvotia.ui.fragment.home.DetailFragment

class TogetherReadAdapter(
    list: List<CourseBean>?,
    val cateName: String,
    private val showLoading: () -> Unit,
    private val hideLoading: () -> Unit
) :
    BaseQuickAdapter<CourseBean, BaseViewHolder>(R.layout.item_together_read, list as? MutableList<CourseBean>) {

    companion object {}

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: CourseBean) {
        holder.getBinding<ItemTogetherReadBinding>()?.apply {
            buttonText.text = item.cateName
            val cateList = item.cateList
            // A new layout manager, list and BookAdapter are created on every bind, so a rebound
            // section starts again in the collapsed state.
            recyclerView.layoutManager = LinearLayoutManager(context)
            val bookList = mutableListOf<BookBean>()
            val bookAdapter =
                BookAdapter(
                    bookList,
                    showLoading = showLoading,
                    hideLoading = hideLoading
                )
            recyclerView.adapter = bookAdapter
            // bookList is read at tap time, so the position maps to whatever the list holds after
            // any toggle; the source tag uses this adapter's cateName, not item.cateName.
            bookAdapter.setOnItemClickListener { _, _, position ->
                DetailFragment.showDetailInRootWithSource(
                    context as MainActivity,
                    bookList[position].courseNo,
                    "首页-伴读-$cateName"
                )
            }

            if (cateList != null && cateList.size > 10) {
                titleText.visibility = View.VISIBLE
                titleText.text = "查看更多"
                titleText.setCompoundDrawablesWithIntrinsicBounds(
                    context.resources.getDrawable(R.mipmap.home_together_more_icon), null, null, null
                )
                // Toggles between the full list and the first ten entries
                titleText.setOnClickListener {
                    bookList.clear()
                    var drawableLeft: Drawable? = null
                    // The expand label refills with all of cateList. For example, with 25 books
                    // the list grows from 10 to 25 rows, and a second tap takes it back to 10.
                    if ((it as TextView).text.toString() == "查看更多") {
                        bookList.addAll(cateList)
                        it.text = "收起"
                        drawableLeft =
                            context.resources.getDrawable(R.mipmap.home_together_packup_icon)
                    } else if (it.text.toString() == "收起") {
                        // subList(0, 10) stays in range because this listener is only installed
                        // when cateList has more than ten entries.
                        bookList.addAll(cateList.subList(0, 10))
                        it.text = "查看更多"
                        drawableLeft =
                            context.resources.getDrawable(R.mipmap.home_together_more_icon)
                    }
                    titleText.setCompoundDrawablesWithIntrinsicBounds(
                        drawableLeft,
                        null,
                        null,
                        null
                    )
                    bookAdapter.notifyDataSetChanged()
                }
                bookList.addAll(cateList.subList(0, 10))
            } else {
                titleText.visibility = View.GONE
                if (cateList == null) {
                    CrashUtils.reportCatchedError(
                        "together_data_error",
                        "首页-伴读（精品馆）类型数据",
                        item.cateName + "tab数据为空"
                    )
                } else {
                    bookList.addAll(cateList)
                }
            }
            // Refreshes the nested adapter after the list was filled in the branch above.
            bookAdapter.notifyDataSetChanged()
        }
    }

}
