/*
 * Lists the lessons of one course that have finished downloading for the logged-in user, read from
 * the local greenDAO database, and lets a parent screen switch into a manage mode to select and
 * delete them. The parent registers callbacks through the listener setters. It then calls
 * setManageMode, selectAll and deleteSelected. In return the fragment reports the selected count,
 * whether every row is selected, and whether the list is empty. The adapter holds the same lessons
 * list instance, so each change to that list is followed by notifyDataSetChanged.
 */
package com.welvotia.ui.fragment.Mine.cache

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dy.common.db.LessonsDBModelDao
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.model.book.LessonsDBModel
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.UserSPUtils
import com.welvotia.MyApplication
import com.welvotia.R
import com.welvotia.adapter.bookcache.BookCacheMineDetailListAdapter
import com.welvotia.databinding.FragmentCourseCacheFinishBinding
import com.welvotia.util.BookCacheDBManager
import com.welvotia.util.DownLoadBookManager
import org.greenrobot.greendao.query.WhereCondition
import org.json.JSONObject

class CacheDetailsFinishFragment : MVPDataBindBaseFragment<FragmentCourseCacheFinishBinding,MainPresenter>(){

        private var adapter:BookCacheMineDetailListAdapter? = null
        /**
         * Kept in step with the isManagerSel flags by hand: item taps adjust it, and setManageMode
         * and selectAll reset it.
         */
        private var selectedCount = 0
        private var manageMode = false
        private var selectCountListener:((Int)->Unit)? = null
        private var allStatusListener:((Boolean)->Unit)? = null
        private var hintManagerListener:((Boolean)->Unit)? = null
        /**
         * The adapter is built on this instance, so it is cleared and refilled in place rather
         * than reassigned.
         */
        private var lessons = arrayListOf<LessonsDBModel>()//已缓存的课时集合

        //课程id
        private var courseId: Long = 0

        //课程名称
        private var courseName: String=""

        //课程封面
        private var courseCover: String=""

        override fun createPresenter(): MainPresenter {
            return MainPresenter(this)
        }

        override fun onDestroyView() {
            super.onDestroyView()
            // Clears the global progress listener so download events stop reaching this fragment
            // once its views are gone.
            DownLoadBookManager.setProgressListener(null)
        }
        fun setAllStatusListener(allStatus:(Boolean)->Unit) {
            this.allStatusListener = allStatus
        }

        fun setSelectCountListener(selectCount:(Int)->Unit){
            this.selectCountListener = selectCount
        }

        fun deleteSelected(){
            // An explicit iterator allows removing entries during the walk; each flagged lesson is
            // deleted through DownLoadBookManager by its book and lesson ids.
            val iterator = lessons.iterator()
            while (iterator.hasNext()){
                val lessonsDBModel = iterator.next()
                if (lessonsDBModel.isManagerSel){
                    DownLoadBookManager.deleteLesson(lessonsDBModel.bookId.toString(),lessonsDBModel.lessonsId.toString())
                    iterator.remove()
                }
            }
            // Leaving manage mode clears the flags and count, then the list is re-queried so it
            // matches the database.
            setManageMode(false)
            loadLessons()
        }

        companion object {
            fun newInstance(courseId: Long?, courseName: String?, courseCover: String?): CacheDetailsFinishFragment {
                val bundle = Bundle()
                val fragment = CacheDetailsFinishFragment()
                // Null arguments are stored as 0 or empty strings under the keys that
                // onLazyInitView reads back.
                bundle.putLong("course_id", courseId ?: 0)
                bundle.putString("course_name", courseName ?: "")
                bundle.putString("course_cover", courseCover ?: "")
                fragment.arguments = bundle
                return fragment
            }
        }

        override fun getLayoutId3(): Int {
            return R.layout.fragment_course_cache_finish
        }

        override fun getStatusBarView(): View? {
            return null
        }

        override fun onLazyInitView(savedInstanceState: Bundle?) {
            super.onLazyInitView(savedInstanceState)
            courseId = arguments?.getLong("course_id")?:0
            courseName = arguments?.getString("course_name")?:""
            courseCover = arguments?.getString("course_cover")?:""
            adapter = BookCacheMineDetailListAdapter(lessons)
            dataBinding.recyclerView.layoutManager = LinearLayoutManager(_mActivity)
            dataBinding.recyclerView.adapter = adapter
            // In manage mode a tap toggles the row's selection; otherwise it may open a player for
            // that lesson.
            adapter?.setOnItemClickListener{adapter,view,position->
                if (manageMode){
                    if (lessons[position].isManagerSel){
                        selectedCount--
                        lessons[position].isManagerSel = false
                    }else{
                        selectedCount++
                        lessons[position].isManagerSel = true
                    }
                    selectCountListener?.invoke(selectedCount)
                    // All-selected is true only when the count equals the list size, e.g. 3 of 3
                    // gives true and 2 of 3 gives false.
                    if (selectedCount == lessons.size)
                        allStatusListener?.invoke(true)
                    else
                        allStatusListener?.invoke(false)
                    this.adapter?.notifyDataSetChanged()
                }else {
                    val lessonsDBModel = lessons[position]
                    //5：已下载完成
                    if (lessonsDBModel.downLoadStats == 5){
                        if (JSONObject(lessonsDBModel.lessonJson).optString("lessonsType") == "3"){
                            _mActivity.startFragment(CacheBookAudioPlayFragment.newInstance(courseId.toString(), lessonsDBModel.lessonsId.toString()))
                        }else if (JSONObject(lessonsDBModel.lessonJson).optString("lessonsType") == "1")
                            _mActivity.startFragment(CacheBookVideoPlayFragment.newInstance(courseId.toString(), lessonsDBModel.lessonsId.toString()))
                    }
                }
            }


            //首次进入加载完成的数据
            loadLessons()
        }
        fun getLessons():ArrayList<LessonsDBModel>{
            return lessons
        }

