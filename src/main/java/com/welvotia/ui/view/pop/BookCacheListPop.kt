/*
 * Shows a popup that lists one course's lessons for offline caching, combining the server's lesson
 * list with the download states stored locally by BookCacheDBManager. The constructor reads
 * purchase flags from the cached book JSON, binds the adapter, starts a three-second used and free
 * space refresh through the shared companion Handler, requests the lesson list and then installs
 * the click and progress listeners. DownLoadBookManager progress updates the beanList entry with
 * the matching tag. Item clicks and the cache-all click queue tasks and start the manager when it
 * is idle. onDismiss clears the progress listener, the Handler and the shared cacheUseView.
 */
package com.welvotia.ui.view.pop

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dy.common.base.activity.MvpBaseActivity
import com.dy.common.base.http.HttpObserver
import com.dy.common.bean.BookCacheBean
import com.dy.common.interfase.OnPopBtnListener
import com.dy.common.interfase.ServerApi
import com.dy.common.util.Config
import com.dy.common.util.FileUtils
import com.dy.common.util.JsonUtils
import com.dy.common.util.MapParamsUtils
import com.dy.common.util.ToastUtils
import com.dy.common.util.TransformerUtils
import com.dy.common.util.UrlConfigString
import com.dy.common.util.UserSPUtils
import com.dy.common.view.popup.TipPOP
import com.welvotia.MyApplication
import com.welvotia.R
import com.welvotia.adapter.bookcache.BookCacheListAdapter
import com.welvotia.ui.fragment.Mine.cache.MyCourseCacheDetailsFragment
import com.welvotia.ui.fragment.Mine.vip.OpenVIPFragment
import com.welvotia.ui.fragment.home.ConfirmFragment
import com.welvotia.util.BookCacheDBManager
import com.welvotia.util.ByteTransitionUtils
import com.welvotia.util.DownLoadBookManager
import com.lzy.okgo.model.Progress
import org.json.JSONArray
import org.json.JSONObject
import razerdp.basepopup.BasePopupWindow

