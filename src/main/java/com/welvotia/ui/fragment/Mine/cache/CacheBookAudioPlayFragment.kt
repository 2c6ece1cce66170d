/*
 * Plays one audio lesson from the local lesson table through a bound music service. The screen
 * shows the cover, a blurred backdrop, the title and a draggable progress bar with a time thumb,
 * plus controls for play/pause, 15-second skips, previous/next lesson, the playlist and speed.
 * onLazyInitView reads courseNo and lessonsNo, loads the book and lesson from BookCacheDBManager,
 * starts a HandlerThread and binds the service, and 200 ms later calls refreshLesson, which
 * reloads the playlist and runs startPlay. Progress is polled by progressRunnable on the thread
 * handler, which relays numbered messages to uiHandler on the main thread. Both handlers, the
 * service binder and the seek flags live in the companion object, so every instance shares them.
 * Play/pause, the skip buttons and startPlay first ask showAllSwitchDialog whether the course may
 * play, and while audio moves reportStudyPoints records one point per 10-second bucket.
 */
package com.welvotia.ui.fragment.Mine.cache

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Message
import android.os.RemoteException
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dy.common.db.LessonsDBModelDao
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.interfase.OnPopBtnListener
import com.dy.common.model.book.BookDBModel
import com.dy.common.model.book.CacheDotDBModel
import com.dy.common.model.book.ErrorDotDBModel
import com.dy.common.model.book.LessonsDBModel
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.Config
import com.dy.common.util.DateUtils
import com.dy.common.util.JsonUtils
import com.dy.common.util.ToastUtils
import com.dy.common.util.UserSPUtils
import com.dy.common.view.popup.MusicPopup
import com.dy.common.view.popup.TipPOP
import com.welvotia.MyApplication
import com.welvotia.R
import com.welvotia.activity.MainActivity
import com.welvotia.activity.manager.FloatAudioPlayerViewManager
import com.welvotia.databinding.FragmentCacheBookAudioPlayBinding
import com.welvotia.helps.IMusicAidlImpl
import com.welvotia.helps.MediaPlayerHelp
import com.welvotia.helps.NotificationHelp
import com.welvotia.helps.OnMeidaPlayerHelperListener
import com.welvotia.model.MusicModel
import com.welvotia.services.MusicService
import com.welvotia.ui.fragment.Mine.vip.OpenVIPFragment
import com.welvotia.ui.fragment.home.ConfirmFragment
import com.welvotia.ui.video.popup.MusicPlayerListPOP
import com.welvotia.ui.video.popup.Speed1POP
import com.welvotia.util.BookCacheDBManager
import com.welvotia.util.DownLoadBookManager
import com.welvotia.util.GlideUtils
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import jp.wasabeef.glide.transformations.BlurTransformation
import org.greenrobot.greendao.query.WhereCondition
import org.json.JSONException
import org.json.JSONObject
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Create it through newInstance so courseNo and lessonsNo are in the arguments; onLazyInitView
 * leaves the screen when no lesson JSON exists for that pair.
 */
class CacheBookAudioPlayFragment : MVPDataBindBaseFragment<FragmentCacheBookAudioPlayBinding, MainPresenter>() {

    /**
     * courseNo doubles as the book id in every DB query here and is parsed with toLong when points
     * are written, so it must hold digits for reportStudyPoints to store anything.
     */
    var courseNo = ""
    /**
     * Previous/next change lessonsNo and then reload currentLesson for it before calling
     * refreshLesson.
     */
    var lessonsNo = ""
    /**
     * refreshLesson stores this JSON's "lessonsNo" in SPUtils, and its "videoTime" (in seconds)
     * gives the thumb's total time until the service reports a duration.
     */
    var currentLessonJson: JSONObject? = JSONObject()
    var currentLesson: LessonsDBModel? = null
    var book: BookDBModel? = null
    /**
     * Kept in DB sort order and refilled by loadPlaylistFromDb on every refreshLesson;
     * previous/next find the current position by matching "lessonsNo".
     */
    var lessonJsonList: ArrayList<JSONObject>? = ArrayList()
    var playerListPop: MusicPlayerListPOP? = null
    /**
     * Its looper backs threadHandler; it is started in onLazyInitView and quit in onDestroyView.
     */
    private var seekBarThread: HandlerThread? = null
    private var speedPop: Speed1POP? = null
    /**
     * startPlay builds a new one for each lesson, and playAudio passes its cachePath to the
     * service.
     */
    var musicModel: MusicModel? = null
    /**
     * Kept so onDestroyView can unbind the same connection that bindMusicService bound.
     */
    private var serviceConnection: ServiceConnection? = null
    /**
     * Read once from SPUtils with a default of 1.0; setPlaybackSpeed changes only this field, and
     * startPlay reapplies it to the service after each lesson starts.
     */
    private var playbackSpeed = SPUtils.getInstance().getFloat(Config.playSpeedKey, 1.0f)

