/*
 * Plays downloaded lessons of one course for the current user, listing the locally stored lessons
 * and starting the chosen one in the embedded player. Opening the fragment reads the course and
 * lesson numbers, then playCurrentLesson rebuilds playList, finds the lesson's position and hands
 * its JSON to startPlay. startPlay waits for DownLoadBookManager.updateBookInfo, checks access in
 * showAllSwitchDialog, builds dataSource in playLesson and then sets up and starts the player.
 * Progress callbacks save the resume position and 10-second playback dots. courseNo, lessonNo,
 * playList, the two indices, dataSource and playSpeed are shared by all these steps, and any
 * change of lesson goes back through playCurrentLesson.
 */
package com.welvotia.ui.fragment.Mine.cache

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.superLei.aoparms.annotation.Intercept
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.blankj.utilcode.util.SPUtils
import com.dy.common.db.LessonsDBModelDao
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.interfase.OnPopBtnListener
import com.dy.common.model.DotModel
import com.dy.common.model.book.CacheDotDBModel
import com.dy.common.model.book.ErrorDotDBModel
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.Config
import com.dy.common.util.RxBus
import com.dy.common.util.ToastUtils
import com.dy.common.util.UserSPUtils
import com.dy.common.view.popup.TipPOP
import com.welvotia.MyApplication
import com.welvotia.R
import com.welvotia.activity.MainActivity
import com.welvotia.adapter.bookcache.BookCacheVideoPlayAdapter
import com.welvotia.databinding.FragmentCacheBookVideoPlayBinding
import com.welvotia.helps.MediaPlayerHelp
import com.welvotia.ui.fragment.Mine.vip.OpenVIPFragment
import com.welvotia.ui.fragment.home.ConfirmFragment
import com.welvotia.ui.video.AGVideo
import com.welvotia.ui.video.CustomMedia.JZMediaAliyun
import com.welvotia.ui.video.CustomMedia.JZMediaIjk
import com.welvotia.ui.video.popup.SpeedHorizontalPOP
import com.welvotia.ui.video.popup.SpeedOrientationBasePOP
import com.welvotia.ui.video.popup.SpeedVerticalPOP
import com.welvotia.ui.video.popup.VideoListPOP
import com.welvotia.ui.video.popup.VideoSharePOP
import com.welvotia.ui.video.utils.ScreenRotateUtils
import com.welvotia.util.BookCacheDBManager
import com.welvotia.util.DownLoadBookManager
import com.welvotia.util.SYDSAgentUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import org.greenrobot.greendao.query.WhereCondition
import org.json.JSONException
import org.json.JSONObject

/**
 * Registers itself as the player's JzVideoListener and as the speed popup's listener, so player
 * buttons and speed picks call back into this fragment.
 */
class CacheBookVideoPlayFragment : MVPDataBindBaseFragment<FragmentCacheBookVideoPlayBinding, MainPresenter>(), AGVideo.JzVideoListener, SpeedOrientationBasePOP.SpeedChangeListener {
    /**
     * Changed by list clicks, playNextLesson and playLesson; dot and database code parse it with
     * toLong.
     */
    private var lessonNo: String = ""
    private var courseNo: String = ""
    /**
     * Built by playLesson; onSpeedChanged writes the speed array into its objects slot 0.
     */
    private var dataSource: JZDataSource? = null
    /**
     * Position of the current lesson in playList, used by recordDot, restoreLastDot and the
     * adapter's play state.
     */
    var lessonIndex = 0
        private set
    /**
     * Set only in playCurrentLesson; drives the list popup selection, the next-button state and
     * playNextLesson.
     */
    var listIndex = 0
        private set
    /**
     * Last 10-second bucket counted, so repeated progress callbacks within one bucket add only one
     * dot.
     */
    private var lastRecordedSecond = 0
    var adapter: BookCacheVideoPlayAdapter? = null
        private set

    private var speedPop: SpeedOrientationBasePOP? = null
    private var videoListPop: VideoListPOP? = null
    private var sharePop: VideoSharePOP? = null

    /**
     * JSON of each downloaded lesson in Sort order; cleared and refilled on every
     * playCurrentLesson and shared with the adapter.
     */
    val playList: ArrayList<JSONObject> = arrayListOf()
    /**
     * Kept so the speed can be applied again after each new lesson starts.
     */
    private var playSpeed = 1.0f

