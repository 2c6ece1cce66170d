/*
 * Binds each cached lesson of a book to a row whose layout depends on downLoadStats. Queued,
 * active and paused downloads share a progress layout with a status or speed line. Status 4 uses a
 * separate progress bar, and status 5 shows size, duration and learning progress. Every full bind
 * first hides all status views and then shows only the ones its case needs, so recycled holders
 * carry nothing over. A managerMode flag, set through setManagerMode and read through
 * isManagerMode, adds a selection marker to every row.
 */
package com.welvotia.adapter.bookcache

import android.view.View
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.common.model.book.LessonsDBModel
import com.welvotia.R
import com.welvotia.databinding.ItemBookCacheDetailListBinding
import com.welvotia.util.ByteTransitionUtils
import java.util.TimeZone

class BookCacheMineDetailListAdapter(data: List<LessonsDBModel?>) : BaseQuickAdapter<LessonsDBModel, BaseViewHolder>(
    R.layout.item_book_cache_detail_list, data as MutableList<LessonsDBModel>?) {
    private var managerMode = false
    /**
     * Attaches the binding once per holder so getBinding in convert returns it on each rebind.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ItemBookCacheDetailListBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, itemLessonsDBModel: LessonsDBModel) {
        val binding = helper.getBinding<ItemBookCacheDetailListBinding>()
        binding?.let {
            it.tvLessonsName.text = itemLessonsDBModel.lessonsName

            //先隐藏各状态的控件
            it.layoutDownloaded.visibility = View.GONE
            it.layoutDownloading.visibility = View.GONE
            it.layoutOtherProgress.visibility = View.GONE
            it.tvDownloadSpeed.visibility = View.GONE
            it.tvDownloadStatus.visibility = View.GONE
            it.tvDownloadSize.visibility = View.GONE
            // Values outside 0 to 5 fall to the empty else branch, which leaves every status view
            // hidden and shows only the name and the selection marker.
            when (itemLessonsDBModel.downLoadStats) {
                //等待下载
                0, 1 -> {
                    it.layoutDownloading.visibility = View.VISIBLE
                    it.pbDownload.progress = itemLessonsDBModel.nowProgress

                    it.tvDownloadSpeed.visibility = View.GONE
                    
                    it.tvDownloadStatus.visibility = View.VISIBLE
                    it.tvDownloadStatus.text = "等待下载"
                    it.tvDownloadSize.visibility = View.VISIBLE
                    it.tvDownloadSize.text = ByteTransitionUtils.formatSize(itemLessonsDBModel.currentSize) + "/" + ByteTransitionUtils.formatSize(itemLessonsDBModel.totalSize)
                }
                //下载中
                2 -> {
                    it.tvDownloadSize.visibility = View.VISIBLE
                    it.layoutDownloading.visibility = View.VISIBLE
                    it.pbDownload.progress = itemLessonsDBModel.nowProgress
                    // A speed of zero or less shows the fixed 下载中 label in place of a speed, so
                    // the speed and status texts never show together.
                    if (itemLessonsDBModel.nowDownloadSpeed > 0) {
                        it.tvDownloadSpeed.visibility = View.VISIBLE
                        it.tvDownloadStatus.visibility = View.GONE
                        it.tvDownloadSpeed.text = ByteTransitionUtils.formatSize(itemLessonsDBModel.nowDownloadSpeed) + "/s"
                    } else {
                        it.tvDownloadSpeed.visibility = View.GONE
                        it.tvDownloadStatus.visibility = View.VISIBLE
                        it.tvDownloadStatus.text = "下载中"
                    }
                    it.tvDownloadSize.text = ByteTransitionUtils.formatSize(itemLessonsDBModel.currentSize) + "/" + ByteTransitionUtils.formatSize(itemLessonsDBModel.totalSize)
                }
                //已暂停
                3 -> {
                    it.layoutDownloading.visibility = View.VISIBLE
                    it.pbDownload.progress = itemLessonsDBModel.nowProgress
                    it.tvDownloadSpeed.visibility = View.GONE
                    it.tvDownloadStatus.visibility = View.VISIBLE
                    it.tvDownloadStatus.text = "已暂停"
                    it.tvDownloadSize.visibility = View.VISIBLE
                    it.tvDownloadSize.text = ByteTransitionUtils.formatSize(itemLessonsDBModel.currentSize) + "/" + ByteTransitionUtils.formatSize(itemLessonsDBModel.totalSize)
                }
                // Uses its own layout and progress bar; the size, speed and status lines stay
                // hidden from the reset above.
                4 -> {
                    it.layoutOtherProgress.visibility = View.VISIBLE
                    it.pbOtherProgress.progress = itemLessonsDBModel.nowProgress
                }
                //已下载完成
                5 -> {
                    run {
                        //大小
                        it.layoutDownloaded.visibility = View.VISIBLE

                        it.tvTotalSize.text = ByteTransitionUtils.formatSize(itemLessonsDBModel.totalSize)

                        // learnPlan chooses the suffix. 0 hides the learn label and drops the
                        // separator, and 100 shows 已学完. Any other value shows a percentage, for
                        // example 45 gives 已学45%.
                        when (itemLessonsDBModel.learnPlan) {
                            0 -> {
                                // videoTime is in seconds. Subtracting the zone's raw offset makes
                                // the local-time formatter print the duration as if counted from
                                // midnight. For example, 125 seconds formats as 00时02分05秒, and the
                                // replace then shortens it to 02分05秒.
                                val timeValue = (itemLessonsDBModel.videoTime * 1000L - TimeZone.getDefault().rawOffset)
                                val time: String = TimeUtils.millis2String(timeValue, "HH时mm分ss秒")
                                it.tvVideoTime.text = ("时长：" +time.replace("00时", "", false))
                                it.tvLearnPlan.visibility = View.GONE
                            }
                            100 -> {
                                val timeValue = itemLessonsDBModel.videoTime * 1000L - TimeZone.getDefault().rawOffset
                                val time: String = TimeUtils.millis2String(timeValue, "HH时mm分ss秒")
                                it.tvVideoTime.text = ("时长：" +time.replace("00时", "", false) + " ｜ ")
                                it.tvLearnPlan.visibility = View.VISIBLE
                                it.tvLearnPlan.text = "已学完"
                            }
                            else -> {
                                val timeValue = itemLessonsDBModel.videoTime * 1000L - TimeZone.getDefault().rawOffset
                                val time: String = TimeUtils.millis2String(timeValue, "HH时mm分ss秒")
                                it.tvVideoTime.text = ("时长：" +time.replace("00时", "", false) + " ｜ ")
                                it.tvLearnPlan.visibility = View.VISIBLE
                                it.tvLearnPlan.text = "已学" + itemLessonsDBModel.learnPlan + "%"
                            }
                        }
                    }
                }
                else -> {
                }
            }
            // Reads the flag through the public getter; in manager mode the marker's selected
            // state mirrors the lesson's isManagerSel.
            if (isManagerMode) {
                it.ivManagerSel.visibility = View.VISIBLE
                it.ivManagerSel.isSelected = itemLessonsDBModel.isManagerSel
            } else {
                it.ivManagerSel.visibility = View.GONE
            }
        }
    }

    /**
     * Read-only access to managerMode for callers; the field itself changes only through
     * setManagerMode.
     */
    val isManagerMode: Boolean
        get() = managerMode

    /**
     * Rebinds all rows, since the marker's visibility in every row depends on this flag.
     */
    fun setManagerMode(managerMode: Boolean) {
        this.managerMode = managerMode
        notifyDataSetChanged()
    }
}
