/*
 * Shows the user's downloaded books in a list, loaded from BookCacheDBManager, with each book's
 * count of finished lessons and the sum of its lesson sizes. A manage mode lets the user tick
 * books, select or clear them all, and delete the ticked ones through DownLoadBookManager, after
 * which the list is reloaded. While the fragment is visible it registers a progress listener on
 * DownLoadBookManager that updates the row of the book being downloaded and moves that book to the
 * top; the listener is cleared in onDestroyView. Selection lives in manageMode, selectedCount and
 * allSelected plus each model's isManagerSel flag, and every handler updates them together.
 */
package com.welvotia.ui.fragment.Mine.cache

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.model.book.BookDBModel
import com.dy.common.presenter.MainPresenter
import com.welvotia.R
import com.welvotia.activity.manager.FloatAudioPlayerViewManager
import com.welvotia.adapter.bookcache.BookCacheMineAdapter
import com.welvotia.databinding.FragmentMyCourseCacheBinding
import com.welvotia.util.BookCacheDBManager
import com.welvotia.util.DownLoadBookManager
import com.lzy.okgo.model.Progress

class MyCourseCacheFragment : MVPDataBindBaseFragment<FragmentMyCourseCacheBinding, MainPresenter>() {

    var adapter: BookCacheMineAdapter? = null

    var manageMode = false
    /**
     * Kept equal to the number of books whose isManagerSel is true; the delete button label shows
     * it.
     */
    var selectedCount = 0
    /**
     * True only while selectedCount equals cacheBooks.size; it decides which way the select-all
     * button toggles.
     */
    var allSelected = false

    /**
     * The adapter is built from this same list reference, so loadCacheBooks clears and refills it
     * in place instead of assigning a new list.
     */
    var cacheBooks = java.util.ArrayList<BookDBModel>()

    override fun getStatusBarView(): View {
        return dataBinding.topView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the progress listener so download callbacks stop reaching the binding and adapter
        // once the view is gone.
        DownLoadBookManager.setExtraProgressListener(null)
    }

