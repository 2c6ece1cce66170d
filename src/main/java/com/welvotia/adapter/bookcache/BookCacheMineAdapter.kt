/*
 * Lists cached books, one BookDBModel per row, through two binds. The full bind shows either live
 * download details or a finished summary with lesson count and total size. The payload bind
 * refreshes only the lesson name, speed and progress of a row. A shared managerMode flag adds a
 * selection marker to every row, and changing it through setManagerMode rebinds the whole list.
 */
package com.welvotia.adapter.bookcache

import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.common.model.book.BookDBModel
import com.welvotia.R
import com.welvotia.databinding.ItemBookCacheMineBinding
import com.welvotia.util.ByteTransitionUtils
import com.welvotia.util.GlideUtils

class BookCacheMineAdapter(data: List<BookDBModel?>) : BaseQuickAdapter<BookDBModel, BaseViewHolder>(
    R.layout.item_book_cache_mine, data as MutableList<BookDBModel>?) {
    /**
     * Read on every full bind; only setManagerMode changes it.
     */
    private var managerMode = false
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ItemBookCacheMineBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, itemBookDBModel: BookDBModel) {
        val binding = helper.getBinding<ItemBookCacheMineBinding>()
        binding?.let {
            //书名
            it.tvBookName.text = itemBookDBModel.bookName
            // These views are hidden first so that a recycled holder from a downloading row does
            // not keep them when it now shows a finished book.
            it.layoutDownloadInfo.visibility = View.GONE
            //完成
            it.layoutDownloaded.visibility = View.GONE
            it.downloadingMark.visibility = View.GONE
            //封面
            GlideUtils.displayUrl(itemBookDBModel.bookCover, it.ivBookCover)
            if (itemBookDBModel.isDownloading) {
                //显示详情
                it.layoutDownloadInfo.visibility = View.VISIBLE

                it.downloadingMark.visibility = View.VISIBLE

                it.layoutDownloadProgress.visibility = View.VISIBLE
                //显示正在下载节名
                it.tvNowLessonsName.text = itemBookDBModel.nowLessonsName
                //显示下载进度
                it.pbDownload.progress = itemBookDBModel.nowProgress

                //下载速度
                it.tvDownloadSpeed.text = ByteTransitionUtils.formatSize(itemBookDBModel.nowDownloadSpeed)+"/s"
            } else {
                it.layoutDownloadProgress.visibility = View.GONE
                //显示已下载多少节
                it.layoutDownloaded.visibility = View.VISIBLE
                it.tvHasDownload.text = "已下载" + itemBookDBModel.hasDownload + "节"

                //大小
                it.tvTotalSize.text = ByteTransitionUtils.formatSize(itemBookDBModel.totalSize)
            }

            //管理模式
            if (managerMode) {
                //显示删除按钮
                it.ivManagerSel.visibility = View.VISIBLE
                //勾选状态
                it.ivManagerSel.isSelected = itemBookDBModel.isManagerSel
            } else {
                //隐藏删除按钮
                it.ivManagerSel.visibility = View.GONE
            }
        }
    }

    /**
     * Payload bind that expects at least three payloads in this order: lesson name, speed
     * parseable as Long, and progress parseable as Int. Fewer entries throw
     * IndexOutOfBoundsException, and unparseable ones throw NumberFormatException. Visibility is
     * left as the last full bind set it.
     */
    override fun convert(helper: BaseViewHolder, item: BookDBModel, payloads: List<Any>) {
        val binding = helper.getBinding<ItemBookCacheMineBinding>()
        //下载中
            binding?.let {
                //下载名称
                val itemName = payloads[0].toString()
                it.tvNowLessonsName.text = itemName
                //下载速度
                val downloadSpeed = payloads[1].toString().toLong()
                it.tvDownloadSpeed.text = (ByteTransitionUtils.formatSize(downloadSpeed) + "/s")
                //下载进度
                it.pbDownload.progress = payloads[2].toString().toInt()
        }

    }

    /**
     * Rebinds every row, since the flag controls the marker in all items, not in one.
     */
    fun setManagerMode(managerMode: Boolean) {
        this.managerMode = managerMode
        notifyDataSetChanged()
    }
}