    /**
     * Companion state is static, so a second instance replaces the first one's handlers and
     * runnable; HandlerCallback, a nested class with no outer reference, reads them from here.
     */
    companion object {
        private var threadHandler: Handler? = null
        private var uiHandler: Handler? = null
        private var musicService: IMusicAidlImpl? = null
        private var progressRunnable: Runnable? = null
        // isSeeking is set when a drag begins and keeps the polling loop from pushing UI updates;
        // seekToPosition and message 6 clear it.
        private var isSeeking = false
        // isTracking is true only while a finger is on the seek bar; while it is set,
        // onProgressChanged takes the time from the bar instead of the service.
        private var isTracking = false
        // Holds the last 10-second bucket reported; because it is static, it carries over between
        // lessons and fragment instances.
        private var lastDotSecond = 0

        // The factory shown that fills the two arguments onLazyInitView reads.
        fun newInstance(courseNo: String, lessonsNo: String): CacheBookAudioPlayFragment {
            val args = Bundle().apply {
                putString("courseNo", courseNo)
                putString("lessonsNo", lessonsNo)
            }
            val fragment = CacheBookAudioPlayFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createPresenter(): MainPresenter? {
        return MainPresenter(this)
    }

    /**
     * Registers on the RxBus each time the layout id is requested; onDestroyView unregisters.
     */
    override fun getLayoutId3(): Int {
        registerRxBus()
        return R.layout.fragment_cache_book_audio_play
    }

    override fun getStatusBarView(): View? {
        return null
    }

    /**
     * Tears down the bus registration, the service binding and then the polling thread; quitSafely
     * runs messages already due but drops delayed ones such as a reposted progressRunnable.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unregisterRxBus()
        if (serviceConnection != null && activity != null) {
            activity?.unbindService(serviceConnection!!)
        }
        seekBarThread?.quitSafely()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        hideMainActivityTab()
        courseNo = arguments?.getString("courseNo") ?: ""
        lessonsNo = arguments?.getString("lessonsNo") ?: ""
        // The speed of u serves as the play-state flag throughout this file: -1f means paused and
        // 1f means playing. It starts paused.
        dataBinding.u.speed = -1f
        book = BookCacheDBManager.getBook(courseNo)
        currentLesson = BookCacheDBManager.getLessonByBook(courseNo, lessonsNo)
        // Without a lesson JSON nothing can play, so a toast is shown and the screen pops itself
        // before any handler or service is set up.
        if (currentLesson?.getLessonJson() == null) {
            ToastUtils.showShortToast("播放列表为空")
            popFragment()
            return
        }
        // JSONObject throws if the stored text is not valid JSON; the same text is parsed again
        // below for the studied check.
        currentLessonJson = JSONObject(currentLesson?.lessonJson)
        playerListPop = MusicPlayerListPOP(_mActivity)
        FloatAudioPlayerViewManager.hideView()

        // 图片加载
        val url: Any = if (TextUtils.isEmpty(book?.bookCover)) {
            ""
        } else {
            GlideUrl(
                book?.bookCover,
                LazyHeaders.Builder()
                    .addHeader("Referer", "https://media.example")
                    .build()
            )
        }
        Glide.with(_mActivity)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(false)
            .dontAnimate()
            .listener(object : RequestListener<Drawable> {
                // Returning false lets Glide still place the drawable into d; the call here only
                // resumes a postponed enter transition once the image is ready.
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    _mActivity.supportStartPostponedEnterTransition()
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Failure is left to Glide's default handling, and the postponed transition is
                    // not resumed from here.
                    return false
                }
            })
            .into(dataBinding.d)

        // 背景高斯模糊
        GlideUtils.displayUrlWithOptions(book?.bookCover, dataBinding.e, RequestOptions.bitmapTransform(
            BlurTransformation(10, 8)).placeholder(dataBinding.e.drawable))

        // 是否学习标记
        val text = if (JsonUtils.isStudied(JSONObject(currentLesson?.lessonJson))) {
            // For a studied lesson, the flag layout gets its bottom margin, is rendered to a
            // bitmap and appended as an image span after the book name and a space.
            val view = LayoutInflater.from(_mActivity).inflate(R.layout.item_studyflag, null)
            val layoutParams = view.findViewById<View>(R.id.tvStudyFlag)!!.layoutParams as RelativeLayout.LayoutParams
            layoutParams.bottomMargin = _mActivity.resources.getDimensionPixelSize(R.dimen.dp_6)
            view.layoutParams = layoutParams
            SpanUtils()
                .append(book?.bookName?:"")
                .append(" ")
                .appendImage(ImageUtils.view2Bitmap(view))
                .create()
        } else {
            SpanUtils()
                .append(book?.bookName?:"")
                .append(" ")
                .create()
        }
        dataBinding.D.text = text

        // 当前在播什么
        if (currentLesson?.lessonsName != null) {
            dataBinding.C.text = currentLesson?.lessonsName
            dataBinding.C.visibility = View.VISIBLE
        }

        // 不断获取播放进度
        seekBarThread = HandlerThread("seekBarHandler")
        // The thread must be started before its looper is read; if the looper is null,
        // threadHandler stays null and every threadHandler?. call in this file does nothing.
        seekBarThread?.start()
        val looper = seekBarThread?.looper
        threadHandler = if (looper != null) {
            Handler(looper, HandlerCallback())
        } else {
            null
        }
        // Main-thread handler that receives 3, 4 and 5 from HandlerCallback; exceptions from the
        // service or views are printed and not passed on.
        uiHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                try {
                    when (msg.what) {
                        // 播放完成：暂停并同步进度条
                        4 -> {
                            // On completion u is set to paused unless it is animating, the service
                            // pauses, and the bar is set from position over duration; e.g. 118000
                            // of 120000 ms with max 1000 gives 983.
                            if (musicService == null) return
                            if (dataBinding.u.speed == 1f && !dataBinding.u.isAnimating) {
                                dataBinding.u.progress = 0f
                                dataBinding.u.speed = -1f
                            }
                            musicService?.pause()
                            dataBinding.v.progress = (musicService!!.currentPosition
                                * dataBinding.v.max / musicService!!.duration).toInt()
                        }
                        // 播放中：同步封面动画并刷新进度条
                        3 -> {
                            // The cover switches to playing only when it is paused and idle, no
                            // drag is active and the service reports playing; the bar refreshes in
                            // every case.
                            if (musicService != null && !isSeeking && dataBinding.u.speed == -1f && !dataBinding.u.isAnimating) {
                                if (musicService?.isPlaying == true) {
                                    dataBinding.u.setMaxProgress(1f)
                                    dataBinding.u.progress = 1f
                                    dataBinding.u.speed = 1f
                                }
                            }
                            updateProgressBar()
                        }
                        5 -> {
                            // Fills the bar to its max; this is reached only through
                            // HandlerCallback's message 5.
                            dataBinding.v.progress = dataBinding.v.max
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Runs on the seek-bar thread and does nothing unless the service is playing, so the loop
        // stops with playback and restarts on message 3 or 6 from onPrepared, playAudio or
        // seekToPosition.
        progressRunnable = object : Runnable {
            override fun run() {
                try {
                    if (musicService != null && musicService!!.isPlaying) {
                        // During a drag or cover animation the pending run is removed and message
                        // 6 asks HandlerCallback to run it again at once, without a UI update.
                        if (isSeeking || dataBinding.u.isAnimating) {
                            if (musicService!!.isPlaying) {
                                threadHandler?.removeCallbacks(this)
                                threadHandler?.sendEmptyMessage(6)
                            } else {
                                threadHandler?.sendEmptyMessage(1)
                            }
                        } else {
                            // In the normal case, message 3 makes HandlerCallback update the UI
                            // and schedule the next run 1000 ms later.
                            threadHandler?.sendEmptyMessage(3)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Binding is asynchronous, so when refreshLesson runs 200 ms later musicService may still
        // be null or an earlier instance's binder; the ?. calls there are skipped while it is
        // null.
        bindMusicService()
        Handler().postDelayed({ refreshLesson() }, 200)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        dataBinding.c.setOnClickListener { popFragment() }
        // Does nothing while g is visible; playAudio hides g. In the playing state the service
        // pauses at once; otherwise resume is posted 200 ms later while the animation starts now.
        dataBinding.y.setOnClickListener { v ->
            if (!showAllSwitchDialog(currentLessonJson)) {
                if (dataBinding.g.visibility == View.VISIBLE) return@setOnClickListener
                if (dataBinding.u.speed == 1f) {
                    if (musicService?.isPlaying == true) {
                        musicService?.pause()
                    }
                    dataBinding.w.visibility = View.GONE
                    dataBinding.u.speed = -1f
                    dataBinding.u.playAnimation()
                } else {
                    dataBinding.u.setMinAndMaxProgress(0f, 1f)
                    if (musicService?.isPlaying != true) {
                        uiHandler?.postDelayed({
                            if (musicService != null) {
                                musicService!!.resume()
                            }
                        }, 200)
                    }
                    dataBinding.u.speed = 1f
                    dataBinding.u.playAnimation()
                }
            }
        }
        // Rewinds 15000 ms from the current position; when paused no polling runs, so the bar is
        // refreshed directly.
        dataBinding.m.setOnClickListener { v ->
            if (!showAllSwitchDialog(currentLessonJson)) {
                musicService?.seekTo(musicService!!.currentPosition - 15000)
                if (musicService != null && !musicService!!.isPlaying) {
                    updateProgressBar()
                }
            }
        }
        // Skips forward 15000 ms, capped at the duration: at 110000 of 120000 ms it seeks to
        // 120000.
        dataBinding.l.setOnClickListener { v ->
            if (!showAllSwitchDialog(currentLessonJson)) {
                musicService?.seekTo(
                    if (musicService!!.currentPosition + 15000
                        > musicService!!.duration
                    ) musicService!!.duration else musicService!!.currentPosition + 15000
                )
                if (musicService != null && !musicService!!.isPlaying) {
                    updateProgressBar()
                }
            }
        }
        // The scan keeps the last index whose "lessonsNo" matches. If the current lesson is first
        // or not found, index stays 0 and a toast is shown; with 3 lessons and the current one at
        // 2, lesson 1 is loaded.
        dataBinding.i.setOnClickListener { v ->
            if (lessonJsonList?.isEmpty() == true) {
                return@setOnClickListener
            }
            var index = 0
            run {
                var i = 0
                val size = lessonJsonList?.size
                while (i < size!!) {
                    if (lessonJsonList?.get(i)?.optString("lessonsNo") == lessonsNo) {
                        index = i
                    }
                    i++
                }
            }
            // Switching lessons resets u to paused, reloads currentLesson for the new lessonsNo
            // and plays it through refreshLesson.
            if (index in 1..lessonJsonList?.lastIndex!!) {
                index--
                currentLessonJson = lessonJsonList?.get(index)
                lessonsNo = currentLessonJson?.optString("lessonsNo") ?: ""
                dataBinding.u.speed = -1f
                currentLesson = BookCacheDBManager.getLessonByBook(courseNo, lessonsNo)
                refreshLesson()
            } else {
                ToastUtils.showShortToast("没有上一节了~")
            }
        }
        dataBinding.h.setOnClickListener { v -> playNextLesson() }
        // The item listener is set again each time the list opens and acts only when
        // "audio_service_isCache" is true. Type "3" replaces this screen with a new audio screen,
        // type "1" with a video screen, and other types do nothing.
        dataBinding.q.setOnClickListener { v ->
            playerListPop?.setOnItemClickListener { data, position ->
                try {
                    if (SPUtils.getInstance().getBoolean("audio_service_isCache")) {
                        val json = data[position] as JSONObject
                        if ("3" == (data[position] as JSONObject).getString("lessonsType")) {
                            popFragment()
                            val courseNo = json.getString("courseNo")
                            val lessonNo = (data[position] as JSONObject).optString("lessonsNo")
                            startFragment(newInstance(courseNo, lessonNo))
                        } else if ("1" == (data[position] as JSONObject).getString("lessonsType")) {
                            popFragment()
                            val courseNo1 = json.getString("courseNo")
                            val lessonNo1 = (data[position] as JSONObject).optString("lessonsNo")
                            startFragment(CacheBookVideoPlayFragment.newInstance(courseNo1,
                                lessonNo1))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            playerListPop?.A0()
        }
        // The speed popup is built on first use and reused; its listener sends each choice to
        // setPlaybackSpeed.
        dataBinding.s.setOnClickListener { v ->
            if (speedPop == null) {
                speedPop = Speed1POP(_mActivity)
                speedPop?.setSpeedChangeListener { speed: Float -> setPlaybackSpeed(speed) }
            }
            speedPop?.A0()
        }
    }

    /**
     * 启动并绑定音乐服务
     */
    private fun bindMusicService() {
        // startService keeps the service running apart from the binding; bindService then delivers
        // the binder to onServiceConnected.
        val intent = Intent(_mActivity, MusicService::class.java)
        _mActivity.startService(intent)
        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
                try {
                    // The cast needs the service to return an IMusicAidlImpl in this process; a
                    // failed cast is caught and printed, and musicService is left unchanged.
                    musicService = iBinder as IMusicAidlImpl
                    // The loading callback shows w while loading and hides it afterwards.
                    musicService?.setLoadingListener { loading ->
                        try {
                            if (loading) {
                                dataBinding.w.visibility = View.VISIBLE
                            } else {
                                dataBinding.w.visibility = View.GONE
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    musicService?.setPlayerListener(object :
                        OnMeidaPlayerHelperListener {
                        override fun onBufferingUpdate(iMediaPlayer: IMediaPlayer, percent: Int) {
                            dataBinding.v.secondaryProgress = percent
                        }

                        // Completion goes through the thread handler as 4, so polling is cancelled
                        // before the UI pauses.
                        override fun onCompletion(mp: IMediaPlayer) {
                            threadHandler?.sendEmptyMessage(4)
                        }

                        // Removing any pending poll before sending 3 means a new lesson does not
                        // leave a second pending run. The notification uses the helper's current
                        // music JSON and falls back to currentLessonJson if that throws.
                        override fun onPrepared(mp: IMediaPlayer) {
                            try {
                                if (progressRunnable != null) {
                                    threadHandler?.removeCallbacks(progressRunnable!!)
                                }
                                threadHandler?.sendEmptyMessage(3)
                                NotificationHelp.showNotification(
                                    MediaPlayerHelp.getInstance(activity)
                                        .currentMusic.getJsonObject(),
                                    MediaPlayerHelp.getInstance(activity).service
                                )
                            } catch (e: Exception) {
                                NotificationHelp.showNotification(
                                    currentLessonJson.toString(),
                                    MediaPlayerHelp.getInstance(activity)?.service
                                )
                                e.printStackTrace()
                            }
                        }

                        override fun onSeekComplete(mp: IMediaPlayer) {}
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A disconnect leaves musicService as it was.
            override fun onServiceDisconnected(componentName: ComponentName) {}
        }
        // BIND_AUTO_CREATE creates the service if needed; the stored connection is what
        // onDestroyView unbinds.
        _mActivity.bindService(intent, serviceConnection!!, Context.BIND_AUTO_CREATE)
    }

    /**
     * 初始化滑动条
     */
    private fun initSeekBar() {
        // item_thumb is drawn to a bitmap and set as the thumb again each time its text changes,
        // because the bitmap drawable is a snapshot that does not follow later text edits.
        val view = LayoutInflater.from(_mActivity).inflate(R.layout.item_thumb, null)
        dataBinding.v.thumb = ImageUtils.bitmap2Drawable(ImageUtils.view2Bitmap(view))
        val tvThumb = view.findViewById<TextView>(R.id.tvThumb)!!
        try {
            if (currentLessonJson != null) {
                // Before the service knows the duration, the total comes from "videoTime" in
                // seconds; e.g. 125 becomes 125000 ms for formatDuration.
                tvThumb.text = "00:00 / " + DateUtils.formatDuration(currentLessonJson!!.getLong("videoTime") * 1000)
                dataBinding.v.thumb = ImageUtils.bitmap2Drawable(ImageUtils.view2Bitmap(view))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dataBinding.v.setPadding(0, 0, 0, 0)
        dataBinding.v.thumbOffset = 0
        // The thumb offset grows linearly from 0 to dp_90 as playback goes from start to end.
        val thumbMaxOffset = _mActivity.resources.getDimensionPixelOffset(R.dimen.dp_90)
        val outLocation = IntArray(2)
        // One popup per setup, shown only during user drags to display the time above the bar.
        val musicPopup = MusicPopup(_mActivity)
        dataBinding.v.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                var tempRatio: Float
                try {
                    // A zero duration means the media isn't ready; the thumb falls back to the
                    // JSON time and the method returns before reportStudyPoints.
                    if (musicService!!.duration == 0L) {
                        try {
                            if (currentLessonJson != null) {
                                tvThumb.text = "00:00 / " + DateUtils.formatDuration(
                                    currentLessonJson!!.getLong("videoTime") * 1000
                                )
                                dataBinding.v.thumb = ImageUtils.bitmap2Drawable(ImageUtils.view2Bitmap(view))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return
                    }
                    // Service-driven updates take the ratio from position over duration and cap
                    // the shown position at the duration. User drags use the bar's own progress;
                    // e.g. 250 of 1000 on a 120000 ms track shows 30000 ms.
                    if (!fromUser && !isTracking) {
                        tempRatio =
                            musicService!!.currentPosition.toFloat() / musicService!!.duration
                        tvThumb.text =StringBuilder()
                            .append(DateUtils.formatDuration(
                                        if (musicService!!.currentPosition > musicService!!.duration) {
                                            musicService!!.duration
                                        } else {
                                            musicService!!.currentPosition
                                        }
                                    )
                            )
                            .append(" / ")
                            .append(DateUtils.formatDuration(musicService!!.duration)).toString()
                    } else {
                        tempRatio = progress.toFloat() / seekBar.max
                        tvThumb.text =StringBuilder()
                            .append(DateUtils.formatDuration((progress.toFloat() / seekBar.max * (musicService?.duration ?: 0L)).toLong()))
                            .append(" / ")
                            .append(DateUtils.formatDuration(musicService?.duration ?: 0L))
                            .toString()
                    }
                    dataBinding.v.thumb = ImageUtils.bitmap2Drawable(ImageUtils.view2Bitmap(view))
                    // A ratio of 0.5 sets the offset to half of dp_90, and any ratio of 1 or above
                    // uses the full dp_90.
                    dataBinding.v.thumbOffset = if (tempRatio >= 1) thumbMaxOffset else (thumbMaxOffset * tempRatio).toInt()
                    if (fromUser) {
                        dataBinding.v.getLocationOnScreen(outLocation)
                        // The popup's x is the ratio times dp_205 plus dp_32, and its y comes from
                        // the bar's screen position. It is first shown dp_30 above the bar, then
                        // update moves it to dp_50 above at a size of dp_107 by dp_30.
                        val pos: Float = if (tempRatio >= 1) {
                            (_mActivity.resources.getDimensionPixelSize(R.dimen.dp_205)
                                + _mActivity.resources.getDimensionPixelSize(R.dimen.dp_32)).toFloat()
                        } else {
                            tempRatio * _mActivity.resources
                                .getDimensionPixelSize(R.dimen.dp_205) + _mActivity.resources
                                .getDimensionPixelSize(R.dimen.dp_32)
                        }
                        if (!musicPopup.isShowing) {
                            musicPopup.showPopupWindow(pos.toInt(), outLocation[1] - _mActivity.resources.getDimensionPixelSize(R.dimen.dp_30))
                        }
                        musicPopup.update(pos.toInt(),
                            outLocation[1] - _mActivity.resources.getDimensionPixelSize(R.dimen.dp_50),
                            _mActivity.resources.getDimensionPixelSize(R.dimen.dp_107),
                            _mActivity.resources.getDimensionPixelSize(R.dimen.dp_30)
                        )
                        musicPopup.setMusicTitle(tvThumb.text.toString())
                    }
                    // Reporting is driven by progress changes, so it runs about once per poll
                    // while playing and on every drag step; the bucket check in reportStudyPoints
                    // drops repeats.
                    reportStudyPoints()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // isSeeking blocks poll-driven UI updates, and isTracking makes onProgressChanged read
            // the bar instead of the service.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                try {
                    isSeeking = true
                    isTracking = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The target in ms is progress over max times duration; e.g. 500 of 1000 on a 120000
            // ms track seeks to 60000. With no service the target is 0.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (musicPopup.isShowing) {
                    musicPopup.dismiss()
                }
                try {
                    seekToPosition((seekBar.progress.toFloat() / seekBar.max
                        * (musicService?.duration ?: 0L)).toLong())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Both drag flags are cleared in either case. When paused it only seeks; when playing it drops
     * any pending poll and sends 6, which reposts progressRunnable at once.
     */
    private fun seekToPosition(location: Long) {
        try {
            if (musicService?.isPlaying != true) {
                musicService?.seekTo(location)
                isTracking = false
                isSeeking = false
                return
            }
            musicService?.seekTo(location)
            isTracking = false
            isSeeking = false
            if (progressRunnable != null) {
                threadHandler?.removeCallbacks(progressRunnable!!)
            }
            threadHandler?.sendEmptyMessageDelayed(6, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        setStatusBarStyle(true)
    }

    /**
     * Only "playStatue_Completion" changes anything here, by advancing to the next lesson; Start
     * and Pause match the first branch, which takes no action.
     */
    @Subscribe(tags = [Tag("playIndexStatuID_KEY")])
    fun playIndexStatuID_KEY(id: String?) {
        //播放-开始  播放-暂停
        if (TextUtils.equals(id, "playStatue_Start")
            || TextUtils.equals(id, "playStatue_Pause")
        ) {
            if (TextUtils.equals(id, "playStatue_Start")) {

            }
        } else if (TextUtils.equals("playStatue_Completion", id)) { //播放结束
            playNextLesson()
        } else if (TextUtils.equals(id, "playStatue_Start")) {
            // 封面播放动画
            threadHandler?.sendEmptyMessage(3)
        } else if (TextUtils.equals(id, "playStatue_Pause")) {
            // 封面播放动画
            if (!dataBinding.u.isAnimating) {
                dataBinding.u.progress = 0f
                dataBinding.u.speed = -1f
            }
        }
    }

    /**
     * 是否显示付费课程弹窗
     */
    @Subscribe(tags = [Tag("check_show_buy_vip_or_course_dialog")])
    @Throws(JSONException::class)
    fun showAllSwitchDialog(lessonsJSON: JSONObject?): Boolean {
        // Returns true when the caller must stop: the course isn't in the cache (a toast is
        // shown), the tip dialog opens, or the lesson moves to the video screen. It returns false
        // only when needBuy is true and the lesson type isn't "1".
        val book = BookCacheDBManager.getBook(courseNo)
        if (book != null) {
            val json = JSONObject(book.bookInfoJson)
            // getString throws JSONException when a flag key is missing, which is why the method
            // declares it.
            val courseVipFlag = json.getString("courseVipFlag")
            val buyFlag = json.getString("buyFlag")
            val vipFlag = json.getString("vipFlag")
            val needBuy: Boolean
            var allowBuy = false
            // With courseVipFlag "0", needBuy equals buyFlag == "1" and confirming the dialog
            // opens ConfirmFragment. Otherwise needBuy is true if vipFlag or buyFlag isn't "0" or
            // pricingType is "0", and confirming opens OpenVIPFragment; e.g. "1","0","0","2" gives
            // false, so the dialog opens.
            if (TextUtils.equals(courseVipFlag, "0")) {
                needBuy = "1" == buyFlag
                allowBuy = true
            } else {
                needBuy = (!TextUtils.equals(vipFlag, "0")
                    || !TextUtils.equals(buyFlag, "0")
                    || TextUtils.equals(json.getString("pricingType"), "0"))
            }
            if (needBuy) {
                // A lesson of type "1" goes to CacheBookVideoPlayFragment with the current
                // courseNo and lessonsNo, and this screen is popped.
                if (lessonsJSON?.optString("lessonsType") == "1") {
                    popFragment()
                    startFragment(CacheBookVideoPlayFragment.newInstance(courseNo, lessonsNo))
                    return true
                } else {
                    return false
                }
            } else {
                showTipDialog("提示", "此课程为付费课程\n请付费后观看",
                    object : OnPopBtnListener<Any> {
                        override fun onConfirm(variable: Any?) {
                            if (allowBuy) {
                                _mActivity.startFragment(ConfirmFragment.newInstance(courseNo))
                            } else {
                                _mActivity.startFragment(OpenVIPFragment.newInstance("我的-下载"))
                            }
                        }

                        override fun cancel() {}
                    })
                return true
            }
        } else {
            ToastUtils.showShortToast("当前课程未下载")
        }
        return true
    }

    /**
     * 音频播放接口
     *
     * @param currentMusicModel 当前课程的JSON
     */
    @Throws(RemoteException::class)
    private fun playAudio(currentMusicModel: String?) {
        // Re-enables y and v and hides g, which also unblocks the play/pause button.
        dataBinding.y.isEnabled = true
        dataBinding.v.isEnabled = true
        dataBinding.g.visibility = View.GONE
        // The helper receives the cover, lesson name and course number before playback starts.
        MediaPlayerHelp.getInstance(activity)?.setExtraId(book?.bookCover)
        MediaPlayerHelp.getInstance(activity)?.setCurrentAudioId(currentLesson?.lessonsName)
        MediaPlayerHelp.getInstance(activity)?.setBusinessNo(courseNo)
        // A nonzero "progress" argument is used only once: it is reset to 0 and only polling
        // starts, so the service is not asked to play; later calls reach playPath.
        if (arguments?.getLong("progress", 0) != 0L) {
            val bundle = arguments
            bundle?.putLong("progress", 0)
            arguments = bundle
            threadHandler?.sendEmptyMessage(3)
            return
        }
        musicService?.playPath(musicModel?.cachePath, currentMusicModel)
    }

    /**
     * 从数据库加载播放列表
     */
    @Throws(JSONException::class)
    private fun loadPlaylistFromDb() {
        // Lists only this book's lessons for the signed-in user's number with DOWN_LOAD_STATS 5,
        // in ascending Sort order.
        val lessonsDBModels = MyApplication.getDaoSession().lessonsDBModelDao
            .queryBuilder()
            .where(
                WhereCondition.StringCondition(
                    "T.BOOK_ID =? and T.USER_ID =? and T.DOWN_LOAD_STATS =?",
                    courseNo,
                    UserSPUtils.getInstance().getUserInfo(activity).userTokenResult?.userNo,
                    5
                )
            )
            .orderAsc(LessonsDBModelDao.Properties.Sort)
            .list()
        // Each row adds its JSON to lessonJsonList and a MusicModel with id and file path; the
        // service gets both lists with cache mode on, and the playlist popup gets the JSON list.
        if (lessonsDBModels != null) {
            val musicList = ArrayList<MusicModel>()
            lessonJsonList?.clear()
            for (m in lessonsDBModels) {
                lessonJsonList?.add(JSONObject(m.lessonJson))
                val model = MusicModel().apply {
                    jsonObject = m.getLessonJson()
                    musicId = m.getLessonsId().toString()
                    path = m.getFilePath()
                }
                musicList.add(model)
            }
            musicService?.setJsonMusicList(lessonJsonList)
            musicService?.addMusicList(musicList)
            musicService?.setCacheEnabled(true)
            refreshPlayerList()
        }
    }

    /**
     * 刷新当前课程信息并开始播放
     */
    private fun refreshLesson() {
        // Runs from a 200 ms post at start and directly from previous/next. getString throws if
        // the JSON has no "lessonsNo", which stops the method before loading or playing.
        if (currentLesson?.getLessonsName() != null) {
            dataBinding.C.text = currentLesson?.lessonsName
            dataBinding.C.visibility = View.VISIBLE
        }
        SPUtils.getInstance().put(Config.playIndexHashIdKey, currentLessonJson?.getString("lessonsNo"))
        SPUtils.getInstance().remove("lessonJsonForMain")
        loadPlaylistFromDb()
        startPlay(currentLessonJson)
    }

    /**
     * 启动播放
     *
     * @param lessonJSON JSON
     */
    private fun startPlay(lessonJSON: JSONObject?) {
        // Playback waits for updateBookInfo's callback. A true flag pauses and shows a toast, and
        // a true result from showAllSwitchDialog also pauses, so play starts only when both allow
        // it.
        DownLoadBookManager.updateBookInfo(courseNo) { onNewTask: Boolean ->
            if (onNewTask) {
                musicService?.pause()
                ToastUtils.showShortToast("网络正在开小差")
                return@updateBookInfo
            }
            if (showAllSwitchDialog(lessonJSON)) {
                musicService?.pause()
                return@updateBookInfo
            } else {
                // 判断当前播放模块是否被加密
                val userNo = UserSPUtils.getInstance().getUserInfo(
                    MyApplication.getOrCreateInstance()
                ).userTokenResult?.userNo
                // Every downloaded lesson of this book with IS_ENCRYPT 0 has isEncrypt set to the
                // result of encryptFileHeader on its file, and the row is saved; the user id is
                // bound as -1 when there is no user number.
                MyApplication.getDaoSession().lessonsDBModelDao
                    .queryBuilder()
                    .where(
                        WhereCondition.StringCondition(
                            "T.USER_ID =? and T.BOOK_ID =? and T.IS_ENCRYPT =? and T.DOWN_LOAD_STATS =?",
                            userNo?.toLong() ?: -1L,
                            courseNo,
                            0,
                            5
                        )
                    )
                    ?.list()?.forEach {
                        it.isEncrypt = DownLoadBookManager.encryptFileHeader(it.filePath)
                        MyApplication.getDaoSession().lessonsDBModelDao
                            .update(it)
                    }

                // The lesson is read again so isEncrypt reflects the updates above. If it is 1, it
                // is set to 0, encryptFileHeader is called on its file again and the row is saved
                // before playback.
                currentLesson = BookCacheDBManager.getLessonByBook(courseNo, lessonsNo)
                val currentLessonIsEncrypt = currentLesson?.isEncrypt
                if (currentLessonIsEncrypt == 1) {
                    currentLesson?.isEncrypt = 0
                    DownLoadBookManager.encryptFileHeader(
                        currentLesson?.filePath ?: ""
                    )
                    // 数据库保存修改
                    MyApplication.getDaoSession().lessonsDBModelDao.update(currentLesson)
                }
                // An empty path only shows a toast; playback is still attempted.
                if (TextUtils.isEmpty(currentLesson?.filePath)) {
                    ToastUtils.showShortToast("播放地址为空")
                }
                // 播放ID
                musicModel = MusicModel()
                musicModel?.musicId = lessonsNo
                musicModel?.path = currentLesson?.filePath
                playAudio(currentLessonJson.toString())
                initSeekBar()
                // Reapplies the stored speed 100 ms after play starts, so each lesson plays at the
                // last chosen speed.
                Handler().postDelayed({ setPlaybackSpeed(playbackSpeed) }, 100)
            }
        }
    }

    /**
     * The scan keeps the last matching index, starting from -1, and any index below the last moves
     * one forward, so an unmatched lessonsNo plays the first item. With 3 lessons, index 1 goes to
     * 2 and index 2 shows a toast.
     */
    private fun playNextLesson() {
        if (lessonJsonList?.isEmpty() == true) {
            return
        }
        var index = -1
        var i = 0
        val size = lessonJsonList?.size
        while (i < size!!) {
            if (lessonJsonList?.get(i)?.optString("lessonsNo") == lessonsNo) {
                index = i
            }
            i++
        }
        if (index < lessonJsonList!!.size - 1) {
            index++
            currentLessonJson = lessonJsonList?.get(index)
            lessonsNo = currentLessonJson?.optString("lessonsNo") ?: ""
            dataBinding.u.speed = -1f
            currentLesson = BookCacheDBManager.getLessonByBook(courseNo, lessonsNo)
            refreshLesson()
        } else {
            ToastUtils.showShortToast("没有下一节了~")
        }
    }

    /**
     * Updates the field, the service and label I; e.g. 1.5f shows "1.5x" and 1.0f shows "1.0x".
     * Nothing is written back to SPUtils.
     */
    private fun setPlaybackSpeed(speed: Float) {
        playbackSpeed = speed
        musicService?.setPlaybackSpeed(speed)
        dataBinding.I.text = "${speed}x"
    }

    /**
     * 上报点数
     */
    @Throws(RemoteException::class)
    private fun reportStudyPoints() {
        // Position is bucketed per 10 seconds: 37000 ms gives 37 / 10 = 3, so point 30 is
        // recorded, and later calls up to 39999 ms give 3 again and are skipped. Bucket 0, the
        // first 10 seconds, is never recorded.
        if (musicService != null) {
            // 每10秒记录一次
            val second = ((musicService!!.getCurrentPosition() / 1000) / 10).toInt()
            if (second > 0 && lastDotSecond != second) {
                lastDotSecond = second
                val cacheDot = BookCacheDBManager.getCacheDot(
                    courseNo, lessonsNo,
                    10 * second
                )
                // An existing local row for the same course, lesson and point has its count
                // raised; otherwise a new row with count 1 is inserted, with userId 0 when there
                // is no user number.
                if (cacheDot != null) {
                    cacheDot.count = cacheDot.getCount() + 1
                    MyApplication.getDaoSession().cacheDotDBModelDao.update(cacheDot)
                } else {
                    val dbModel = CacheDotDBModel()
                    val userNo = UserSPUtils.getInstance().getUserInfo(
                        MyApplication.getOrCreateInstance()
                    ).userTokenResult?.userNo
                    dbModel.userId = if (userNo == null) 0L else userNo.toLong()
                    // toLong throws on non-numeric values; on the seek-bar path that exception is
                    // caught and printed in onProgressChanged.
                    dbModel.setBookId(courseNo.toLong())
                    dbModel.setLessonId(lessonsNo.toLong())
                    dbModel.setCount(1)
                    dbModel.setPointValue(10 * second)
                    MyApplication.getDaoSession().cacheDotDBModelDao
                        .insert(dbModel)
                }
                // The point is sent through the presenter as a string. The trailing block, when
                // the presenter invokes it, stores an ErrorDotDBModel with the same values if a
                // user number exists.
                presenter.uploadLessonPoint(
                    courseNo, lessonsNo, Integer.toString(
                        10 * second
                    )
                ) {
                    val userTokenResult = UserSPUtils.getInstance().getUserInfo(
                        MyApplication.getOrCreateInstance()
                    ).userTokenResult
                    if (userTokenResult != null && !TextUtils.isEmpty(userTokenResult.getUserNo())) {
                        val errorDotDBModel = ErrorDotDBModel()
                        errorDotDBModel.setUserId(userTokenResult.getUserNo().toLong())
                        errorDotDBModel.setBookId(courseNo.toLong())
                        errorDotDBModel.setLessonId(lessonsNo.toLong())
                        errorDotDBModel.setPointValue(10 * second)
                        MyApplication.getDaoSession().errorDotDBModelDao
                            .insert(errorDotDBModel)
                    }
                }
            }
        }
    }

    @Throws(RemoteException::class)
    private fun updateProgressBar() {
        // The bar is reset to 0 with max 1000, then set to position × 1000 / duration; e.g. 45000
        // of 180000 ms gives 250. With a zero duration it stays at 0.
        if (musicService == null) return
        dataBinding.v.progress = 0
        dataBinding.v.max = 0
        dataBinding.v.max = 1000
        if (musicService != null) {
            val duration = musicService!!.duration
            if (duration != 0L) {
                dataBinding.v.progress = ((musicService?.currentPosition ?: 0L)
                    * dataBinding.v.max / duration).toInt()
            }
        }
    }

    /**
     * Called after each playlist reload so the popup shows the current JSON list.
     */
    private fun refreshPlayerList() {
        playerListPop?.setSongList(lessonJsonList)
    }

    /**
     * The listener is cast unchecked to OnPopBtnListener<Any> to match setListener.
     */
    private fun showTipDialog(title: String, content: String, listener: OnPopBtnListener<*>) {
        val tipPOP = TipPOP(_mActivity)
        tipPOP.setTitleText(title)
        tipPOP.setMessageText(content)
        tipPOP.setDefaultTexts()
        tipPOP.setListener(listener as OnPopBtnListener<Any>)
        tipPOP.A0()
    }

    /**
     * The unchecked cast to MainActivity throws if another activity hosts this fragment; otherwise
     * stopAudioService is called.
     */
    private fun hideMainActivityTab() {
        (activity as MainActivity).stopAudioService()
    }

    // 1: 延时轮询  2/3: 刷新进度  4: 播放完成  5: 进度置满  6: 拖动结束后恢复轮询
    class HandlerCallback : Handler.Callback {
        /**
         * Runs on the seek-bar thread and returns false for every message, so the handler's own
         * handleMessage also runs. Nothing happens when progressRunnable is null.
         */
        override fun handleMessage(message: Message): Boolean {
            if (progressRunnable == null) {
                return false
            }
            when (message.what) {
                1 -> {
                    // Retries the poll after 300 ms.
                    threadHandler?.postDelayed(progressRunnable!!, 300)
                }
                2, 3 -> {
                    try {
                        // UI updates are skipped during a drag, but the 1000 ms poll keeps going,
                        // so updates resume as soon as the drag ends.
                        if (!isSeeking) {
                            uiHandler?.sendEmptyMessage(3)
                        }
                        threadHandler?.postDelayed(progressRunnable!!, 1000)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                4 -> {
                    // Completion and fill both cancel the pending poll first, so no later poll
                    // overwrites the bar set by the UI message.
                    threadHandler?.removeCallbacks(progressRunnable!!)
                    try {
                        if (musicService != null && !isSeeking) {
                            uiHandler?.sendEmptyMessage(4)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                5 -> {
                    threadHandler?.removeCallbacks(progressRunnable!!)
                    try {
                        if (!isSeeking) {
                            uiHandler?.sendEmptyMessage(5)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                6 -> {
                    // isSeeking is cleared only when the finger has already lifted; the runnable
                    // is then posted with no delay.
                    if (!isTracking) {
                        isSeeking = false
                    }
                    threadHandler?.postDelayed(progressRunnable!!, 0)
                }
            }
            return false
        }

    }
}
