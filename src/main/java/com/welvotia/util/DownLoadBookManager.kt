/*
 * Runs a lesson download queue for the signed-in user on top of OkGo and OkDownload, keeping each
 * lesson's status, sizes and file path in greenDAO rows. Callers add lessons with addTask or
 * downloadBook, which mark rows WAITING. startDownload, the enqueue methods and resume then either
 * start one lesson or only mark it waiting, depending on isDownloading. doDownload decodes the
 * lesson URL and attaches a MyDownloadListener whose callbacks copy progress into the row, notify
 * the two progress listeners and pick the next NONE or WAITING lesson. restoreDownloadTasks comes
 * first: it stores the activity used for dialogs, prepares OkDownload and registers the
 * connectivity receiver that uploads stored error dots and pauses or requeues lessons as the
 * network changes.
 */
package com.welvotia.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.Log
import com.dy.common.interfase.IDownLoadBook
import com.dy.common.interfase.OnPopBtnListener
import com.dy.common.model.book.BookDBModel
import com.dy.common.model.book.ErrorDotDBModel
import com.dy.common.model.book.LessonsDBModel
import com.dy.common.base.http.callback.StringCallback
import com.dy.common.util.CrashUtils
import com.dy.common.util.FileUtils
import com.dy.common.util.JsonUtils
import com.dy.common.util.MapParamsUtils
import com.dy.common.util.ToastUtils
import com.dy.common.util.UrlConfigString
import com.dy.common.util.UserSPUtils
import com.dy.common.view.popup.TipPOP
import com.welvotia.MyApplication
import com.welvotia.activity.MainActivity
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.db.DownloadManager
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadListener
import com.lzy.okserver.download.DownloadTask
import org.greenrobot.greendao.query.WhereCondition
import org.json.JSONObject
import java.io.File
import java.io.RandomAccessFile
import java.nio.channels.FileChannel

/**
 * 下载管理类
 */
object DownLoadBookManager : IDownLoadBook {
    val TAG: String = "DownLoadBookManager"
    var activity: MainActivity? = null
    /**
     * updateProgress calls progressListener after the lesson row is saved and
     * extraProgressListener after the book row is updated; either may be null, and each setter
     * replaces the previous listener.
     */
    private var progressListener: ProgressListener?=null
    private var extraProgressListener: ProgressListener?=null
    /** Told of every progress change of the running download. */
    fun interface ProgressListener { fun onProgress(progress: Progress) }
    fun setProgressListener(listener: ProgressListener?) { progressListener = listener }
    fun setExtraProgressListener(listener: ProgressListener?) { extraProgressListener = listener }
    /** The manager itself, for Java callers that write DownLoadBookManager.instance. */
    @JvmField val instance = this
    /**
     * Holds the last Progress reported to any MyDownloadListener; its tag marks the running lesson
     * for pauseDownload, startNextTask and the wifi dialog. Nothing here sets it back to null, so
     * after a download ends it still holds that task's progress.
     */
    var currentProgress: Progress?=null
    /**
     * 是否wifi网络
     */
    private var wifiConnected: Boolean = false
    /**
     * 是否允许非wifi环境下载
     */
    private var allowNonWifi: Boolean = false
    /**
     * 当前正在下载
     */
    var isDownloading: Boolean = false

    /**
     * Set by doDownload and set to null by the callback registered in restoreDownloadTasks.
     */
    var downloadListener: MyDownloadListener? = null

