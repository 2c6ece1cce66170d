/*
 * Binds each BookCacheBean to a row of the cache list, showing the lesson name and one status
 * indicator chosen from downloadStatus. The data binding is attached once when the holder is built
 * and fetched again on each bind. If no binding is found, convert leaves the row untouched.
 */
package com.welvotia.adapter.bookcache

import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.common.bean.BookCacheBean
import com.welvotia.R
import com.welvotia.databinding.ItemBookCacheListBinding

class BookCacheListAdapter(data: List<BookCacheBean>) : BaseQuickAdapter<BookCacheBean, BaseViewHolder>(
    R.layout.item_book_cache_list, data as MutableList<BookCacheBean>) {
    /**
     * Attaches the binding to the row view once per holder, so getBinding in convert finds it on
     * every later bind of this recycled holder.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ItemBookCacheListBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, item: BookCacheBean) {
        val binding = helper.getBinding<ItemBookCacheListBinding>()
        binding?.let {
            it.tvLessonName.text = item.lessonsName
            // Exactly one of the icon or the Lottie view is visible. The branches are checked in
            // order, so 2 plays the animation before the 1 to 4 range is tested. 0, negatives and
            // values above 5 get the none icon.
            if (item.downloadStatus == 5) {
                it.ivCacheStatus.visibility = View.VISIBLE
                it.ivCacheStatus.setImageResource(R.mipmap.icon_cache_list_finish)
                it.lottieCache.visibility = View.GONE
                // Stopping the animation when the view is hidden keeps a recycled holder that last
                // showed status 2 from animating out of sight.
                it.lottieCache.cancelAnimation()
            } else if (item.downloadStatus == 2) {
                it.ivCacheStatus.visibility = View.GONE
                it.lottieCache.visibility = View.VISIBLE
                it.lottieCache.playAnimation()
            } else if (item.downloadStatus > 0 && item.downloadStatus < 5) {
                //等待状态
                it.ivCacheStatus.visibility = View.VISIBLE
                it.ivCacheStatus.setImageResource(R.mipmap.icon_cache_list_wait)
                it.lottieCache.visibility = View.GONE
                it.lottieCache.cancelAnimation()

            } else {
                //未下载
                it.ivCacheStatus.visibility = View.VISIBLE
                it.ivCacheStatus.setImageResource(R.mipmap.icon_cache_list_none)
                it.lottieCache.visibility = View.GONE
                it.lottieCache.cancelAnimation()
            }
        }

    }
}
