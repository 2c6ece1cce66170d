/*
 * Shows daily readings as a horizontal, one-page-at-a-time list and plays the selected entry's
 * audio through the model's ExoPlayer. Pages come from the presenter's loadCalendar; settling on a
 * page goes through selectItem, which updates the title and blurred background and then either
 * plays the entry or resets a locked card. A Handler ticks once a second to push the player
 * position into the adapter, and player state changes drive the play/pause icon, the duration and
 * a saved resume point for entry 0. A broadcast receiver pauses on noisy-audio events and resumes
 * after a headset or Bluetooth reconnect. onViewCreated must build the model and adapter before
 * onLazyInitView wires the player and list, and onDestroyView releases the player.
 */
package com.welvotia.ui.fragment.home.home

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.interfase.OnPopBtnListener
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.GsonUtils
import com.dy.common.util.JsonUtils
import com.dy.common.util.UrlConfigString
import com.dy.common.view.popup.TipPOP4
import com.welvotia.MyApplication
import com.welvotia.R
import com.welvotia.activity.MainActivity
import com.welvotia.adapter.home.EveryDayReadAdapter
import com.welvotia.databinding.FragmentEverydayReadBinding
import com.welvotia.helps.MediaPlayerHelp
import com.welvotia.model.home.EveryDayReadModel
import com.welvotia.ui.fragment.Mine.vip.OpenVIPFragment
import com.welvotia.ui.view.pop.EveryDayReadSharePop
import com.welvotia.util.AudioFocusManager
import com.welvotia.util.GlideUtils
import com.welvotia.util.QiNiuHex
import com.welvotia.util.SYDSAgentUtils
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import jp.wasabeef.glide.transformations.BlurTransformation
import java.util.HashMap

class EveryDayReadFragment : MVPDataBindBaseFragment<FragmentEverydayReadBinding, MainPresenter>() {
    /**
     * Created in onViewCreated and read by almost every other member. It holds the list, the
     * selected index (pitchOnPosition), the player and the paging flags, so all handlers rely on
     * onViewCreated having run.
     */
    private lateinit var everyDayReadModel: EveryDayReadModel
    private lateinit var everyDayReadAdapter: EveryDayReadAdapter
    /**
     * Null until initPlayerListeners builds it, which is why onDestroyView abandons focus through
     * a safe call.
     */
    private var audioFocusManager: AudioFocusManager? = null
    /**
     * Set by selectItem only when entry 0 is selected, and consumed once at the next STATE_READY
     * to seek to the saved progress for that day.
     */
    private var restorePending: Boolean = false
    var sharePop: EveryDayReadSharePop? = null
    /**
     * Guards registerReceiver and unregisterReceiver so each happens at most once per view, even
     * if registration threw.
     */
    private var receiverRegistered = false
    /**
     * The last 10-second bucket sent to dotPoint. A bucket is only reported again after a
     * different bucket has come in between.
     */
    private var lastDotPoint = 0
    override fun getStatusBarView(): View {
        return dataBinding.topView
    }