    /**
     * A single popup is cached together with the activity it was built on, so it can be rebuilt
     * when the activity changes.
     */
    private var tipPopup: TipPOP? = null
    private var tipPopupActivity: MainActivity? = null
    /**
     * True only while pauseAllDownloads loops over the lessons, so that pauseDownload does not
     * start the next lesson during a bulk pause; a finally block resets it.
     */
    private var pausingAll: Boolean = false
    var wifiReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = manager.activeNetworkInfo
                // type is null when there is no active network, which falls into the last branch:
                // wifiConnected false and no network at all.
                val type = activeNetworkInfo?.type
                val isNetWork=if (type== ConnectivityManager.TYPE_WIFI){
                    wifiConnected = true
                    true
                } else if (type== ConnectivityManager.TYPE_MOBILE){
                    wifiConnected = false
                    true
                } else{
                    wifiConnected = false
                    false
                }
                if (isNetWork) {
                    //如果当前有网络，则检查是否有错误打点数据需要上传
                    val errorDots = BookCacheDBManager.getUserErrorDots()
                    errorDots?.forEach(){
                        // Each dot is posted as a JSON body built from its row, e.g. bookId 12,
                        // lessonId 3 and pointValue 40 give courseNo "12", lessonsNo "3" and
                        // pointValue "40".
                        val keys=arrayOf("courseNo","lessonsNo","pointValue")
                        val values=arrayOf(it.bookId.toString(),it.lessonId.toString(),it.pointValue.toString())

                        OkGo.post<String>(UrlConfigString.getBaseUrl()
                                + "/appv2/user/userLessonsPoint")
                                .tag(UrlConfigString.getBaseUrl()
                                        + "/appv2/user/userLessonsPoint")
                                .upJson(MapParamsUtils().buildJsonStringParams(keys,*values))
                                .cacheMode(CacheMode.NO_CACHE)
                                .execute(object : StringCallback() {
                                    // On failure the dot is written back as a new row for the
                                    // current user, so the next broadcast that finds a network
                                    // sends it again.
                                    override fun onError(response: Response<String>) {
                                        val userNo = UserSPUtils.getInstance()
                                                .getUserInfo(MyApplication.getOrCreateInstance())
                                                ?.userTokenResult?.userNo?.toLong()
                                        val userDot = ErrorDotDBModel()
                                        userDot.userId = userNo
                                        userDot.bookId = it.bookId
                                        userDot.lessonId = it.lessonId
                                        userDot.pointValue = it.pointValue
                                        MyApplication.getDaoSession().errorDotDBModelDao.insert(userDot)
                                    }

                                    override fun onSuccess(response: Response<String>) {
                                    }
                                })
                        // The row is deleted as soon as the request is queued, without waiting for
                        // the result; onError is what puts a failed dot back.
                        MyApplication.getDaoSession().errorDotDBModelDao.delete(it)
                    }

                }
                // Covers both mobile data and no network, since both leave wifiConnected false.
                if (!wifiConnected) {
                    //非wifi环境下，正在下载时提示是否继续，并暂停所有任务
                    if (isDownloading && !allowNonWifi) {
                        // Asked only when a download is running and non-wifi has not been
                        // accepted. Confirming sets allowNonWifi for the rest of the process and
                        // restarts the lesson in currentProgress through doDownload, which skips
                        // the startDownload check.
                        showTipDialog("提示", "当前网络切换到了非wifi环境，是否继续下载?", object : OnPopBtnListener<Any> {
                            override fun cancel() {
                            }

                            override fun onConfirm(data: Any?) {
                                allowNonWifi = true
                                // Cleared here; doDownload sets it back to true after the listener
                                // is attached.
                                isDownloading = false
                                val data = currentProgress?.tag
                                if (data != null) {
                                    doDownload(data)
                                }
                            }
                        })
                    }
                    // Runs at once, before the dialog is answered, and also when no download was
                    // running.
                    if (!allowNonWifi) {
                        OkDownload.getInstance()?.g()
                    }
                } else {
                    //先调整断网的正在下载任务
                    val lessonList=ArrayList<LessonsDBModel>()
                    // Collects this user's lessons in status 2, then 1, then 4, in that order;
                    // with no signed-in user the query uses -1 as USER_ID.
                    val ltList=MyApplication.getDaoSession().lessonsDBModelDao.queryBuilder()
                            .where(WhereCondition.StringCondition("T.USER_ID =? and T.DOWN_LOAD_STATS =?",
                                    UserSPUtils.getInstance().getUserInfo(MyApplication.getOrCreateInstance())?.userTokenResult?.userNo?.toLong() ?: -1L,2))?.list()

                    if (ltList!=null){
                        lessonList.addAll(ltList)
                    }

                    val taskList=MyApplication.getDaoSession().lessonsDBModelDao.queryBuilder()
                            .where(WhereCondition.StringCondition("T.USER_ID =? and T.DOWN_LOAD_STATS =?",
                                    UserSPUtils.getInstance().getUserInfo(MyApplication.getOrCreateInstance())?.userTokenResult?.userNo?.toLong() ?: -1L,1))?.list()
                    if (taskList!=null){
                        lessonList.addAll(taskList)
                    }

                    val resumeLesson=MyApplication.getDaoSession().lessonsDBModelDao.queryBuilder()
                            .where(WhereCondition.StringCondition("T.USER_ID =? and T.DOWN_LOAD_STATS =?",
                                    UserSPUtils.getInstance().getUserInfo(MyApplication.getOrCreateInstance())?.userTokenResult?.userNo?.toLong() ?: -1L,4))?.list()
                    if (resumeLesson!=null){
                        lessonList.addAll(resumeLesson)
                    }

                    // Every collected lesson is marked WAITING but only the first is started; the
                    // rest are picked up one by one by startNextTask.
                    if (!lessonList.isNullOrEmpty()){
                        lessonList.forEach {
                            // return@forEach skips only a lesson without a tag; the loop
                            // continues.
                            markWaiting(it.tag?:return@forEach)
                        }
                        startDownload(lessonList[0].tag)
                    }
                }
            }
        }
    }

    /**
     * 继续下载
     * @param tag
     */
    fun onRestart(tag: String) {
        // Resumes a lesson from its saved OkDownload progress. Without wifi and without earlier
        // consent it first asks; once allowed, both branches do the same work.
        if (!wifiConnected&&!allowNonWifi){
            showTipDialog("提示", "当前网络非wifi环境，是否继续下载？", object : OnPopBtnListener<Any> {
                override fun cancel() {
                }

                override fun onConfirm(data: Any?) {
                    allowNonWifi=true
                    isDownloading=false
                    val lesson=BookCacheDBManager.getLessonByTag(tag)

                    // Both the result of DownloadManager's o(tag) and the lesson row must be
                    // non-null. Otherwise a toast asks the user to delete the lesson and add it
                    // again.
                    val progress = DownloadManager.getInstance().o(tag)
                    if (progress != null&&lesson!=null) {
                        val task = OkDownload.restore(progress)
                        task.o(MyDownloadListener(tag,lesson))
                        task.q()
                        isDownloading=true
                    } else {
                        ToastUtils.showToast("下载失败，请删除后重新添加")
                    }
                }
            })
        }else{
            val lesson=BookCacheDBManager.getLessonByTag(tag)
            val progress = DownloadManager.getInstance().o(tag)
            if (progress != null&&lesson!=null) {
                val task = OkDownload.restore(progress)
                task.o(MyDownloadListener(tag,lesson))
                task.q()
                isDownloading=true
            } else {
                ToastUtils.showToast("下载失败，请删除后重新添加")
            }
        }
    }

    /**
     * 实际进行下载
     */
    private fun doDownload(tag: String) {
        // Returns silently when no lesson row has this tag.
        val lessonBean = BookCacheDBManager.getLessonByTag(tag)
                ?: return
        val lessonJsonObject = JSONObject(lessonBean.lessonJson)
        val lessonNo = lessonBean.lessonsId
        val bookNo = lessonBean.bookId
        val lessonUrl = lessonBean.url
        val userNo = UserSPUtils.getInstance()
                .getUserInfo(MyApplication.getOrCreateInstance())?.userTokenResult?.userNo
        // The stored url is decoded with QiNiuHex.decryptDes and signKey; an empty result is
        // reported through CrashUtils and nothing is downloaded.
        val url = QiNiuHex.decryptDes(lessonUrl, UrlConfigString.signKey)

        if (TextUtils.isEmpty(url)){
            //地址为空，上报给服务器
            CrashUtils.reportCatchedError("download_url_error",
                    "下载课程","课程id:+"+lessonJsonObject.optString("lessonsNo")+"  下载地址："+lessonUrl)
            return
        }
        // The file name is userNo_lessonNo plus the url's extension from its last dot, e.g. user
        // 7, lesson 42 and ".../a.mp4" give "7_42.mp4".
        val lessonName = userNo.toString() + "_" + lessonNo + url?.substring(url.lastIndexOf("."), url.length)

        val request = OkGo.d<Any>(url)
        request.headers("Referer","https://app.courses.example")
        //创建下载任务
        lessonBean.filePath = OkDownload.getInstance().b() + lessonName
        val progress = DownloadManager.getInstance().o(tag)
        val task: DownloadTask
        // A saved Progress for the tag is reused with the new file name. Otherwise a new task is
        // built from the request and given userNo, bookNo and lessonNo through c, d and e before
        // r().
        if (progress != null) {
            task = OkDownload.restore(progress)
            task.f(lessonName)
        } else {
            //不存在，新建下载进度对象
            task = OkDownload.request(tag, request)
            task.f(lessonName)
            task.c(userNo)
            task.d(bookNo)
            task.e(lessonNo)
            task.r()
        }
        // The listener keeps lessonBean, so every callback writes to this row object.
        downloadListener = MyDownloadListener(tag,lessonBean)
        isDownloading=true
        task.o(downloadListener)
        task.s()
        isDownloading=true

    }

    /**
     * 开始下载全部课程
     * @param bookId 书籍id
     */
    fun downloadBook(bookId: String) {
        // Selects this user's lessons of the book whose status is not FINISH and passes each
        // through addTask, which sets it to WAITING. Then it starts the first; startNextTask picks
        // up the others as tasks end.
        val lessonsList = MyApplication.getDaoSession().lessonsDBModelDao.queryBuilder()
                .where(WhereCondition.StringCondition("T.USER_ID =? and T.BOOK_ID =? and T.DOWN_LOAD_STATS !=?",
                UserSPUtils.getInstance().getUserInfo(MyApplication.getOrCreateInstance())
                        ?.userTokenResult?.userNo?.toLong()
                        ?: -1L,
                bookId,
                Progress.FINISH
        ))
                ?.list()

        lessonsList?.forEach {
            // Repeats the query's FINISH filter on each row.
            if (it.downLoadStats != Progress.FINISH){
                addTask(it.lessonsName, "", JSONObject(it.lessonJson))
            }
        }
        if (!lessonsList.isNullOrEmpty()){
            startDownload(lessonsList[0].tag)
        }

    }

    /**
     * 显示确认框
     */
    private fun showTipDialog(title: String?, message: String?, listener: OnPopBtnListener<Any>?) {
        // The popup is reused while the stored activity stays the same. Because only one exists, a
        // second call replaces the texts and listener set by the first.
        if (tipPopup == null || tipPopupActivity !== activity) {
            tipPopup = TipPOP(activity)
            tipPopupActivity = activity
        }
        tipPopup!!.setTitleText(title)
        tipPopup!!.setMessageText(message)
        tipPopup!!.setDefaultTexts()
        tipPopup!!.setListener(listener)
        // A0() is called only when o() on the popup returns false.
        if (!tipPopup!!.o()) {
            tipPopup!!.A0()
        }
    }

    /**
     * 开始下载，如果是wifi，直接，否则提示
     */
    fun startDownload(tag: String) {
        // Without wifi and without earlier consent the download waits for the dialog; confirming
        // sets allowNonWifi, so later calls go straight to doDownload.
        if (!wifiConnected&&!allowNonWifi){
            showTipDialog("提示", "当前网络非wifi环境，是否继续下载？", object : OnPopBtnListener<Any>{
                override fun cancel() {
                }

                override fun onConfirm(data: Any?) {
                    allowNonWifi=true
                    isDownloading=false
                    doDownload(tag)

                }

            })
        }else{
            doDownload(tag)

        }
    }

    /**
     * 开始新任务
     */
    private fun startNextTask() {
        // Nothing can be chosen until some listener has reported progress.
        if (currentProgress == null) {
            return
        }
        // Makes two passes in list order. The first pass starts the first NONE or WAITING lesson
        // with a larger id than the current one; the second starts the first NONE or WAITING
        // lesson anywhere. Example: order 5 (current), 3 WAITING, 8 WAITING starts 8; if 8 were
        // finished, 3 starts. Lessons before the current one are passed over in the first pass,
        // and if the current tag is not found the first pass starts nothing.
        val lessons = BookCacheDBManager.getUserLessons()
                ?: return
        //找出当前任务的id
        var isFind = false
        var nowId: Long = -1
        for (lesson in lessons) {
            if (lesson.tag == currentProgress!!.tag) {
                nowId = lesson.id
                continue
            }
            if (nowId == -1L) {
                continue
            }
            //排在当前任务之后，且未开始或等待中的课程
            if (lesson.id > nowId && (lesson.downLoadStats == Progress.NONE || lesson.downLoadStats == Progress.WAITING)) {
                startDownload(lesson.tag)
                isFind = true
                break
            }
        }

        //没有找到比自己下一个的，找有没有错过的
        if (!isFind) {
            for (lesson in lessons) {
                //只要该视频是未开始或等待状态，就开始下载
                if (lesson.downLoadStats == Progress.NONE || lesson.downLoadStats == Progress.WAITING) {
                    startDownload(lesson.tag)
                    break
                }
            }

        }
    }

    /**
     * 添加新任务
     * @param name 书籍名字
     * @param cover 书籍封面
     * @param jsonObj 课程信息
     */
    fun addTask(name: String?, cover: String?, jsonObj: JSONObject?) {
        val userNo = UserSPUtils.getInstance().getUserInfo(MyApplication.getOrCreateInstance())?.userTokenResult?.userNo
        if (TextUtils.isEmpty(jsonObj.toString())||TextUtils.isEmpty(userNo)||TextUtils.isEmpty(name)){
            Log.i(TAG,"内容不全，return")
            return
        }

        val courseUrl = jsonObj?.optString("fileUrl")
        val bookNo = jsonObj?.optString("courseNo")
        val lessonNo = jsonObj?.optString("lessonsNo")
        // The tag is userNo_lessonsNo, e.g. user 7 and lessonsNo "42" give "7_42"; doDownload,
        // pauseDownload and markWaiting find the row by this tag.
        val tag=userNo+"_"+lessonNo
        //书籍信息，判断是否有
        val bookDb = BookCacheDBManager.getBook(bookNo)
        // A missing book row is inserted at once. The course-detail request goes out before the
        // insert, and its success handler looks the row up again when the reply arrives.
        if (bookDb == null) {
            updateBookInfo(jsonObj?.optString("courseNo")) {

            }
            val book = BookDBModel()
            book.bookId = if (jsonObj==null||jsonObj.optString("courseNo")==null) null else jsonObj.optString("courseNo").toLong()
            book.bookName = name
            book.bookCover = cover
            book.userId = userNo?.toLong()
            MyApplication.getDaoSession().bookDBModelDao.insert(book)
        }

        // An existing lesson row keeps its fields. Either way its status becomes WAITING and it is
        // saved with insertOrReplace.
        var lessonDB = BookCacheDBManager.getLessonByBook(bookNo.toString(), lessonNo.toString())
        if (lessonDB == null) {
            lessonDB = LessonsDBModel()
            lessonDB.bookId = bookNo?.toLong()
            lessonDB.userId = userNo?.toLong()
            lessonDB.lessonsId = lessonNo?.toLong()
            lessonDB.lessonJson = jsonObj.toString()
            lessonDB.url = courseUrl
            lessonDB.videoTime =if(jsonObj==null|| jsonObj.optLong("videoTime")==null) 0 else jsonObj.optLong("videoTime")
            lessonDB.lessonsName = jsonObj?.optString("name")
            lessonDB.sort = if(jsonObj!=null&&jsonObj.optInt("sort")!=null) jsonObj.optInt("sort") else 1
            lessonDB.tag = tag
        }
        lessonDB.downLoadStats = Progress.WAITING
        MyApplication.getDaoSession().lessonsDBModelDao.insertOrReplace(lessonDB)
    }


    /**
     * 恢复暂停得下载
     * @param tag
     */
    fun resume(tag: String) {
        // While something downloads, the lesson is only marked WAITING for startNextTask;
        // otherwise it is restarted from its saved progress through onRestart.
        if (isDownloading) {
            markWaiting(tag)
        } else {
            onRestart(tag)
        }
    }

    /**
     * 添加下载任务
     */
    fun enqueueDownload(tag: String) {
        // Queues behind the running download, or starts the lesson through the wifi check.
        if (isDownloading) {
            markWaiting(tag)
        } else {
            startDownload(tag)
        }
    }

    /**
     * 添加或者重试
     * @param tag
     */
    fun enqueueDownloadRetry(tag: String) {
        // Same logic as enqueueDownload.
        if (isDownloading) {
            markWaiting(tag)
        } else {
            startDownload(tag)
        }
    }

    /**
     * 下载或者暂停
     * @param tag
     */
    fun queueOrPause(tag: String) {
        // While any download runs this pauses tag, even if tag is not the running lesson;
        // otherwise it starts tag.
        if (isDownloading) {
            pauseDownload(tag)
        } else {
            startDownload(tag)
        }
    }

    /**
     * 加密视频前一百个字节
     * @param filePath 文件地址
     */
    fun encryptFileHeader(filePath: String?): Int {
        // Returns 1 when the header pass completes and 0 when an exception is caught, e.g. for a
        // missing file.
        var encryptFlag = 0
        try {
            val video = File(filePath)
            val raf = RandomAccessFile(video, "rw")
            //加密，每个字节与其下标异或
            val size = if (raf.length() < 100) raf.length().toInt() else 100
            val channel = raf.channel
            //固定映射100个字节
            val mmap = channel.map(FileChannel.MapMode.READ_WRITE, 0, 100L)
            if (size > 0) {
                for (i in 0 until size) {
                    mmap.put(i, (mmap.get(i).toInt() xor i).toByte())
                }
            }
            //同步内存镜像文件
            mmap.force()
            mmap.clear()
            //关闭内存领域，内存映像文件
            channel.close()
            raf.close()
            encryptFlag = 1
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return encryptFlag
    }

    /**
     * 初始化下载进度管理器，配置
     * @param context 上下文
     */
    fun restoreDownloadTasks(context: MainActivity) {
        // showTipDialog builds its popups on this activity.
        this.activity = context

        // If i() on OkGo throws, MyApplication.initOkGo runs; the finally block sets up OkDownload
        // and registers the receiver in either case.
        try {
            OkGo.getInstance().i()
        }catch (e:Exception){
            MyApplication.initOkGo()
        }finally {
            val okDownload = OkDownload.getInstance()
            okDownload.k(FileUtils.getDownloadDir(context)) //设置下载目录
            okDownload.f().b(1) //设置同步下载数量
            okDownload.a {
                // 批量任务的全部下载回调接口
                Log.i(TAG, "所有任务结束")
                isDownloading = false
                downloadListener = null
            }
            val wifiFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            // wifiConnected stays false until the first connectivity broadcast reaches the
            // receiver.
            MyApplication.getOrCreateInstance().registerReceiver(wifiReceiver, wifiFilter)
        }
    }


    /**
     * 删除指定的课程
     * @param bookId 书籍编号
     * @param lessonsId 课程编号
     */
    fun deleteLesson(bookId: String, lessonsId: String) {
        // A LOADING lesson is paused first, which may start the next lesson. Then p(true) is
        // called on a task restored from its saved progress, and the file and the row are deleted.
        val lessonBean = BookCacheDBManager.getLessonByBook(bookId, lessonsId)
        if (lessonBean != null) {
            if (lessonBean.downLoadStats == Progress.LOADING) {
                //下载中的先暂停
                pauseDownload(lessonBean.tag)
            }
            val progress = DownloadManager.getInstance().o(lessonBean.tag)

            progress?.let {
                val task = OkDownload.restore(it)
                task?.p(true)
            }

            if (!TextUtils.isEmpty(lessonBean.filePath)) {
                FileUtils.deleteFile(lessonBean.filePath)
            }
            MyApplication.getDaoSession().lessonsDBModelDao.delete(lessonBean)
            val lessons = BookCacheDBManager.getLessonsByBook(bookId)
            // A null list and an empty list both count as no lessons left, and the book row is
            // removed.
            if ((lessons?.size ?: 0) == 0) {
                val bookDb = BookCacheDBManager.getBook(bookId)
                if (bookDb != null) {
                    MyApplication.getDaoSession().bookDBModelDao.delete(bookDb)
                }
            }
        }

    }


    /**
     * 删除书籍下载
     * @param bookId 书籍编号
     */
    fun deleteBook(bookId: String):Boolean {
        // Returns false only when a deletion throws, after showing the exception message. A book
        // whose lesson list is null returns true and its book row stays.
        val lessons = BookCacheDBManager.getLessonsByBook(bookId)
        if (lessons != null) {
            try {
                lessons.forEach {
                    deleteLesson(it?.bookId.toString(),it?.lessonsId.toString())
                }
                val bookDb= BookCacheDBManager.getBook(bookId)
                if (bookDb!=null){
                    MyApplication.getDaoSession().bookDBModelDao.delete(bookDb)
                }
            }catch (e:Exception){
                ToastUtils.showToast(e.message)
                return false
            }
        }
        return true

    }

    /**
     * 停止当前下载
     * @param tag
     */
    fun pauseDownload(tag: String) {
        // Only the running lesson (matched by the currentProgress tag) gets g() and, outside
        // pauseAllDownloads, a startNextTask call. Any lesson found by tag is then stored as
        // PAUSE.
        val lesson = BookCacheDBManager.getLessonByTag(tag)
        if (lesson != null) {
            if (currentProgress?.tag == tag) {
                OkDownload.restore(currentProgress).g()
                if (!pausingAll) {
                    // Runs before this row is set to PAUSE; startNextTask picks only NONE or
                    // WAITING rows, so this lesson is not chosen again.
                    startNextTask()
                }
            }
            lesson.downLoadStats = Progress.PAUSE
            MyApplication.getDaoSession().lessonsDBModelDao.update(lesson)
        }
    }

    /**
     * 停止所有下载进度
     */
    fun pauseAllDownloads() {
        // g() is called on the OkDownload instance first, then each lesson is paused with
        // pausingAll set so no next lesson starts; isDownloading ends false.
        val okDownload = OkDownload.getInstance()
        okDownload?.g()
        val lessons = BookCacheDBManager.getUserLessons()
        pausingAll = true
        try {
            lessons?.forEach {
                pauseDownload(it.tag)
            }
        } finally {
            pausingAll = false
        }

        isDownloading=false
    }

    /**
     * 根据书籍编号，暂停所有下载
     * @param bookId 书籍编号
     */
    fun pauseBookDownloads(bookId: String) {
        // The running lesson is skipped in the loop and paused last, so the book's other lessons
        // are already PAUSE when its startNextTask runs. A waiting lesson of another book can then
        // still start.
        val lessons=BookCacheDBManager.getLessonsByBook(bookId)

        var hasDownloading=false
        lessons?.forEach {
            if (currentProgress?.tag==it.tag){
                hasDownloading=true

                return@forEach
            }
            if(it.downLoadStats!=Progress.FINISH){
                pauseDownload(it.tag)
            }

        }
        if (hasDownloading){
            currentProgress?.let {
                pauseDownload(it.tag)
            }
        }
        isDownloading=false

    }


    /**
     * 更新资料信息
     * @param bookId 书籍id
     * @param is7DaysNoNet 是否切换无网7天
     */
    fun updateBookInfo(bookId: String?,is7DaysNoNet:(Boolean)->Unit) {
        // A null bookId sends nothing, and the callback is never called.
        if (bookId!=null){
            val objectObserverMap = HashMap<String, Any>()
            objectObserverMap["courseNo"] = bookId
            OkGo.post<String>(UrlConfigString.getBaseUrl() + "/appv2/course/getCourseDetail")
                    .tag(UrlConfigString.getBaseUrl() + "/appv2/course/getCourseDetail")
                    .upJson(JSONObject(objectObserverMap))
                    .cacheMode(CacheMode.NO_CACHE)
                    .execute(object : StringCallback() {
                        // On failure the callback reports whether the book has been offline for
                        // seven days (604,800,000 ms). The first failure stamps updateTime with
                        // the current time and reports false; later failures compare against that
                        // stamp, e.g. a stamp 8 days old gives true. A missing book row reports
                        // false.
                        override fun onError(response: Response<String>?) {
                            super.onError(response)
                            val book=BookCacheDBManager.getBook(bookId)
                            val updateTime=if (book==null) 0 else book.updateTime
                            if (updateTime==0L){
                                if (book!=null){
                                    book.updateTime=System.currentTimeMillis()
                                    MyApplication.getDaoSession().bookDBModelDao.update(book)
                                }
                                is7DaysNoNet(false)
                            }else{
                                if (System.currentTimeMillis() - updateTime >= 7 * 24 * 60 * 60 * 1000) {
                                    is7DaysNoNet(true)
                                } else {
                                    is7DaysNoNet(false)
                                }
                            }
                        }

                        // Stores the JSON on the book and resets updateTime to 0, which restarts
                        // the offline count. The callback fires with false only when
                        // JsonUtils.parseObject returns non-null.
                        override fun onSuccess(response: Response<String>?) {
                            val jsonData = JsonUtils.parseObject(response?.a())
                            if (jsonData != null) {
                                val book=BookCacheDBManager.getBook(bookId)

                                if (book!=null){
                                    book?.bookInfoJson=jsonData.toString()
                                    book?.updateTime=0
                                    MyApplication.getDaoSession().bookDBModelDao.update(book)
                                }
                                is7DaysNoNet(false)
                            }
                        }
                    })

        }
    }


    /**
     * 设置等待下载，
     * @param tag
     */
    fun markWaiting(tag: String) {
        // Unknown tags are ignored; only the status column is changed.
        val lesson = BookCacheDBManager.getLessonByTag(tag)
        if (lesson != null) {
            lesson.downLoadStats = Progress.WAITING
            MyApplication.getDaoSession().lessonsDBModelDao.update(lesson)
        }
    }

    /**
     * 下载的接口
     */
    class MyDownloadListener
    /**
     *
     * @param tag 下载的tag
     */
    (tag: String,val lessonBean: LessonsDBModel) : DownloadListener(tag) {


        // Callbacks that carry progress pass it to updateProgress, which writes the bound
        // lessonBean row and notifies the listeners.
        @Override
        override fun a(progress: Progress) {
            Log.i(TAG, "准备下载:"+progress)
            updateProgress(progress)
        }

        // The next waiting lesson is started before this lesson's progress is stored.
        @Override
        override fun b(progress: Progress) {
            startNextTask()
            Log.i(TAG, "下载错误:"+progress)
            updateProgress(progress)

        }

        // Starts the next lesson first, then XORs the file header unless isEncrypt is already 1.
        // It reports an audio event for lessonsType "3" and a video event for "1"; other types
        // report nothing.
        @Override
        override fun onFinish(file: File, progress: Progress) {
            startNextTask()
            Log.i(TAG, "下载完成:"+progress)
            //加密文件
            if (lessonBean.isEncrypt !=1){
                // The flag from encryptFileHeader (1 or 0) is saved by the updateProgress call
                // below.
                lessonBean.isEncrypt =  encryptFileHeader(progress.filePath )
            }


            val params = HashMap<String, Any>()
            params.put("businessNo", lessonBean.bookId.toString())
            params.put("lesson_no", lessonBean.lessonsId.toString())
            if (TextUtils.equals(JSONObject(lessonBean.lessonJson).optString("lessonsType"),"3")){
                SYDSAgentUtils.report("APP_audio_download",params)

            }else if (TextUtils.equals(JSONObject(lessonBean.lessonJson).optString("lessonsType"),"1")){
                SYDSAgentUtils.report("APP_video_download",params)

            }
            updateProgress(progress)
        }

        // Only starts the next lesson; this progress is not stored.
        @Override
        override fun e(progress: Progress) {
            startNextTask()
            Log.i(TAG, "删除:"+progress)

        }

        @Override
        override fun c(progress: Progress) {
            Log.i(TAG, "进度:"+progress)
            updateProgress(progress)
        }

        // totalSize is taken from the first positive report and then kept; status and currentSize
        // follow every report. The lesson row is saved before progressListener runs, and the
        // book's nowLessonsName is saved before extraProgressListener runs.
        private fun updateProgress(progress: Progress) {
            // Makes this progress the one that pauseDownload, startNextTask and the wifi dialog
            // treat as current.
            currentProgress=progress
            if (lessonBean.totalSize <= 0 && progress.totalSize > 0) {
                lessonBean.totalSize = progress.totalSize
            }
            lessonBean.downLoadStats = progress.status
            lessonBean.currentSize = progress.currentSize

            MyApplication.getDaoSession().lessonsDBModelDao.update(lessonBean)
            progressListener?.onProgress(progress)
            val book=BookCacheDBManager.getBook(lessonBean.bookId.toString())
            if (book!=null){
                book.nowLessonsName=lessonBean.lessonsName
                MyApplication.getDaoSession().bookDBModelDao.update(book)

            }

            extraProgressListener?.onProgress(progress)

        }
    }
}
