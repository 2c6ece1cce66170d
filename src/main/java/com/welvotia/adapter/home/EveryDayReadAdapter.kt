/*
 * Binds extracurricular listening items to item_everyday_read pages and relays seek-bar
 * interaction to a listener. A full bind loads the background image and installs the seek-bar
 * listeners. Later updates arrive as string payloads, each a prefix followed by a value, and the
 * payload convert parses them to set progress, duration and the play/pause icon without reloading
 * the image. While a finger is on the seek-bar area, the canScrollHorizontal callback is told to
 * stop horizontal scrolling, and it is told to resume on release.
 */
package com.welvotia.adapter.home

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.common.util.DateUtils
import com.welvotia.R
import com.welvotia.databinding.ItemEverydayReadBinding
import com.welvotia.model.home.EveryDayReadModel.EveryDayReadBean
import com.welvotia.util.GlideUtils

/**
 * 课外听读适配器
 */
class EveryDayReadAdapter(data: List<EveryDayReadBean>, val canScrollHorizontal: (Boolean) -> Unit) :
    BaseQuickAdapter<EveryDayReadBean, BaseViewHolder>(R.layout.item_everyday_read, data as MutableList<EveryDayReadBean>) {
    /**
     * Shared by every row. The seek-bar callbacks read this field when each event fires, and calls
     * are skipped while it is null.
     */
    private var seekBarListener: OnEveryDayReadSeekBarListener? = null

    companion object

    interface OnEveryDayReadSeekBarListener {
        fun onSeekStarted()

        /**
         * Receives the bar's final position as a Long when the user lets go.
         */
        fun onSeekStopped(progress: Long)

        /**
         * Called only for progress changes made while no drag is in progress.
         */
        fun onSeekProgress(progress: Int)
    }

    /**
     * Registering ivPausePlay lets the base adapter report taps on it through its child click
     * listener.
     */
    init {
        //注册View 对应的ID
        addChildClickViewIds(R.id.ivPausePlay)
    }

    fun getSeekBarListener(): OnEveryDayReadSeekBarListener? {
        return seekBarListener
    }

    fun setSeekBarListener(seekBarListener: OnEveryDayReadSeekBarListener?) {
        this.seekBarListener = seekBarListener
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, i: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(
        baseViewHolder: BaseViewHolder,
        item: EveryDayReadBean,
        payloads: List<Any>
    ) {
        val binding = baseViewHolder.getBinding<ItemEverydayReadBinding>()
        binding?.let {
            // With no payloads there is nothing to apply.
            if (payloads.isEmpty()) return
            for (any in payloads) {
                // Payloads are matched by the prefix of their toString. For example,
                // "seekBarProgress1500" sets progress to 1500, and "duration90000" sets the max to
                // 90000 and shows it formatted. "isPlaying1" shows the pause icon, while any other
                // suffix shows the play icon. A non-numeric suffix on the first two throws
                // NumberFormatException.
                if (any.toString().startsWith("seekBarProgress")) {
                    it.seekBar.progress = any.toString().replace("seekBarProgress", "").toInt()
                }
                if (any.toString().startsWith("duration")) {
                    it.tvDuration.text = DateUtils.formatDuration(any.toString().replace("duration", "").toLong())
                    it.seekBar.max = any.toString().replace("duration", "").toInt()
                }
                if (any.toString().startsWith("isPlaying")) {
                    if ("1" == any.toString().replace("isPlaying", "")) {
                        it.ivPausePlay.setImageResource(R.mipmap.every_day_read_pause)
                    } else {
                        it.ivPausePlay.setImageResource(R.mipmap.every_day_read_play)
                    }
                }

                // Consumes every event on seekBarLayout and blocks horizontal scrolling on DOWN.
                // Scrolling is re-enabled on CANCEL as well as UP, so an interrupted gesture does
                // not leave it locked.
                it.seekBarLayout.setOnTouchListener { _: View?, event: MotionEvent? ->
                    when (event?.action) {
                        MotionEvent.ACTION_DOWN -> {
                            canScrollHorizontal(false)
                        }
                        MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                            canScrollHorizontal(true)
                        }
                        else -> {
                            //do nothing
                        }
                    }
                    true
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun convert(
        baseViewHolder: BaseViewHolder,
        item: EveryDayReadBean
    ) {
        val binding = baseViewHolder.getBinding<ItemEverydayReadBinding>()

        binding?.let {
            GlideUtils.displayUrl(item.background, it.ivContent)
            // Each bind installs a new listener, replacing the one a recycled holder had before.
            it.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // True between the start and end of a user drag. Changes during a drag update only
                // the label and are not forwarded as onSeekProgress.
                private var trackingTouch = false

                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // The elapsed label follows every change, whether it comes from the user or
                    // from a payload update.
                    it.tvProgress.text = DateUtils.formatDuration(progress.toLong())
                    if (!trackingTouch) {
                        if (seekBarListener != null) {
                            seekBarListener?.onSeekProgress(progress)
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    trackingTouch = true
                    if (seekBarListener != null) {
                        seekBarListener?.onSeekStarted()
                    }
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    trackingTouch = false
                    // A null seekBar falls back to position 0.
                    seekBarListener?.onSeekStopped((seekBar?.progress ?: 0).toLong())
                }
            })

            // Stops the parent from intercepting touches so it cannot take over the drag;
            // returning false still lets the SeekBar handle the event itself.
            it.seekBar.setOnTouchListener { view: View?, _: MotionEvent? ->
                val parent = view?.parent
                parent?.requestDisallowInterceptTouchEvent(true)
                false
            }
        }
    }
}
