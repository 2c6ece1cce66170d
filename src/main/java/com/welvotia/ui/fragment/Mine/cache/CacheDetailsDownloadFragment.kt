/*
 * Shows a course's cached lessons that have not finished downloading. Each one can be started,
 * paused, resumed or retried, and an edit mode lets the user multi-select lessons for deletion.
 * The adapter renders cacheLessons directly. reloadLessons refills that list from the greenDAO
 * lessons table, and the progress listener registered in initData updates the same entries in
 * place as DownLoadBookManager reports progress. Edit mode, the selection count and the
 * all-selected state reach the host only through the listeners it sets. The progress listener is
 * registered each time the fragment becomes visible and cleared when its view is destroyed.
 */
package com.welvotia.ui.fragment.Mine.cache

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.model.book.LessonsDBModel
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.UserSPUtils
import com.welvotia.MyApplication
import com.welvotia.R
import com.welvotia.adapter.bookcache.BookCacheMineDetailListAdapter
import com.welvotia.databinding.FragmentCourseCacheDownloadBinding
import com.welvotia.util.BookCacheDBManager
import com.welvotia.util.DownLoadBookManager
import com.lzy.okgo.model.Progress
import org.greenrobot.greendao.query.WhereCondition

class CacheDetailsDownloadFragment : MVPDataBindBaseFragment<FragmentCourseCacheDownloadBinding, MainPresenter>() {
    var adapter: BookCacheMineDetailListAdapter? = null
        private set
    var courseId: Long = 0
        private set
    /**
     * True while the whole course is treated as downloading. The header button toggles it, and the
     * progress listener sets it when a lesson reports LOADING; its value decides what the next
     * button tap does.
     */
    var allDownloading = false

    var editMode = false
        private set
    private var allStatusListener: ((Boolean) -> Unit)? = null
    private var selectCountListener: ((Int) -> Unit)? = null
    /**
     * Counts lessons whose isManagerSel flag is set. It is kept by hand alongside the flags, so
     * every path that flips a flag or removes a selected lesson must also adjust it.
     */
    private var selectedCount = 0
    var hintCallback: ((Boolean) -> Unit)? = null
        private set
    val cacheLessons = ArrayList<LessonsDBModel>()
    private var courseName = ""
    private var courseCover = ""
    /**
     * Gates the switch to the pause-all icon in the progress listener; its setter is private and
     * this class never assigns false.
     */
    var canResume = true
        private set