    override fun createPresenter(): MainPresenter = MainPresenter(this)

    override fun getLayoutId3(): Int {
        // The RxBus registration made here is undone in onDestroyView.
        registerRxBus()
        return R.layout.fragment_cache_book_video_play
    }

    override fun getStatusBarView(): View? = null

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Pauses background audio and reports its duration before any video starts.
        releaseMediaPlayer()
        lessonNo = arguments?.getString("lessonsNo") ?: ""
        courseNo = arguments?.getString("courseNo") ?: ""

        // The adapter holds the same playList instance, so loadPlayList's refill shows up after
        // notifyDataSetChanged.
        adapter = BookCacheVideoPlayAdapter(playList)
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(_mActivity)
        dataBinding.recyclerView.adapter = adapter

        playCurrentLesson()
        dataBinding.player.setOnPlayStateResult {
            // Passes the player's state with lessonIndex so the adapter can mark the playing row.
            adapter?.setPlayState(it, lessonIndex)
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        setStatusBarStyle(true)
        Jzvd.goOnPlayOnResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterRxBus()
        Jzvd.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
        ScreenRotateUtils.getInstance(activity).stop()
    }

    /**
     * Always consumes the back press and returns true; onPlayerBack decides whether the fragment
     * closes.
     */
    override fun onBackPressed(): Boolean {
        onPlayerBack()
        return true
    }

    override fun onPlayerBack() {
        // A screen value of 1 is the mode that startPlay passes to setUp when isFullscreen is
        // true; that mode is left first, and only the other mode pops the fragment.
        if (dataBinding.player.screen == 1) {
            dismissPopups()
            Jzvd.backPress()
            setStatusBarStyle(true)
        } else {
            popFragment()
        }
    }

    override fun onVideoStop() {
        dismissPopups()
    }

    override fun onVideoStarted() {}

    override fun onVideoPrepared() {}

    override fun onVideoPaused() {}

    override fun onVideoCompleted() {}

    override fun onVideoReset() {}

    override fun onRetry() {
        // A retry rebuilds the list and runs the whole start sequence again.
        playCurrentLesson()
    }

    override fun onVideoProgress(currentPosition: Int) {}

    override fun playNextLesson() {
        // Takes the entry after listIndex; playCurrentLesson then works out listIndex again from
        // that lesson number.
        lessonNo = playList[listIndex + 1].optString("lessonsNo")
        playCurrentLesson()
    }

    override fun onSpeedChanged(speed: Float) {
        // Stored so the delayed task in startPlay can apply the same speed to the next lesson.
        playSpeed = speed
        val objects = arrayOf<Any>(speed)
        dataBinding.player.mediaInterface.setSpeed(speed)
        dataSource?.objects?.set(0, objects)
        dataBinding.player.setSpeedText(speed)
    }

    override fun showSpeedPop() {
        // When the orientation no longer matches the popup type, a new popup of the other type is
        // made and given the old one's selected id, or -1 if there was none; for example, a
        // portrait call after a horizontal popup makes a SpeedVerticalPOP with the horizontal
        // one's id.
        if (dataBinding.player.isPortrait()) {
            if (speedPop !is SpeedVerticalPOP) {
                val selectedId = (speedPop as? SpeedHorizontalPOP)?.getSelectedId() ?: -1
                speedPop = SpeedVerticalPOP(_mActivity)
                speedPop!!.setSpeedChangeListener(this)
                speedPop!!.selectSpeedById(selectedId)
            }
        } else {
            if (speedPop !is SpeedHorizontalPOP) {
                val selectedId = (speedPop as? SpeedVerticalPOP)?.getSelectedId() ?: -1
                speedPop = SpeedHorizontalPOP(_mActivity)
                speedPop!!.setSpeedChangeListener(this)
                speedPop!!.selectSpeedById(selectedId)
            }
        }
        dataBinding.player.hideControls()
        speedPop?.A0()
    }