    override fun getLayoutId3(): Int {
        // RxBus registration happens when the layout id is requested, so the @Subscribe handlers
        // below stay live until unregisterRxBus in onDestroyView.
        registerRxBus()
        return R.layout.fragment_everyday_read
    }


    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    companion object {
        fun newInstance(): EveryDayReadFragment {
            val args = Bundle()
            val fragment = EveryDayReadFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @Subscribe(tags = [Tag(value = "paySuccessful_KEY")])
    fun paySuccessful_KEY(url: String?) {
        (0 until everyDayReadModel.everyDayReadList.size).forEach { i ->
            everyDayReadModel.everyDayReadList[i].isLock = 0
        }
        everyDayReadAdapter.notifyDataSetChanged()
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, bundle: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, bundle)
        // Result 82000 carries a replacement list as JSON under "everyDayReadList" plus a
        // "position". Playback is halted first so the old audio does not run on after the list it
        // belongs to has been swapped. A null bundle gives position 0.
        if (requestCode == 82000 && resultCode == Activity.RESULT_OK) {
            pauseOrStopPlayer()
            everyDayReadModel.everyDayReadList.clear()
            everyDayReadModel.everyDayReadList.addAll(GsonUtils.fromJsonList(bundle?.getString("everyDayReadList"), EveryDayReadModel.EveryDayReadBean::class.java))
            everyDayReadAdapter.notifyDataSetChanged()
            val i = bundle?.getInt("position") ?: 0
            dataBinding.rvEveryDay.scrollToPosition(i)
            selectItem(i)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        everyDayReadModel = EveryDayReadModel(_mActivity)
        // The adapter receives the model's own list instance, so appends to
        // everyDayReadModel.everyDayReadList appear after a notify. The callback lets an item
        // switch horizontal paging on or off.
        everyDayReadAdapter = EveryDayReadAdapter(everyDayReadModel.everyDayReadList) { canScroll ->
            setCanScroll(canScroll)
        }
        // 注册耳机/蓝牙/网络变化接收器，实现拔耳机暂停、耳机重新连接后恢复播放
        if (!receiverRegistered) {
            // If registration throws, receiverRegistered stays false and onDestroyView skips
            // unregistering.
            try {
                val filter = IntentFilter().apply {
                    addAction(Intent.ACTION_HEADSET_PLUG)
                    addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
                    addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                    addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                }
                _mActivity.registerReceiver(receiver, filter)
                receiverRegistered = true
            } catch (e: Exception) {
                // 忽略注册异常
            }
        }
    }

    fun setCanScroll(canScroll: Boolean) {
        // Read by the layout manager's canScrollHorizontally, so false freezes swiping between
        // pages until it is set back to true.
        this.canScroll = canScroll
    }

    fun getCanScroll(): Boolean {
        return canScroll
    }

    private var canScroll = true

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Order matters: other audio is paused and the player listener is attached before loadData
        // can call selectItem and start playback. The adapter is also attached before data
        // arrives.
        releaseAudioHelper()
        initPlayerListeners()
        initViewPager()
        dataBinding.flToady.setOnClickListener { onScrollTopClick(it) }
        dataBinding.flBack.setOnClickListener { onBackClick(it) }
        dataBinding.flShare.setOnClickListener { onShareClick(it) }
        loadData()
    }


    fun onBackClick(view: View) {
        pop()
    }

    fun onShareClick(view: View) {
        // Uses the selected entry (pitchOnPosition) for the share popup and the analytics report.
        // The empty check prevents an index error before the first page has loaded.
        if (everyDayReadModel.everyDayReadList.isEmpty()) {
            return
        }
        val backgroundUrl = everyDayReadModel.everyDayReadList[everyDayReadModel.pitchOnPosition].image
        val shareImage = everyDayReadModel.everyDayReadList[everyDayReadModel.pitchOnPosition].qrcode
        val readingId = everyDayReadModel.everyDayReadList[everyDayReadModel.pitchOnPosition].id
        sharePop = EveryDayReadSharePop(_mActivity, readingId, backgroundUrl, shareImage)
        sharePop?.showPopupWindow()

        // 埋点：晨读分享按钮点击
        val reportParams: HashMap<String, Any> = hashMapOf()
        reportParams["reading_Id"] = everyDayReadModel.everyDayReadList[everyDayReadModel.pitchOnPosition].id
        SYDSAgentUtils.report("APP_Daily_Reading_Share_Button_Click", reportParams)
    }

    private fun initViewPager() {
        val linearLayoutManager: LinearLayoutManager =
            object : LinearLayoutManager(_mActivity, HORIZONTAL, true) {
                override fun canScrollHorizontally(): Boolean {
                    return getCanScroll()
                }
            }
        dataBinding.rvEveryDay.layoutManager = linearLayoutManager
        dataBinding.rvEveryDay.adapter = everyDayReadAdapter
        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(dataBinding.rvEveryDay)
        // No item animations run, which affects the payload updates sent every second for the
        // current card.
        dataBinding.rvEveryDay.itemAnimator = null
        dataBinding.rvEveryDay.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Selection happens only after the snap settles (SCROLL_STATE_IDLE), so a drag
                // across pages triggers one selectItem, not one per item passed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val snapView: View = pagerSnapHelper.findSnapView(linearLayoutManager)
                        ?: return
                    val position = linearLayoutManager.getPosition(snapView)
                    if (everyDayReadModel.pitchOnPosition != position) {
                        selectItem(position)
                        //在最后一项加载下一页数据
                        if (position == everyDayReadModel.everyDayReadList.size - 1 && !everyDayReadModel.preloading) {
                            everyDayReadModel.lastReadingDate = everyDayReadModel.everyDayReadList[position].readDate
                            everyDayReadModel.preloading = true
                            loadNextPage()
                        }
                    }
                }
            }
        })
    }

    fun onScrollTopClick(view: View) {
        // scrollToPosition jumps without the settle that the scroll listener waits for, so the
        // selection is made directly.
        dataBinding.rvEveryDay.scrollToPosition(0)
        selectItem(0)
    }

    fun selectItem(position: Int) {
        // Expects position to be within the list, because it indexes everyDayReadList directly.
        // The "flToady" button is hidden only while entry 0 is shown.
        if (position == 0) {
            dataBinding.flToady.visibility = View.GONE
        } else {
            dataBinding.flToady.visibility = View.VISIBLE
        }
        // Cleared so that a later headset or Bluetooth reconnect does not resume audio that
        // belonged to the previously selected entry.
        everyDayReadModel.needRecoverPlay = false
        everyDayReadModel.pitchOnPosition = position
        // 同步顶部标题
        dataBinding.tvTitle.text = everyDayReadModel.everyDayReadList[position].title
        val imagePath = everyDayReadModel.everyDayReadList[position].background
        // 模糊背景图，以当前图片作为占位
        GlideUtils.displayUrlWithOptions(
            imagePath,
            dataBinding.ivImageBG,
            RequestOptions.bitmapTransform(BlurTransformation(10, 8))
                .placeholder(dataBinding.ivImageBG.drawable)
        )
        // Stops the progress ticks of the previous item before switching; onIsPlayingChanged
        // starts them again once the new audio plays.
        timeHandler.removeMessages(0)
        if (everyDayReadModel.everyDayReadList[position].isLock != 1) {
            //播放当前项
            playItem(position)
        } else {
            // For a locked entry (isLock == 1) nothing plays. The card is reset to its stored
            // length in ms; for example, appendixTime 300 gives payload "duration300000", followed
            // by the paused icon.
            everyDayReadModel.mPlayer.stop()
            everyDayReadAdapter.notifyItemChanged(
                everyDayReadModel.pitchOnPosition,
                "duration" + everyDayReadModel.everyDayReadList[everyDayReadModel.pitchOnPosition].appendixTime * 1000
            )
            everyDayReadAdapter.notifyItemChanged(everyDayReadModel.pitchOnPosition, "isPlaying0")
        }

        // Set after playItem has been called; the READY callback for the new item reads it and
        // does the restore seek.
        restorePending = position == 0
    }

    private fun playItem(position: Int) {
        // Stopping first halts the previous item before the new media is set.
        everyDayReadModel.mPlayer.stop()
        // 非 http 开头的地址需要先解密
        val rawAppendix = everyDayReadModel.everyDayReadList[position].appendix
        // Any appendix starting with "http" (https included) is used as-is. Any other value goes
        // through QiNiuHex.decryptDes with UrlConfigString.signKey, and the result is routed
        // through the app's proxy cache server URL.
        val decryptedUrl = if (rawAppendix.startsWith("http")) {
            rawAppendix
        } else {
            QiNiuHex.decryptDes(rawAppendix, UrlConfigString.signKey)
        }
        val mediaItem = MediaItem.fromUri(
            Uri.parse(
                MyApplication.getProxyCacheServer().getProxyUrl(decryptedUrl)
            )
        )
        everyDayReadModel.mPlayer.setMediaItem(mediaItem)
        everyDayReadModel.mPlayer.prepare()
        everyDayReadModel.mPlayer.play()
        // 埋点：今日晨读开始播放
        val startMap: HashMap<String, Any> = hashMapOf()
        // Every call reports a start event and a play count, so replaying after the end or after
        // an error counts again.
        startMap["reading_Id"] = everyDayReadModel.everyDayReadList[position].id
        SYDSAgentUtils.report("Daily_Reading_Start_Event", startMap)
        // 今日晨读播放量
        mPresenter.dailyReadingTotal(everyDayReadModel.everyDayReadList[position].id)
    }

    override fun showEmptyView() {
        dataBinding.llEmpty.visibility = View.VISIBLE
        dataBinding.rvEveryDay.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 处理反注册接收器的异常，避免未注册导致崩溃
        if (receiverRegistered) {
            try {
                _mActivity.unregisterReceiver(receiver)
                receiverRegistered = false
            } catch (e: Exception) {
            }
        }
        audioFocusManager?.abandonFocus()
        everyDayReadModel.mPlayer.stop()
        // After release the player cannot be reused, so a recreated view relies on onViewCreated
        // building a new model.
        everyDayReadModel.mPlayer.release()
        timeHandler.removeMessages(0)
        // removeCallbacksAndMessages(null) drops every pending message, so no progress tick
        // reaches a destroyed view.
        timeHandler.removeCallbacksAndMessages(null)
        unregisterRxBus()
    }

    // 暂停 MediaPlayerHelp 中正在播放的音频
    private fun releaseAudioHelper() {
        // Pauses playback in MediaPlayerHelp if it is playing and always reports its play
        // duration, so the two players do not sound at once.
        if (MediaPlayerHelp.getInstance(context) != null) {
            if (MediaPlayerHelp.getInstance(context).isPlaying) {
                MediaPlayerHelp.getInstance(context).pausePlayback()
            }
            MediaPlayerHelp.getInstance(context).reportPlayDuration()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Runs on every visibility change and assumes the host activity is MainActivity; the cast
        // throws otherwise.
        val mainActivity: MainActivity = _mActivity as MainActivity
        mainActivity.stopAudioService()
    }

    private fun loadData() {
        // The first page is requested with the model's starting lastReadingDate. Results are
        // appended, not replaced, and refresh only calls this while the list is empty.
        mPresenter.loadCalendar(everyDayReadModel.lastReadingDate, -1, null, { s ->
            val jsonArray = JsonUtils.parseArray(s)
            if(jsonArray != null && jsonArray.length() != 0){
                dataBinding.llEmpty.visibility = View.GONE
                dataBinding.rvEveryDay.visibility = View.VISIBLE
                everyDayReadModel.everyDayReadList.addAll(
                    GsonUtils.fromJsonList(jsonArray.toString(), EveryDayReadModel.EveryDayReadBean::class.java)
                )
                everyDayReadAdapter.notifyDataSetChanged()
                // With a single entry, position 0 is already the last one, and the scroll listener
                // never sees a new position. So the next page is fetched right away.
                if(everyDayReadModel.everyDayReadList.size == 1){
                    //第一次进入预加载数据
                    everyDayReadModel.lastReadingDate = everyDayReadModel.everyDayReadList[0].readDate
                    everyDayReadModel.preloading = true
                    loadNextPage()
                }
                selectItem(0)
            }else{
               // An empty array, a null parse result or a failed request all show the empty view.
               showEmptyView()
            }

        }, {
            showEmptyView()
        })
    }

    private fun loadNextPage() {
        mPresenter.loadCalendar(everyDayReadModel.lastReadingDate, -1, null, { s ->
            everyDayReadModel.preloading = false
            val jsonArray = JsonUtils.parseArray(s)
            if(jsonArray != null && jsonArray.length() != 0){
                everyDayReadModel.everyDayReadList.addAll(
                    GsonUtils.fromJsonList(jsonArray.toString(), EveryDayReadModel.EveryDayReadBean::class.java)
                )
                everyDayReadAdapter.notifyDataSetChanged()
            }
        }, {
            everyDayReadModel.preloading = false
        })
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            // Acts on pitchOnPosition, not the clicked position argument; with paging snapped
            // these normally match.
            R.id.ivPausePlay -> {
                //如果不是会员并且当前有锁
                if (everyDayReadModel.everyDayReadList[everyDayReadModel.pitchOnPosition].isLock == 1) {
                    val tipPOP4 = TipPOP4(_mActivity)
                    tipPOP4.setConfirmText("成为怡家人")
                    tipPOP4.setMessageText("成为怡家人，免费收听全部内容")
                    tipPOP4.setListener(object : OnPopBtnListener<Any?> {
                        override fun onConfirm(data: Any?) {
                            _mActivity.startFragment(OpenVIPFragment.newInstance("晚安日历列表"))
                        }

                        override fun cancel() {}
                    })
                    tipPOP4.showPopupWindow()
                } else {
                    if (everyDayReadModel.mPlayer.isPlaying) {
                        everyDayReadModel.mPlayer.pause()
                    } else {
                        // IDLE covers stop() after an error, after the end and after a locked
                        // entry; ENDED is included too. In those states the item has to be
                        // prepared again via playItem, while any other paused state just resumes.
                        if (everyDayReadModel.mPlayer.playbackState == Player.STATE_IDLE || everyDayReadModel.mPlayer.playbackState == Player.STATE_ENDED) {
                            playItem(everyDayReadModel.pitchOnPosition)
                        } else {
                            everyDayReadModel.mPlayer.play()
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Message what = 0 is the progress tick, and it is removed with removeMessages(0) wherever
     * ticking must stop.
     */
    private val timeHandler = TimeHandler()

    @SuppressLint("HandlerLeak")
    inner class TimeHandler : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                // Each tick sends currentPosition as payload "seekBarProgress<ms>" and reposts
                // itself 1000 ms later, looping until removeMessages(0).
                everyDayReadAdapter.notifyItemChanged(
                    everyDayReadModel.pitchOnPosition,
                    "seekBarProgress" + everyDayReadModel.mPlayer.currentPosition
                )
                timeHandler.sendEmptyMessageDelayed(0, 1000)
            }
        }
    }

    @Subscribe(tags = [Tag(value = "loginSuccessful_key")])
    fun refresh(code: Int?) {
        // After login, an empty list loads the first page. If the last loaded entry is selected,
        // the next page is fetched instead, since paging is only triggered by a settled scroll.
        if (everyDayReadModel.everyDayReadList.size == 0) {
            loadData()
        } else if(everyDayReadModel.everyDayReadList.size - 1 == everyDayReadModel.pitchOnPosition){
            loadNextPage()
        }
    }

    @Subscribe(tags = [Tag(value = "start_login")])
    fun startLoginPage(code: Int) {
        // Audio stops when the login page opens.
        everyDayReadModel.mPlayer.stop()
    }

    private fun initPlayerListeners() {
        everyDayReadModel.mPlayer.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                // Starts or stops the ticker and sends "isPlaying1" or "isPlaying0" to the
                // selected card to update its play/pause icon.
                if (isPlaying) {
                    timeHandler.sendEmptyMessage(0)
                    everyDayReadAdapter.notifyItemChanged(
                        everyDayReadModel.pitchOnPosition,
                        "isPlaying1"
                    )
                } else {
                    timeHandler.removeMessages(0)
                    everyDayReadAdapter.notifyItemChanged(
                        everyDayReadModel.pitchOnPosition,
                        "isPlaying0"
                    )

                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                timeHandler.removeMessages(0)
                // Stopping leaves the player IDLE, so the next play tap re-prepares the item
                // through playItem.
                everyDayReadModel.mPlayer.stop()
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    Player.STATE_READY -> {
                        // Progress buckets for dotPoint: for example, a duration of 245000 ms
                        // gives 245000 / 1000 / 10 = 24.
                        everyDayReadModel.maxPoint = (everyDayReadModel.mPlayer.duration / 1000 / 10).toInt()
                        everyDayReadAdapter.notifyItemChanged(
                            everyDayReadModel.pitchOnPosition,
                            "duration" + everyDayReadModel.mPlayer.duration
                        )
                        if (restorePending) {
                            // READY can fire again after buffering or a seek. Clearing the flag
                            // first makes the restore seek happen once per selection of entry 0.
                            restorePending = false
                            val sp = SPUtils.getInstance()
                            // The saved value has the form "readDate:ms", and the default " :0"
                            // splits into [" ", "0"]. The seek only happens when the date matches
                            // entry 0's readDate and ms > 0; otherwise the stored value is reset
                            // to the default.
                            val string = sp.getString("everyDayRead_today_progress", " :0")
                            val arr = string.split(":")
                            if (arr[0] == everyDayReadModel.everyDayReadList[0].readDate &&
                                arr[1].toLong() > 0
                            ) {
                                everyDayReadModel.mPlayer.seekTo(arr[1].toLong())
                            } else {
                                val sp = SPUtils.getInstance()
                                sp.put("everyDayRead_today_progress", " :0")
                            }
                        }
                    }
                    Player.STATE_ENDED -> {
                        // Stopping moves the player to IDLE, so the play button restarts from the
                        // beginning. The saved progress for entry 0 is cleared so the next visit
                        // does not resume at the end.
                        everyDayReadModel.mPlayer.stop()
                        if (everyDayReadModel.pitchOnPosition == 0) {
                            val sp = SPUtils.getInstance()
                            sp.put("everyDayRead_today_progress", " :0")
                        }
                    }
                    else -> {}
                }
            }
        })

        // item 子控件点击（播放/暂停）
        everyDayReadAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }

        everyDayReadAdapter.setSeekBarListener(object :
            EveryDayReadAdapter.OnEveryDayReadSeekBarListener {
            // Stops ticks while the user drags, so the ticker does not overwrite the seek bar
            // under the finger.
            override fun onSeekStarted() {
                timeHandler.removeMessages(0)
            }

            override fun onSeekStopped(progress: Long) {
                everyDayReadModel.mPlayer.seekTo(progress)
            }

            // For entry 0, each progress value is saved as "readDate:progress" for the READY
            // restore, and it is also fed into the 10-second analytics buckets.
            override fun onSeekProgress(progress: Int) {
                if(everyDayReadModel.pitchOnPosition == 0){
                    val sp = SPUtils.getInstance()
                    sp.put("everyDayRead_today_progress", "${everyDayReadModel.everyDayReadList[0].readDate}:$progress")
                }
                onPlayProgress(progress)
            }

        })

        // Every kind of focus loss pauses or stops playback. Gaining focus does nothing, so audio
        // never resumes on its own. Focus is requested once, when the listeners are set up.
        audioFocusManager = AudioFocusManager(_mActivity, object : AudioFocusManager.OnAudioManagerListener {
            override fun onAudioFocusLossTransient() {
                pauseOrStopPlayer()
            }

            override fun onAudioFocusLossTransientCanDuck() {
                pauseOrStopPlayer()
            }

            override fun onAudioFocusLoss() {
                pauseOrStopPlayer()
            }

            override fun onAudioFocusGain() {
            }

        })
        audioFocusManager?.requestFocus()
    }

    private fun pauseOrStopPlayer() {
        // In IDLE or BUFFERING there is nothing useful to hold, so the player is stopped and the
        // next play tap prepares the item again. Otherwise a pause keeps the position.
        if(everyDayReadModel.mPlayer.playbackState == Player.STATE_IDLE || everyDayReadModel.mPlayer.playbackState == Player.STATE_BUFFERING){
            everyDayReadModel.mPlayer.stop()
        }else{
            everyDayReadModel.mPlayer.pause()
        }
    }


    /**
     * 播放进度每跨过一个 10 秒区间打点一次
     */
    private fun onPlayProgress(progress: Int) {
        // Integer division into 10-second buckets: 25300 ms gives 2. Bucket 0 is never reported,
        // and a repeat of the last bucket is skipped.
        val pointNow = (progress / 1000 / 10)
        if (pointNow > 0 && lastDotPoint != pointNow) {
            lastDotPoint = pointNow
            everyDayReadModel.dotPoint(pointNow)
        }
    }


    // 耳机/网络变化广播接收器，处理拔耳机暂停与重新连接后恢复
    private var receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A noisy-audio event remembers whether audio was playing and then pauses it. A wired
            // headset plug with state 1 or a Bluetooth STATE_CONNECTED resumes only when that flag
            // is set, and clears it. Connectivity changes are received but ignored.
            when (intent?.action) {
                Intent.ACTION_HEADSET_PLUG -> {
                    // The default of 2 means an intent without a "state" extra is not treated as a
                    // plug-in.
                    val state = intent?.getIntExtra("state", 2)
                    if (state == 1) {
                        // 耳机插入
                        if (everyDayReadModel.needRecoverPlay) {
                            everyDayReadModel.needRecoverPlay = false
                            everyDayReadModel.mPlayer.play()
                        }
                    }
                }

                AudioManager.ACTION_AUDIO_BECOMING_NOISY -> {
                    // 拔出耳机或断开蓝牙
                    if(everyDayReadModel.mPlayer.isPlaying) {
                        everyDayReadModel.needRecoverPlay = true
                    }
                    pauseOrStopPlayer()
                }

                BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                    // 蓝牙连接状态变化
                    val state =
                        intent?.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)
                    if (state == BluetoothProfile.STATE_CONNECTED) {
                        if (everyDayReadModel.needRecoverPlay) {
                            everyDayReadModel.needRecoverPlay = false
                            everyDayReadModel.mPlayer.play()
                        }
                    }
                }

                ConnectivityManager.CONNECTIVITY_ACTION -> {
                }
            }
        }
    }
}