    companion object {
        fun newInstance(): MyCourseCacheFragment {

            val bundle = Bundle()

            val fragment = MyCourseCacheFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId3(): Int {
        return R.layout.fragment_my_course_cache
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        FloatAudioPlayerViewManager.hideView()

        dataBinding.back.setOnClickListener {
            pop()
        }

        dataBinding.tvManager.setOnClickListener {
            // Clears every tick both on entering and on leaving manage mode, so each session
            // starts with nothing selected.
            for (cacheBook in cacheBooks) {
                cacheBook.isManagerSel = false
            }
            if (manageMode) {
                manageMode = false
                selectedCount = 0
                allSelected = false
                dataBinding.tvSel.text = "全选"
                dataBinding.tvDel.text = "删除"
                dataBinding.tvManager.text = "管理"
                dataBinding.llManager.visibility = View.GONE
            } else {
                manageMode = true
                dataBinding.tvManager.text = "取消"
                dataBinding.llManager.visibility = View.VISIBLE
            }
            adapter?.setManagerMode(manageMode)
        }


        adapter = BookCacheMineAdapter(cacheBooks)
        dataBinding.rvBookCase.setLayoutManager(LinearLayoutManager(mContext))
        dataBinding.rvBookCase.setAdapter(adapter)


        //recycleview点击事件
        adapter?.setOnItemClickListener { _, _, index ->
            if (manageMode) {
                // Toggles one book and keeps the counters in step. Example: with 3 books and 2
                // ticked, ticking the third makes selectedCount 3, which equals the size, so
                // allSelected becomes true and the labels read "取消全选" and "删除(3)".
                if (cacheBooks[index].isManagerSel) {
                    cacheBooks[index].isManagerSel = false
                    selectedCount--

                    dataBinding.tvSel.text = "全选"
                    allSelected = false
                } else {
                    cacheBooks[index].isManagerSel = true
                    selectedCount++
                    if (selectedCount == cacheBooks.size) {
                        allSelected = true
                        dataBinding.tvSel.text = "取消全选"
                    } else {
                        allSelected = false
                        dataBinding.tvSel.text = "全选"
                    }
                }
                if (selectedCount == 0) { //删除
                    dataBinding.tvDel.text = "删除"
                } else {
                    dataBinding.tvDel.text = "删除($selectedCount)"
                }
                adapter?.notifyDataSetChanged()
            } else {
                // Outside manage mode a tap opens the detail page, passing the book's id, name and
                // cover.
                startFragment(
                    MyCourseCacheDetailsFragment.newInstance(
                        cacheBooks[index].bookId,
                        cacheBooks[index].bookName,
                        cacheBooks[index].bookCover
                    )
                )
            }
        }

        dataBinding.tvSel.setOnClickListener {
            // When everything is selected this clears every tick; otherwise it ticks every book
            // and sets selectedCount to the list size.
            if (allSelected) { //全选-->全不选
                selectedCount = 0
                for (cacheBook in cacheBooks) {
                    cacheBook.isManagerSel = false
                }
                adapter?.notifyDataSetChanged()
                dataBinding.tvSel.text = "全选"
                dataBinding.tvDel.text = "删除"
                allSelected = false
            } else { //全不选-->全选
                selectedCount = cacheBooks.size
                for (cacheBook in cacheBooks) {
                    cacheBook.isManagerSel = true
                }
                adapter?.notifyDataSetChanged()
                dataBinding.tvSel.text = "取消全选"
                dataBinding.tvDel.text = "删除($selectedCount)"
                allSelected = true
            }
        }

        dataBinding.tvDel.setOnClickListener {
            // With nothing ticked the delete button does nothing.
            if (selectedCount == 0) return@setOnClickListener
            for (cacheBook in cacheBooks) {
                if (cacheBook.isManagerSel) {
                    DownLoadBookManager.deleteBook("${cacheBook.bookId}")
                }
            }
            // Manage mode is left first, and then the list is rebuilt from the database so the
            // deleted books disappear.
            resetManageState()
            loadCacheBooks()
        }

        loadCacheBooks()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Runs each time the fragment becomes visible, for example when returning from the detail
        // page, so both the selection and the list start fresh.
        resetManageState()

        loadCacheBooks()

        DownLoadBookManager.setExtraProgressListener { progress ->
            for (i in cacheBooks.indices) {
                val cacheBook = cacheBooks[i]
                // extra2 carries the book id of the download task
                if (cacheBook.bookId == (progress?.extra2?.toString()?.toLong() ?: 0L)) {
                    if (progress?.status == Progress.FINISH) {
                        // A finished download reloads the whole list, which recomputes the counts
                        // and sets isDownloading back to false on every book.
                        loadCacheBooks()
                        return@setExtraProgressListener
                    }
                    if (progress?.status == Progress.LOADING) {
                        // The database copy of the book supplies the name of the lesson that is
                        // downloading now.
                        val bookDBModel = BookCacheDBManager.getBook(cacheBook.bookId.toString() + "")
                        cacheBook.nowLessonsName = bookDBModel?.nowLessonsName
                        cacheBook.nowDownloadSpeed = progress.speed
                        // fraction is turned into a whole percent, so 0.375 becomes 37.
                        cacheBook.nowProgress = (progress.fraction * 100).toInt()
                        if (cacheBook.isDownloading) { //该书籍已经在下载状态
                            // Each change is sent to the adapter as a payload for the same row.
                            adapter?.notifyItemChanged(i, cacheBook.nowLessonsName)
                            adapter?.notifyItemChanged(i, cacheBook.nowDownloadSpeed)
                            adapter?.notifyItemChanged(i, cacheBook.nowProgress)
                        } else { //该书籍并没有在下载状态--->更新下载状态 刷新列表 插入第一项
                            // On the first LOADING event for a book, the book is marked as
                            // downloading and swapped with the first item. Example: if it sits at
                            // index 2, books 0 and 2 trade places, so the downloading book is
                            // shown first.
                            cacheBook.isDownloading = true
                            adapter?.notifyDataSetChanged()
                            var downloadIndex = 0
                            if (cacheBooks.size > 0) {
                                for (j in cacheBooks.indices) {
                                    if (cacheBook.bookId == cacheBooks[j].bookId) {
                                        downloadIndex = j
                                        break
                                    }
                                }
                            }
                            if (downloadIndex != 0) {
                                val data0 = cacheBooks[0]
                                cacheBooks[0] = cacheBook
                                cacheBooks[downloadIndex] = data0
                            }
                        }
                        // Only the first book whose id matches is handled for each progress event.
                        return@setExtraProgressListener
                    }
                }
            }
        }
    }

    fun loadCacheBooks() {
        cacheBooks.clear()
        val userBookEntitys = BookCacheDBManager.getUserBooks()
        // With no cached books the empty view is shown and the manage button is greyed out and
        // disabled.
        if (userBookEntitys == null || userBookEntitys.isEmpty()) {
            showEmptyView5()
            dataBinding.tvManager.text = "管理"
            dataBinding.tvManager.setTextColor(mContext.resources.getColor(R.color.color_999999))
            dataBinding.tvManager.isEnabled = false
        } else {
            dataBinding.tvManager.text = "管理"
            dataBinding.tvManager.setTextColor(mContext.resources.getColor(R.color.color_525252))
            dataBinding.tvManager.isEnabled = true
            cacheBooks.addAll(userBookEntitys)
            for (cacheBook in cacheBooks) {
                val dbLessons =
                    BookCacheDBManager.getLessonsByBook(cacheBook.bookId.toString() + "") ?: continue
                // totalSize adds currentSize over all lessons, whether finished or not, while
                // hasDownload counts only finished ones. Example: lessons FINISH/10, LOADING/5 and
                // FINISH/20 give hasDownload 2 and totalSize 35.
                var totalSize: Long = 0
                var hasDownload = 0
                for (dbLesson in dbLessons) {
                    if (dbLesson.downLoadStats == Progress.FINISH) {
                        hasDownload++
                    }
                    totalSize += dbLesson.currentSize
                }
                cacheBook.hasDownload = hasDownload
                cacheBook.totalSize = totalSize
                cacheBook.isDownloading = false
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Leaves the per-book isManagerSel flags as they are; both callers then call loadCacheBooks,
     * which refills the list from the database.
     */
    fun resetManageState() {
        manageMode = false
        selectedCount = 0
        allSelected = false
        adapter?.setManagerMode(manageMode)
        dataBinding.llManager.visibility = View.GONE
        dataBinding.tvManager.text = "管理"
        dataBinding.tvSel.text = "全选"
        dataBinding.tvDel.text = "删除"
    }

    fun showEmptyView5() {
        // Does nothing when no adapter exists yet, that is, before onLazyInitView has built it.
        if (adapter == null) return
        val emptyView = View.inflate(context, R.layout.item_empty1, null)
        val tvTips = emptyView.findViewById<TextView>(R.id.tvEmptyTitle)!!
        tvTips.text = "暂无下载"
        adapter?.setEmptyView(emptyView)
    }
}