    /**
     * Passing true clears every selection and reports 0; passing false marks all lessons and
     * reports their count, so four lessons report 4.
     */
    fun setAllSelected(b: Boolean) {
        if (b) {
            selectedCount = 0
            selectCountListener?.invoke(0)
            for (i in cacheLessons) {
                i.isManagerSel = false
            }
        } else {
            selectedCount = cacheLessons.size
            selectCountListener?.invoke(selectedCount)
            for (i in cacheLessons) {
                i.isManagerSel = true
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Always hides the header button, but installs the empty-state view only once the adapter
     * exists, which happens in onLazyInitView.
     */
    private fun showEmptyView3() {
        dataBinding.imageView.visibility = View.GONE
        if (adapter == null) return
        val emptyView = View.inflate(context, R.layout.item_empty1, null)
        emptyView.findViewById<TextView>(R.id.tvEmptyTitle)!!
            .text = "暂无下载"
        adapter?.setEmptyView(emptyView)
    }

    fun setHintCallback(hintManager: (Boolean) -> Unit) {
        this.hintCallback = hintManager
    }

    /**
     * Entering or leaving edit mode always starts from an empty selection, but selectCountListener
     * is not told about the reset here.
     */
    fun setEditMode(s: Boolean) {
        this.editMode = s
        selectedCount = 0
        for (i in cacheLessons) {
            i.isManagerSel = false
        }
        adapter?.setManagerMode(s)
    }

    fun setAllStatusListener(allStatus: (Boolean) -> Unit) {
        this.allStatusListener = allStatus
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the progress callback so download updates no longer touch this fragment's
        // binding or list once the view is gone.
        DownLoadBookManager.setProgressListener(null)
    }

    fun setSelectCountListener(selectCount: (Int) -> Unit) {
        this.selectCountListener = selectCount
    }

    fun deleteSelectedLessons() {
        // An explicit iterator lets selected lessons be removed during the walk without a
        // ConcurrentModificationException.
        val it = cacheLessons.iterator()
        while (it.hasNext()) {
            val entry = it.next()
            if (entry.isManagerSel) {
                DownLoadBookManager.deleteLesson(entry.bookId.toString(), entry.lessonsId.toString())
                it.remove()
            }
        }
        setEditMode(false)
        // Reloading rebuilds the list from the database, so the screen matches the rows left after
        // deletion.
        reloadLessons()
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    override fun getLayoutId3(): Int {
        return R.layout.fragment_course_cache_download
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)

        // Missing arguments fall back to 0 and empty strings, matching what newInstance stores for
        // null inputs.
        courseId = arguments?.getLong("course_id") ?: 0
        courseName = arguments?.getString("course_name") ?: ""
        courseCover = arguments?.getString("course_cover") ?: ""

        adapter = BookCacheMineDetailListAdapter(cacheLessons)
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(_mActivity)
        dataBinding.recyclerView.adapter = adapter

        // In edit mode a tap toggles that lesson's selection; otherwise it sends a download
        // command chosen by the lesson's stored status.
        adapter?.setOnItemClickListener { _, _, i ->
            if (editMode) {
                if (cacheLessons[i].isManagerSel) {
                    selectedCount--
                    cacheLessons[i].isManagerSel = false
                } else {
                    selectedCount++
                    cacheLessons[i].isManagerSel = true
                }
                selectCountListener?.invoke(selectedCount)
                // With three lessons, selecting the third brings the count to 3, equal to the list
                // size, so the host hears true; any later deselection reports false.
                if (selectedCount == cacheLessons.size) {
                    allStatusListener?.invoke(true)
                } else {
                    allStatusListener?.invoke(false)
                }
                adapter?.notifyDataSetChanged()
            } else {
                val lesson = cacheLessons[i]
                when (lesson.downLoadStats) {
                    Progress.NONE -> {
                        DownLoadBookManager.enqueueDownload(lesson.getTag())
                    }
                    Progress.LOADING -> {
                        DownLoadBookManager.queueOrPause(lesson.getTag())
                    }
                    Progress.PAUSE -> {
                        DownLoadBookManager.resume(lesson.getTag())
                    }
                    Progress.ERROR -> {
                        DownLoadBookManager.enqueueDownloadRetry(lesson.getTag())
                    }
                    Progress.WAITING -> {
                        DownLoadBookManager.resume(lesson.getTag())
                    }
                    else -> {
                    }
                }
                // Re-reading the database lets the row show the status after the command just
                // sent.
                reloadLessons()
            }
        }

        reloadLessons()

        dataBinding.imageView.setOnClickListener {
            // Pausing stops only this course. Starting first pauses every other cached book of the
            // user, including entries whose bookId is null, so only this course keeps downloading.
            if (allDownloading) {
                allDownloading = false
                DownLoadBookManager.pauseBookDownloads(courseId.toString())
                reloadLessons()
                dataBinding.imageView.setImageDrawable(_mActivity.resources.getDrawable(R.mipmap.cache_start_all))
            } else {
                allDownloading = true
                val userBooks = BookCacheDBManager.getUserBooks()
                userBooks?.forEach {
                    if (it.bookId == null || it.bookId != courseId) {
                        DownLoadBookManager.pauseBookDownloads(it.bookId.toString())
                    }
                }
                DownLoadBookManager.downloadBook(courseId.toString())
                dataBinding.imageView.setImageDrawable(_mActivity.resources.getDrawable(R.mipmap.cache_pause_all))
            }
        }
    }


    override fun getStatusBarView(): View? {
        return null
    }

    /**
     * Reloads and re-registers the progress listener each time the fragment becomes visible again.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        initData()
    }

    fun initData() {
        reloadLessons()
        // Walks cacheLessons to find the entry whose tag matches the reported progress, then
        // copies speed, percentage and status onto it.
        DownLoadBookManager.setProgressListener { progress ->
            val iterator: MutableIterator<LessonsDBModel> = cacheLessons.iterator()
            while (iterator.hasNext()) {
                // A null progress ends the walk with no entry changed, but the empty-list check
                // and refresh below still run.
                val data = progress ?: break
                val entry = iterator.next()
                if (TextUtils.equals(entry.getTag(), data.tag)) {//找到当前的
                    entry.nowDownloadSpeed = data.speed
                    // The fraction is scaled and truncated, so 0.457 becomes 45.
                    entry.nowProgress = (data.fraction * 100).toInt()
                    entry.downLoadStats = data.status
                    //如果更新到最后了，就移除
                    if (data.status == Progress.FINISH) {
                        // A finished lesson that was selected must also lower selectedCount;
                        // otherwise the count would exceed the shrinking list and never match it
                        // again.
                        if (editMode && entry.isManagerSel) {
                            selectedCount--
                            selectCountListener?.invoke(selectedCount)
                        }
                        // Finished lessons leave the list, consistent with the reload query that
                        // excludes FINISH rows.
                        iterator.remove()
                        if (editMode && selectedCount == cacheLessons.size) {
                            allStatusListener?.invoke(true)
                        }
                        continue
                    }
                    if (data.status == Progress.LOADING && canResume) {
                        allDownloading = true
                        dataBinding.imageView.setImageDrawable(_mActivity.resources.getDrawable(R.mipmap.cache_pause_all))
                    }
                }
            }
            // When the last lesson finishes, the empty state and hint are shown.
            if (cacheLessons.size == 0) {
                hintCallback?.invoke(true)
                showEmptyView3()
            }
            adapter?.notifyDataSetChanged()
        }
    }


    fun reloadLessons() {
        // Every reload exits edit mode and clears all selections before the list is rebuilt.
        setEditMode(false)
        hintCallback?.invoke(true)
        cacheLessons.clear()
        // Loads only rows for this course and the signed-in user whose status is not FINISH; the
        // user number comes from stored user info.
        val data = MyApplication.getDaoSession().lessonsDBModelDao.queryBuilder().where(
            WhereCondition.StringCondition(
                "T.BOOK_ID =? and T.USER_ID =? and T.DOWN_LOAD_STATS !=?",
                courseId,
                UserSPUtils.getInstance().getUserInfo(context).userTokenResult?.userNo,
                Progress.FINISH
            )
        ).list()
        // The hint callback gets true when nothing is shown and false once lessons are loaded.
        if (data == null || data.size == 0) {
            hintCallback?.invoke(true)
            showEmptyView3()
        } else {
            hintCallback?.invoke(false)
            dataBinding.imageView.visibility = View.VISIBLE
            cacheLessons.addAll(data)
        }


        adapter?.notifyDataSetChanged()
    }

    companion object {
        /**
         * Packs the course id, name and cover into the bundle that onLazyInitView reads, replacing
         * nulls with 0 or empty strings.
         */
        fun newInstance(
            courseId: Long?, courseName: String?,
            couser_cover: String?,
        ): CacheDetailsDownloadFragment {
            val args = Bundle()
            val fragment = CacheDetailsDownloadFragment()
            args.putLong("course_id", courseId ?: 0)
            args.putString("course_name", courseName ?: "")
            args.putString("course_cover", couser_cover ?: "")
            fragment.arguments = args
            return fragment
        }
    }


}