        fun getCourseId(): Long {
            return courseId
        }

        fun getAdapter(): BookCacheMineDetailListAdapter? {
            return adapter
        }
    fun loadLessons(){
        lessons.clear()
        // The hint callback gets true up front and is switched to false only when the query
        // returns rows.
        hintManagerListener?.invoke(true)
        // Matches rows for this course, the current user's number and download status 5, sorted
        // ascending by Sort.
        val list = MyApplication.getDaoSession().lessonsDBModelDao.queryBuilder()
            .where(WhereCondition.StringCondition("T.BOOK_ID =? and T.USER_ID =? and T.DOWN_LOAD_STATS =?",
                courseId, UserSPUtils.getInstance().getUserInfo(context).userTokenResult?.userNo, 5))
            .orderAsc(LessonsDBModelDao.Properties.Sort).list()
        if (!list.isNullOrEmpty()){
            hintManagerListener?.invoke(false)
            lessons.addAll(list)
            for (lessonsDBModel in lessons) {
                // Progress is cached dots divided by videoTime / 10, as a percentage; e.g. 30 dots
                // with videoTime 600 gives 30 / 60 * 100 = 50.
                val plan:Float = BookCacheDBManager.countCacheDots(lessonsDBModel.bookId.toString(),lessonsDBModel.lessonsId.toString()).toFloat() * 1.0f / (lessonsDBModel.videoTime / 10) * 100
                // 95 or more becomes 100, anything strictly between 0 and 1 becomes 1, and the
                // rest is truncated; e.g. 96.2 gives 100, 0.4 gives 1, 42.9 gives 42.
                lessonsDBModel.learnPlan = when {
                    plan >= 95 -> 100
                    plan > 0.0f && plan < 1.0f -> 1
                    else        -> plan.toInt()
                }
            }
        }else{
            hintManagerListener?.invoke(true)
            showEmptyView4()
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * 全选
     */
    fun selectAll(isSelectedAll: Boolean) {
        // Passing true clears every flag and reports 0; passing false flags every lesson and
        // reports the full list size.
        if (isSelectedAll) {
            selectedCount=0
            selectCountListener?.invoke(selectedCount)
            for (lessonsDBModel in lessons) {
                lessonsDBModel.isManagerSel = false
            }

        } else {
            selectedCount=lessons.size
            selectCountListener?.invoke(selectedCount)
            for (lessonsDBModel in lessons) {
                lessonsDBModel.isManagerSel = true
            }
        }
        adapter?.notifyDataSetChanged()

    }
    override fun onSupportVisible() {
        super.onSupportVisible()
        // Re-queries each time the page is shown, then listens for downloads in this course that
        // finish while it is visible.
        loadLessons()
        DownLoadBookManager.setProgressListener { progress ->
            if (progress != null && progress.extra2 == courseId.toString() && progress.status == 5) {
                val lesson  = BookCacheDBManager.getLessonByBook(progress.extra2?.toString()?:"" ,progress.extra3?.toString()?:"")
                // A lesson already in the list is skipped; a new one is appended unsorted and
                // unselected, so all-selected is reported false.
                if (lesson != null && !getLessons().contains(lesson)){
                    allStatusListener?.invoke(false)
                    getLessons().add(lesson)
                    getAdapter()?.notifyDataSetChanged()
                }
            }
        }
    }
        fun showEmptyView4(){
            // Nothing happens if the adapter has not been created yet.
            adapter?.apply {
                val emptyView = View.inflate(this@CacheDetailsFinishFragment.context, R.layout.item_empty1, null)
                emptyView.findViewById<TextView>(R.id.tvEmptyTitle)!!.text = "暂无下载"
                setEmptyView(emptyView)
            }
        }

        fun setHintManagerListener(hintManager:(Boolean)->Unit) {
            this.hintManagerListener = hintManager
        }

        fun setManageMode(r: Boolean) {
            manageMode = r
            selectedCount  = 0
            for (lessonsDBModel in lessons) {
                lessonsDBModel.isManagerSel = false
            }
            // Entering or leaving manage mode clears every selection and zeroes the count before
            // the adapter is told.
            adapter?.setManagerMode(r)
        }

}
