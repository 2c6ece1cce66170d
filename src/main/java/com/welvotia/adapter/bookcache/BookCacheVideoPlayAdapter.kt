/*
 * Binds the lessons of a cached book, each a JSONObject, to playlist rows. Each row shows a type
 * icon, a type label with duration, and a highlight for the lesson being played. The lessonsType
 * string picks the icon, the label and whether a duration is shown. setPlayState stores the play
 * state and the selected position together and rebinds every row. Only the row whose layout
 * position equals selectedPosition reacts to the state.
 */
package com.welvotia.adapter.bookcache

import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.R
import com.welvotia.databinding.ItemBookCachePlayListBinding
import java.util.TimeZone
import org.json.JSONObject

class BookCacheVideoPlayAdapter(data: List<JSONObject?>) : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_book_cache_play_list, data as MutableList<JSONObject>?) {
    /**
     * Checked only for the selected row. 5 plays its animation, 6 keeps the animation visible but
     * paused, and other values draw the row as unselected.
     */
    var playState = 0
    /**
     * -1 matches no row until setPlayState is called.
     */
    private var selectedPosition = -1

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ItemBookCachePlayListBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, item: JSONObject) {
        val position = helper.layoutPosition
        val binding = helper.getBinding<ItemBookCachePlayListBinding>()
        binding?.let {
            //名称
            it.tvName.text = item.optString("name")

            //类型
            if (TextUtils.equals(item.getString("lessonsType"), "1")) {
                it.ivLessonsType.setImageResource(R.mipmap.detail_icon_video)
            } else if (TextUtils.equals(item.getString("lessonsType"), "2")) {
                it.ivLessonsType.setImageResource(R.drawable.detail_icon5)
            } else {
                it.ivLessonsType.setImageResource(R.mipmap.detail_icon_audio)
            }

            //时长
            val time: String =
                    if (!TextUtils.equals(item.getString("lessonsType"), "2")) {
                        // Converts seconds to milliseconds, minus the zone's raw offset, so the
                        // local-time format prints the duration. With the pattern's leading space,
                        // 65 seconds gives " 00时01分05秒", which is trimmed to " 01分05秒".
                        val timeValue = item.getLong("videoTime") * 1000 - TimeZone.getDefault().rawOffset
                        val timeLong =  TimeUtils.millis2String(timeValue, " HH时mm分ss秒");
                        timeLong.replace("00时", "", false)
                    } else {
                        ""
                    }

            //类型
            val label = if (TextUtils.equals(item.getString("lessonsType"), "1")) {
                "视频"
            } else if (TextUtils.equals(item.getString("lessonsType"), "2")) {
                "图文"
            } else {
                "音频"
            }
            // Type 2 has no time, so its line ends at the separator.
            it.tvLessonsInfo.text = "$label  | $time"

            // Unselected rows always reset to the plain colour with the animation hidden, which
            // clears a recycled holder that was highlighted before.
            if (selectedPosition == helper.layoutPosition) {
                when (playState) {
                    5 -> {
                        it.playingAnim.visibility = View.VISIBLE
                        it.playingAnim.playAnimation()
                        it.tvName.setTextColor(context.resources.getColor(R.color.color_ff8200))
                    }
                    6 -> {
                        it.playingAnim.visibility = View.VISIBLE
                        it.playingAnim.pauseAnimation()
                        it.tvName.setTextColor(context.resources.getColor(R.color.color_ff8200))
                    }
                    else -> {
                        it.playingAnim.visibility = View.GONE
                        it.tvName.setTextColor(context.resources.getColor(R.color.color_222222))
                    }
                }
            } else {
                it.playingAnim.visibility = View.GONE
                it.tvName.setTextColor(context.resources.getColor(R.color.color_222222))
            }
        }

    }

    fun setPlayState(playState: Int, selectedPosition: Int) {
        this.playState = playState
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }
}