    override fun showVideoListPop() {
        // Created once; its click handler restarts playback only when the tapped lesson number
        // differs from lessonNo, and JSON errors are only printed.
        if (videoListPop == null) {
            videoListPop = VideoListPOP(_mActivity)
            videoListPop!!.setSelectedIndex(listIndex)
            videoListPop!!.setOnItemClickListener { data, position ->
                try {
                    if (!TextUtils.equals(lessonNo, (data[position].getString("lessonsNo")))) {
                        lessonNo = data[position].getString("lessonsNo")
                        playCurrentLesson()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The popup's videos and selected index are refreshed on each show, so later list reloads
        // are reflected.
        if (playList.size > 0) {
            videoListPop!!.setVideos(playList)
        }
        videoListPop!!.setSelectedIndex(listIndex)
        if (dataBinding.player != null) {
            dataBinding.player.hideControls()
        }
        videoListPop!!.A0()
    }

    private fun playCurrentLesson() {
        // Reloads first so the positions found below match the current database rows.
        loadPlayList()
        var book = BookCacheDBManager.getLessonByBook(courseNo, lessonNo)
        // Starts without a next button; startPlay's updateNextButtonState sets it after setup.
        dataBinding.player.setHasNext(false)
        dataBinding.player.setJzVideoListener(this)
        // Jzvd's own progress saving is switched off; the resume point comes from DotModel in
        // restoreLastDot.
        Jzvd.SAVE_PROGRESS = false
        val size = playList.size
        if (size > 0) {
            // Matches by lessonsId text; with no match, or a null book (compared as the text
            // "null"), listIndex and lessonIndex keep their earlier values.
            for (i in 0 until size) {
                if (playList[i].optString("lessonsNo") == book?.lessonsId.toString()) {
                    listIndex = i
                    lessonIndex = listIndex
                    break
                }
            }
        }
        dataBinding.recyclerView.scrollToPosition(lessonIndex)
        val jsonStr = book?.lessonJson ?: ""
        // When no cached lesson matches, jsonStr is empty and the not-downloaded toast is shown
        // instead of playing.
        if (TextUtils.isEmpty(jsonStr)) {
            ToastUtils.showShortToast("当前课程未下载")
            return
        }
        val currentLesson = JSONObject(jsonStr)
        startPlay(currentLesson)
    }

    @Intercept("aop_intercepter_login")
    private fun startPlay(jsonObject: JSONObject) {
        try {
            // A true result halts playback and shows the network toast; only false goes on to
            // start the lesson.
            DownLoadBookManager.updateBookInfo(courseNo) {
                if (it) {
                    stopPlaybackIfPlaying()
                    dataBinding.player.pauseVideo()
                    ToastUtils.showShortToast("网络正在开小差")
                } else {
                    // True means playback must not start here: the course is not paid for, the
                    // lesson was sent to the audio player, or the book is missing.
                    if (showAllSwitchDialog(jsonObject)) {
                        stopPlaybackIfPlaying()
                        dataBinding.player.pauseVideo()
                        return@updateBookInfo
                    }
                    // playLesson must run before setUp because it creates the dataSource passed
                    // there; the setUp mode follows the current fullscreen state.
                    playLesson(jsonObject)
                    Jzvd.releaseAllVideos()
                    dataBinding.player.setUp(dataSource, if (dataBinding.player.isFullscreen()) 1 else 0)
                    Glide.with(_mActivity)
                            .load(R.drawable.img_video_default)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.img_video_default)
                            .dontAnimate()
                            .autoClone()
                            .into(dataBinding.player.posterImageView)
                    // Starts on the Aliyun core; the change listener below switches between the
                    // Aliyun and IJK cores, restarts and reports a new play event each time.
                    dataBinding.player.setMediaInterface(JZMediaAliyun::class.java)
                    dataBinding.player.startVideo()
                    reportPlayEvent()
                    dataBinding.player.setVideoCord(AGVideo.VideoCore.ALI)
                    dataBinding.player.setOnChangeVideoCoreListener { core ->
                        if (dataBinding.player != null) {
                            when (core) {
                                AGVideo.VideoCore.ALI -> dataBinding.player.setMediaInterface(JZMediaAliyun::class.java)
                                AGVideo.VideoCore.IJK -> dataBinding.player.setMediaInterface(JZMediaIjk::class.java)
                            }
                            dataBinding.player.startVideo()
                            reportPlayEvent()
                        }
                    }
                    dataBinding.player.setStartPlayeringListener(object : AGVideo.StartPlayeringListener {
                        override fun onPlayStarted() {}
                        override fun onProgress(curPosition: Long, duration: Long) {
                            try {
                                // Records the exact position on every callback; the 10-second
                                // buckets below are counted separately.
                                recordDot(curPosition)
                                // One playback dot per 10 seconds of position
                                val curSecond = ((curPosition / 1000).toInt()) / 10
                                if (curSecond > 0 && lastRecordedSecond != curSecond) {
                                    lastRecordedSecond = curSecond
                                    val pointValue = curSecond * 10
                                    // An existing cache dot for this course, lesson and point gets
                                    // its count raised by one; otherwise a new one starts at 1,
                                    // with userId 0 when no user number is stored.
                                    var model = BookCacheDBManager.getCacheDot(courseNo, lessonNo, pointValue)
                                    if (model != null) {
                                        model.count = model.count + 1
                                        MyApplication.getDaoSession().cacheDotDBModelDao.update(model)
                                    } else {
                                        model = CacheDotDBModel()
                                        val userId = UserSPUtils.getInstance().getUserInfo(MyApplication.getInstance()).userTokenResult?.userNo
                                        model.userId = userId?.toLong() ?: 0L
                                        model.bookId = courseNo.toLong()
                                        model.lessonId = lessonNo.toLong()
                                        model.count = 1
                                        model.pointValue = pointValue
                                        MyApplication.getDaoSession().cacheDotDBModelDao.insert(model)
                                    }
                                    // When the presenter calls this callback, an ErrorDotDBModel
                                    // for the same point is saved, but only for a user with a
                                    // non-empty user number.
                                    presenter.uploadLessonPoint(courseNo, lessonNo, pointValue.toString()) {
                                        val userTokenResult = UserSPUtils.getInstance().getUserInfo(MyApplication.getInstance())?.userTokenResult
                                        if (userTokenResult != null && !TextUtils.isEmpty(userTokenResult.getUserNo())) {
                                            val model = ErrorDotDBModel()
                                            model.userId = userTokenResult.getUserNo().toLong()
                                            model.bookId = courseNo.toLong()
                                            model.lessonId = lessonNo.toLong()
                                            model.pointValue = 10 * curSecond
                                            MyApplication.getDaoSession().errorDotDBModelDao.insert(model)
                                        }
                                    }
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    })
                    // Saves this course and lesson as the last played and posts the event that
                    // closes the last-play tip.
                    SPUtils.getInstance().put(Config.lastPlayCourseNoKey, courseNo)
                    SPUtils.getInstance().put(Config.lastPlayLessonNoKey, lessonNo)
                    RxBus.getBus().post("close_last_play_tip_key", "")
                    dataBinding.player.setShowCastTv(false)
                    dataBinding.player.setShowCache(false)

                    updateNextButtonState(listIndex)

                    // After 100 ms, applies playSpeed to the new media interface and seeks to the
                    // saved position, both of which need the started player.
                    Handler().postDelayed({
                        onSpeedChanged(playSpeed)
                        restoreLastDot()
                    }, 100)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateNextButtonState(currentPosition: Int) {
        // Hides next only on the last item: with 5 lessons, position 4 gives false and positions 0
        // to 3 give true.
        if (playList.size - 1 == currentPosition) {
            dataBinding.player.setHasNext(false)
        } else {
            dataBinding.player.setHasNext(true)
        }
    }

    private fun recordDot(curPosition: Long) {
        // Writes only while the player's state equals 5; restoreLastDot later loads this record by
        // the lesson number.
        if (dataBinding.player != null && dataBinding.player.state == 5) {
            val model = DotModel()
            model.courseNo = courseNo
            model.lessonsNo = playList[lessonIndex].getLong("lessonsNo")
            model.pointValue = curPosition
            MyApplication.getDaoSession().dotModelDao.insertOrReplace(model)
        }
    }

    private fun restoreLastDot() {
        val model = MyApplication.getDaoSession().dotModelDao.load(lessonNo.toLong())
        if (model != null) {
            val cacheLastDot = model.pointValue!!
            // videoTime is multiplied by 1000 to compare with the millisecond dot; with videoTime
            // 600, a saved 599000 gives 601000 > 600000 and no seek, while 300000 seeks there.
            val allTime = playList[lessonIndex].getLong("videoTime") * 1000
            if (cacheLastDot + 2000 <= allTime) {
                // Sets both the pending seek and an immediate seek on the media interface.
                dataBinding.player.seekToInAdvance = cacheLastDot
                dataBinding.player.mediaInterface.seekTo(cacheLastDot)
            }
        }
    }

    private fun playLesson(currentLesson: JSONObject?) {
        // Passes the lesson to the music page's close event.
        RxBus.getBus().post("closePlayMusicPage_key", currentLesson)
        lessonNo = currentLesson?.optString("lessonsNo") ?: ""
        val model = BookCacheDBManager.getLessonByBook(courseNo, lessonNo)
        val size = playList.size
        if (size > 0) {
            for (i in 0 until size) {
                // Updates only lessonIndex; listIndex stays as playCurrentLesson set it.
                if (playList[i].optString("lessonsNo").toLong() == model?.lessonsId) {
                    lessonIndex = i
                    break
                }
            }
        }
        // Picks this user's fully downloaded lessons of the course with IS_ENCRYPT 0 and stores
        // encryptFileHeader's result as each one's isEncrypt; -1 stands in for the user id when no
        // user number is stored.
        val lessons = MyApplication.getDaoSession()
                .lessonsDBModelDao
                .queryBuilder()
                .where(WhereCondition.StringCondition("T.USER_ID =? and T.BOOK_ID =? and T.IS_ENCRYPT =? and T.DOWN_LOAD_STATS =?",
                        UserSPUtils.getInstance().getUserInfo(MyApplication.getInstance()).userTokenResult?.userNo?.toLong() ?: -1L,
                        courseNo, 0, 5))
                ?.list()
        if (lessons != null) {
            for (model in lessons) {
                model.isEncrypt = DownLoadBookManager.encryptFileHeader(model.filePath)
                MyApplication.getDaoSession().lessonsDBModelDao.update(model)
            }
        }
        // With stored user info and a lesson whose downLoadStats is 5, the local file is played;
        // otherwise the lesson's fileUrl is used.
        if (UserSPUtils.getInstance().getUserInfo(_mActivity).userTokenResult != null) {
            val lessonsDBModel = BookCacheDBManager.getLessonByBook(courseNo, lessonNo)
            if (lessonsDBModel != null && lessonsDBModel.downLoadStats == 5) {
                var filePath: String = lessonsDBModel.filePath
                // When the flag is 1 and encryptFileHeader also returns 1, the flag is reset to 0
                // before the row is updated.
                if (lessonsDBModel.isEncrypt == 1) {
                    val isEncrypt = DownLoadBookManager.encryptFileHeader(filePath)
                    if (isEncrypt == 1) {
                        lessonsDBModel.isEncrypt = 0
                    }
                }
                MyApplication.getDaoSession().lessonsDBModelDao.update(lessonsDBModel)
                dataSource = JZDataSource(filePath, currentLesson?.getString("name"))
            } else {
                dataSource = JZDataSource(currentLesson?.getString("fileUrl"), currentLesson?.getString("name"))
            }
        } else {
            dataSource = JZDataSource(currentLesson!!.getString("fileUrl"), currentLesson.getString("name"))
        }
        // Adds the course and lesson numbers to the data source's headers for the media code to
        // read.
        dataSource?.headerMap?.put("courseNo", courseNo)
        dataSource?.headerMap?.put("lessonsNo", lessonNo)
    }

    /**
     * Reads the cached book JSON to decide access; getString throws JSONException when a flag key
     * is absent.
     */
    fun showAllSwitchDialog(currentLesson: JSONObject?): Boolean {
        val book = BookCacheDBManager.getBook(courseNo)
        var showSwitchDialog = false
        if (book != null) {
            val bookJson = JSONObject(book.bookInfoJson)
            val courseVipFlag = bookJson.getString("courseVipFlag")
            val buyFlag = bookJson.getString("buyFlag")
            val vipFlag = bookJson.getString("vipFlag")
            val isBuy: Boolean
            val vipOr: Boolean
            // Example: courseVipFlag "0" with buyFlag "1" gives isBuy true; courseVipFlag "1" with
            // vipFlag "0", buyFlag "0" and a pricingType other than "0" gives isBuy false and
            // shows the tip.
            if (TextUtils.equals("0", courseVipFlag)) {
                isBuy = "1" == buyFlag
                vipOr = true
            } else {
                vipOr = false
                isBuy = !(TextUtils.equals("0", vipFlag) && TextUtils.equals("0", buyFlag)) ||
                        TextUtils.equals("0", bookJson.getString("pricingType"))
            }
            if (isBuy) {
                // A lessonsType of "3" is handed to CacheBookAudioPlayFragment: this fragment is
                // popped, the audio one is started and true is returned.
                if (currentLesson?.optString("lessonsType") == "3") {
                    popFragment()
                    startFragment(CacheBookAudioPlayFragment.newInstance(courseNo, lessonNo))
                    showSwitchDialog = true
                }
            } else {
                showSwitchDialog = true
                showTipDialog("提示", "此课程为付费课程\n请付费后观看", object : OnPopBtnListener<Any> {
                    override fun onConfirm(t: Any?) {
                        // vipOr is true only for a courseVipFlag of "0", which opens
                        // ConfirmFragment; otherwise OpenVIPFragment opens.
                        if (vipOr) {
                            _mActivity.startFragment(ConfirmFragment.newInstance(courseNo))
                        } else {
                            _mActivity.startFragment(OpenVIPFragment.newInstance("我的-下载"))
                        }
                    }

                    override fun cancel() {}
                })
            }
        } else {
            // Without a cached book the not-downloaded toast is shown and true stops playback.
            ToastUtils.showShortToast("当前课程未下载")
            showSwitchDialog = true
        }
        return showSwitchDialog
    }

    private fun loadPlayList() {
        val userId = UserSPUtils.getInstance().getUserInfo(context).userTokenResult?.userNo
        // Lists this course's lessons for the user with DOWN_LOAD_STATS 5, ordered by Sort, so
        // playList positions match cacheList positions.
        val cacheList = MyApplication.getDaoSession().lessonsDBModelDao.queryBuilder()
                .where(WhereCondition.StringCondition("T.BOOK_ID =? and T.USER_ID =? and T.DOWN_LOAD_STATS =?",
                        courseNo, userId, 5))
                .orderAsc(LessonsDBModelDao.Properties.Sort)
                .list()
        playList.clear()
        for (model in cacheList) {
            playList.add(JSONObject(model.lessonJson))
        }
        adapter?.notifyDataSetChanged()
        // Replaced on each reload so the click handler reads the newest cacheList; tapping the
        // playing lesson does nothing.
        adapter?.setOnItemClickListener { _, _, position ->
            if (lessonNo == cacheList[position].lessonsId.toString()) {
                return@setOnItemClickListener
            }
            lessonNo = cacheList[position].lessonsId.toString()
            playCurrentLesson()
        }
    }

    private fun showTipDialog(title: String, msg: String, listener: OnPopBtnListener<*>) {
        val updatePop = TipPOP(context)
        updatePop.setTitleText(title)
        updatePop.setMessageText(msg)
        updatePop.setDefaultTexts()
        updatePop.setListener(listener)
        updatePop.A0()
    }

    private fun releaseMediaPlayer() {
        (_mActivity as MainActivity).stopAudioService()
        if (MediaPlayerHelp.getInstance(context) != null) {
            if (MediaPlayerHelp.getInstance(context).isPlaying) {
                MediaPlayerHelp.getInstance(context).pausePlayback()
            }
            // Reports the audio play time whether or not it was playing.
            MediaPlayerHelp.getInstance(context).reportPlayDuration()
        }
    }

    private fun reportPlayEvent() {
        val extras = HashMap<String, Any>()
        extras["lesson_no"] = lessonNo
        // Sends the video play event for this course with the lesson number as an extra.
        SYDSAgentUtils.reportWithBusinessNo("APP_video_play", courseNo, extras)
    }

    private fun stopPlaybackIfPlaying() {
        // Same exit from screen mode 1 as onPlayerBack, but without popping the fragment.
        if (dataBinding.player != null && dataBinding.player.screen == 1) {
            dismissPopups()
            Jzvd.backPress()
            setStatusBarStyle(true)
        }
    }

    private fun dismissPopups() {
        // speedPop and videoListPop get d() whenever they exist; sharePop only when its o()
        // returns true.
        speedPop?.d()
        videoListPop?.d()
        if (sharePop != null && sharePop!!.o()) {
            sharePop?.d()
        }
    }

    companion object {
        /**
         * The argument keys must match those read in onLazyInitView, or both numbers fall back to
         * empty strings.
         */
        fun newInstance(courseNo: String, lessonsNo: String): CacheBookVideoPlayFragment {
            val args = Bundle()
            args.putString("courseNo", courseNo)
            args.putString("lessonsNo", lessonsNo)
            val fragment = CacheBookVideoPlayFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