class BookCacheListPop(
    context: Context,
    val courseNo: String,
    val bookNo: String?,
    val bookName: String?
) : BasePopupWindow(context) {

    /**
     * These fields are static, so every instance shares them, and MyHandler reads and updates the
     * values set by the most recently created popup.
     */
    companion object{
        var currentCourseNo = ""
        var handler: MyHandler? = null
        var cacheUseView: TextView? = null

        /**
         * Joins a label with FileUtils.getFreeSpace() formatted by ByteTransitionUtils.
         */
        fun formatFreeSpace(): String {
            return "可用空间" + ByteTransitionUtils.formatSize(FileUtils.getFreeSpace())
        }

        /**
         * Sums currentSize over every lesson row stored for the course, and a null or empty result
         * gives zero; for example, rows of 1,000 and 2,500 bytes give 3,500 before formatting.
         */
        fun formatUsedSpace(courseNo: String): String {
            //查询这个课程，计算已使用的空间
            val lessonsByBook = BookCacheDBManager.getLessonsByBook(courseNo)
            val cacheCount = if (lessonsByBook == null) 0 else lessonsByBook.size
            var usedSpace: Long = 0
            if (cacheCount > 0) {
                for (bean in lessonsByBook!!) {
                    usedSpace += bean.currentSize
                }
            }
            return "已使用" + ByteTransitionUtils.formatSize(usedSpace)
        }

        //记录当前课程，并创建刷新空间信息的Handler
        fun startRefresh(courseNo: String) {
            currentCourseNo = courseNo
            handler = MyHandler(currentCourseNo)
        }
    }

    var recyclerView: RecyclerView? = null
    private var cacheAllView: TextView? = null
    private var cacheLookView: TextView? = null
    private var flXView: View? = null
    private var emptyView: View? = null
    var adapter: BookCacheListAdapter? = null

    /**
     * This list is handed to the adapter in initRecyclerView and is cleared and refilled in place,
     * so the adapter keeps the same reference.
     */
    var beanList = ArrayList<BookCacheBean>()

    // 关闭时callback
    private var dismissCallback: (() -> Unit)? = null
    /**
     * Item clicks read lessonsArray at the same position as beanList, so both must hold lessons in
     * the same order.
     */
    var lessonsArray: JSONArray? = null

    var hasPurchased //是否已购买,由课程vip标志位，购买标志位，vip标志位决定
            : Boolean? = null
    var isFreeCourse //课程vip标志位是否为0
            : Boolean? = null

    init {
        //查询本地缓存的课程信息
        val book = BookCacheDBManager.getBook(courseNo)
        val bookInfoJson = book?.bookInfoJson
        // With no cached book JSON, both flags stay null, and the click handlers test hasPurchased
        // == false, which is false for null, so they take the download branch.
        if (!TextUtils.isEmpty(bookInfoJson)) {
            val jsonObject = JSONObject(bookInfoJson!!)
            val courseVipFlag = jsonObject.optString("courseVipFlag") ?: ""
            val buyFlag = jsonObject.optString("buyFlag") ?: ""
            val vipFlag = jsonObject.optString("vipFlag") ?: ""
            // For example, buyFlag 0, courseVipFlag 1 and vipFlag 1 give true, while buyFlag 0,
            // courseVipFlag 0 and vipFlag 1 give false.
            hasPurchased = buyFlag == "1" || (courseVipFlag != "0" && vipFlag == "1")
            isFreeCourse = TextUtils.equals(jsonObject.optString("courseVipFlag") ?: "", "0")
        }
        //全局变量设置
        startRefresh(courseNo)

        // The adapter must exist before requestLessons and initEvents run, because they notify it
        // and attach its item click listener.
        initRecyclerView()
        // Sets the first used and free text right away, and MyHandler keeps it current afterwards.
        cacheUseView?.text = "${formatUsedSpace(courseNo)},${formatFreeSpace()}"

        requestLessons()

        //每三秒刷新一次空间信息
        handler?.sendEmptyMessageDelayed(0, 3000)

        initEvents()
    }

    /**
     * Posts courseNo to the videoPlayList endpoint, and ioToMainTransformer delivers the response
     * on the main thread, where beanList is rebuilt.
     */
    fun requestLessons() {
        val keys = arrayOf("courseNo")
        ServerApi.postJson<String>(
            String::class.java,
            MapParamsUtils().buildJsonStringParams(keys, courseNo), UrlConfigString.getBaseUrl() + "/appv2/courseNew/videoPlayList"
        )
            .compose(TransformerUtils.ioToMainTransformer())
            .doOnSubscribe { }
            .subscribe(object: HttpObserver<String>(null) {
                // The response body is handled here: it returns early once recyclerView or adapter
                // is null, and when the code field differs from Config.okCode it shows msg and
                // calls d().
                override fun showErrorMessage(s: String) {
                    if (recyclerView == null || adapter == null){
                        return
                    }
                    super.showErrorMessage(s)
                    val code = JSONObject(s).optInt(Config.codeKey)
                    if (code != Config.okCode){
                        ToastUtils.showShortToast(JSONObject(s).optString("msg"))
                        this@BookCacheListPop.d()
                        return
                    }
                    val jsonObject = JsonUtils.parseObject(s)
                    lessonsArray = jsonObject?.optJSONArray("couresLessons")
                    // A missing or empty couresLessons array also leads to d() without building a
                    // list.
                    if (jsonObject == null || lessonsArray == null || lessonsArray?.length() == 0){
                        this@BookCacheListPop.d()
                        return
                    }
                    beanList.clear()
                    val list = BookCacheDBManager.getLessonsByBook(courseNo)
                    //本地有缓存记录时才生成列表
                    if (list != null) {
                        for (i in 0 until lessonsArray!!.length()) {
                            val bean = BookCacheBean()
                            val itemJson = lessonsArray?.optJSONObject(i)
                            // The tag is userNo_lessonsNo, so user 42 and lesson 1001 give
                            // "42_1001", and progress events and startDownload match beans by this
                            // tag.
                            bean.tag = "${UserSPUtils.getInstance().getUserInfo(MyApplication.getOrCreateInstance()).userTokenResult?.userNo}_${itemJson?.optString("lessonsNo")}"
                            bean.lessonsName = itemJson?.optString("name") ?: ""
                            for (lessonBean in list) {
                                //如果本地有缓存，就换成缓存中的状态
                                if (lessonBean.lessonsId == itemJson?.optString("lessonsNo")?.toLong()) {
                                    bean.lessonsNo = lessonBean.lessonsId.toString()
                                    bean.downloadStatus = lessonBean.downLoadStats
                                }
                            }
                            beanList.add(bean)
                        }
                    }
                    adapter?.notifyDataSetChanged()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    this@BookCacheListPop.d()
                }

            })
    }

    fun initEvents() {
        // Copies the progress status to the first bean whose tag matches and refreshes the list,
        // but when bean and progress are both at status 2 it skips that bean and keeps scanning,
        // so steady downloading does not redraw the list.
        DownLoadBookManager.setProgressListener { progress: Progress? ->
            //刷新进度
            if (beanList.size > 0) {
                for (bean in beanList) {
                    if (bean.tag == progress?.tag) {
                        if (bean.downloadStatus == 2 && progress!!.status == 2) { //如果需要更新的状态都是2的时候
                            continue
                        }
                        bean.downloadStatus = progress!!.status
                        adapter?.notifyDataSetChanged()
                        break
                    }
                }
            }
        }
        flXView?.setOnClickListener { d() }
        emptyView?.setOnClickListener { d() }
        // Unpurchased courses show the paid prompt once isFreeCourse is known. Otherwise statuses
        // 5 and 2 are ignored, and any other status queues lessonsArray at the clicked position
        // and marks the bean 1.
        adapter?.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            if (hasPurchased == false) { //未购买的课程
                if (isFreeCourse == null) {
                    return@setOnItemClickListener  // 未获取不能点击
                }
                showPaidCoursePrompt()
            } else {
                val bean = beanList[position]
                //5 已下载完成，2 正在下载
                if (bean.downloadStatus == 5 || bean.downloadStatus == 2) {
                    return@setOnItemClickListener
                }
                DownLoadBookManager.addTask(
                    bookNo,
                    bookName,
                    lessonsArray?.optJSONObject(position)
                )
                // When the manager already reports isDownloading, the task is only queued.
                if (!DownLoadBookManager.isDownloading) {
                    DownLoadBookManager.startDownload(bean.tag)
                }
                //1 等待下载
                bean.downloadStatus = 1
                adapter?.notifyDataSetChanged()
            }
        }

        cacheAllView?.setOnClickListener {
            if (hasPurchased == false) { //未购买的课程
                if (isFreeCourse == null) {
                    return@setOnClickListener // 未获取不能点击
                }
                showPaidCoursePrompt()
            } else {
                //判断哪个需要自动点击
                var needClickPosition = -1
                if (beanList.size > 0) {
                    for (i in beanList.indices) {
                        if (beanList[i].downloadStatus == 0) { //0 未下载
                            if (needClickPosition == -1) {
                                needClickPosition = i
                            }
                            DownLoadBookManager.addTask(
                                bookNo,
                                bookName,
                                lessonsArray?.optJSONObject(i)
                            )
                            //1 等待下载
                            beanList[i].downloadStatus = 1
                        }
                    }
                }
                adapter?.notifyDataSetChanged()
                // When no lesson had status 0 there is nothing to start.
                if (needClickPosition == -1) {
                    return@setOnClickListener
                }
                if (!DownLoadBookManager.isDownloading) {
                    DownLoadBookManager.startDownload(beanList[needClickPosition].tag)
                }
            }
        }

        cacheLookView?.setOnClickListener {
            // Acts only when context is an MvpBaseActivity: d() is called first, and the details
            // fragment is not pushed again when it is already on top.
            if (context is MvpBaseActivity<*>) {
                d()
                if ((context as MvpBaseActivity<*>).getTopFragment() is MyCourseCacheDetailsFragment) {
                    return@setOnClickListener
                }
                (context as MvpBaseActivity<*>).startFragment(
                    MyCourseCacheDetailsFragment.newInstance(
                        courseNo.toLong(), bookNo, bookName
                    )
                )
            }
        }
    }

    /**
     * Binds beanList itself to the adapter, and the null-safe calls leave the adapter created even
     * when recyclerView is null.
     */
    fun initRecyclerView() {
        adapter = BookCacheListAdapter(beanList)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
    }

    /**
     * onDismiss invokes this callback before super.onDismiss.
     */
    fun setDismissResult(dismissResult: () -> Unit) {
        dismissCallback = dismissResult
    }

    /**
     * Calls d() and then shows a TipPOP. Confirming opens ConfirmFragment when isFreeCourse is
     * true and OpenVIPFragment otherwise, casting context to MvpBaseActivity.
     */
    fun showPaidCoursePrompt() {
        d()
        showTipPop("提示", "此课程为付费课程\n请付费后下载", object : OnPopBtnListener<Any> {
            override fun onConfirm(o: Any?) {
                if (isFreeCourse == true) {
                    (context as MvpBaseActivity<*>).startFragment(ConfirmFragment.newInstance(courseNo))
                } else {
                    (context as MvpBaseActivity<*>).startFragment(OpenVIPFragment.newInstance("我的-下载"))
                }
            }

            override fun cancel() {}
        })
    }

    /**
     * Sets the title, message, default texts and listener on a new TipPOP, then calls A0() on it.
     */
    fun showTipPop(title: String, content: String, listener: OnPopBtnListener<*>) {
        val pop = TipPOP(context)
        pop.setTitleText(title)
        pop.setMessageText(content)
        pop.setDefaultTexts()
        pop.setListener(listener)
        pop.A0()
    }

    /**
     * Clearing handler and cacheUseView also ends the refresh loop, because MyHandler reposts only
     * while handler is non-null and updates text only while cacheUseView is set.
     */
    override fun onDismiss() {
        DownLoadBookManager.setProgressListener(null)
        handler?.removeCallbacksAndMessages(null)
        handler = null
        cacheUseView = null
        if (dismissCallback != null) {
            dismissCallback!!.invoke()
        }
        super.onDismiss()
    }

    /**
     * Finds the list, space text, cache-all, cache-look, empty and flX views in the view returned
     * by c(R.layout.pop_book_cache_list) and returns that view. cacheUseView goes into the shared
     * companion field.
     */
    override fun x(): View {
        val contentView = c(R.layout.pop_book_cache_list)
        recyclerView = contentView.findViewById(R.id.recyclerView)
        cacheUseView = contentView.findViewById(R.id.tvCacheUse)
        cacheAllView = contentView.findViewById(R.id.tvCacheAll)
        cacheLookView = contentView.findViewById(R.id.tvCacheLook)
        emptyView = contentView.findViewById(R.id.empty)
        flXView = contentView.findViewById(R.id.flX)
        return contentView
    }

    /**
     * Keeps its own courseNo but reads the shared handler and cacheUseView. Handler() binds to the
     * Looper of the thread that creates it.
     */
    class MyHandler(private val courseNo: String) : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            //每三秒刷新一次空间信息
            if (handler != null) {
                handler!!.sendEmptyMessageDelayed(0, 3000)
            }
            when (msg.what) {
                0 -> if (cacheUseView != null) {
                    val text =
                            formatUsedSpace(courseNo) + "," + formatFreeSpace()
                    cacheUseView!!.text = text
                }
                else -> {
                }
            }
        }

    }

}
