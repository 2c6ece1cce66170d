/*
 * Loads the study-plan catalogue for the tag number passed in the arguments. It turns each
 * catalogue chapter into a simple chapter that holds a copy of its lessons. The presenter callback
 * fills chapters and sets multiChapter, then calls showContent, which reads both to pick and fill
 * either an expandable chapter list or a flat lesson list. A lesson tapped in either view is
 * passed to the registered OnPageListener.
 */
package com.welvotia.ui.fragment.home.studyplanning

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.GsonUtils
import com.dy.common.util.JsonUtils
import com.welvotia.R
import com.welvotia.adapter.home.CourseChapterExpandListAdapter
import com.welvotia.adapter.home.StudyPlanningSimpleListAdapter
import com.welvotia.bean.CourseChapterInfoBean
import com.welvotia.bean.CourseLessonInfoBean
import com.welvotia.bean.CourseSimpleChapterInfoBean
import com.welvotia.databinding.FragmentStudyPlanningLessonBinding

class StudyPlanningLessonFragment : MVPDataBindBaseFragment<FragmentStudyPlanningLessonBinding, MainPresenter>() {

    private var tagType = 0
    private var tagNo = ""
    /**
     * Indexed by group position on child clicks, so its order must match the order handed to the
     * expandable adapter.
     */
    val chapters = ArrayList<CourseSimpleChapterInfoBean>()


    companion object{
        // Both values travel in the arguments bundle and are read back in onLazyInitView, which
        // falls back to 0 and an empty tag number when they are missing.
        fun newInstance(tagType : Int,tagNo : String) : StudyPlanningLessonFragment{
            val args = Bundle()
            args.putInt("tagType",tagType)
            args.putString("tagNo",tagNo)
            val fragment = StudyPlanningLessonFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createPresenter(): MainPresenter = MainPresenter(this)


    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        arguments?.let {
            tagNo = it.getString("tagNo","")
            tagType = it.getInt("tagType",0)
        }
        // The lambda is labelled z, so an unparsable response returns from the callback only, and
        // showContent is then not called.
        presenter.loadStudyPlantCatalogue(tagNo) z@{

            val jsonObject = JsonUtils.parseObject(it) ?: return@z

            val array = jsonObject.optJSONArray("courseCatalogue")
            // A single chapter of tag type 1 is shown as a flat lesson list
            multiChapter = array?.length() != 1 || tagType != 1
            val chapterInfos = GsonUtils.fromJsonList(array?.toString(),
                CourseChapterInfoBean::class.java)
            chapterInfos.forEach { chapterInfo ->
                val chapter = CourseSimpleChapterInfoBean()
                chapter.chapterInfo = chapterInfo
                // A new ArrayList is built, so the chapter's lesson list is a separate list object
                // from the bean's couresLessons.
                chapter.lessonList = ArrayList(chapterInfo.couresLessons)
                chapters.add(chapter)
            }
            showContent()
        }
    }
    /**
     * Declared after onLazyInitView but initialised at construction, before the callback can set
     * it; false selects the flat list.
     */
    private var multiChapter = false

    private var simpleAdapter: StudyPlanningSimpleListAdapter? = null
    private var expandAdapter: CourseChapterExpandListAdapter? = null

    /**
     * Returns false, so the expandable list treats the click as not consumed.
     */
    private fun onChildLessonClick(groupPosition : Int,childPosition : Int) : Boolean{
        if (onPageListener != null) {
            val bean = chapters[groupPosition].lessonList[childPosition]
            onPageListener?.onLessonSelected(bean)
        }
        return false
    }

    private fun notifyLessonSelected(bean : CourseLessonInfoBean){
        onPageListener?.onLessonSelected(bean)
    }


    override fun showContent() {
        if (multiChapter) {
            dataBinding.vLine.visibility = View.GONE
            dataBinding.lessonSimpleListView.visibility = View.GONE
            dataBinding.lessonExpandScrollView.visibility = View.VISIBLE
            dataBinding.lessonExpandListView.visibility = View.VISIBLE

            expandAdapter = CourseChapterExpandListAdapter(dataBinding.lessonExpandListView,activity)
            expandAdapter!!.setChapters(chapters, true, "")
            expandAdapter!!.enableStudyPlanning()
            dataBinding.lessonExpandListView.setAdapter(expandAdapter)
            dataBinding.lessonExpandListView.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
                onChildLessonClick(groupPosition, childPosition)
            }
            // Read once, right after a fresh adapter is set and while every group is collapsed, so
            // it equals the group count and the loop expands every chapter.
            val count = dataBinding.lessonExpandListView.count
            if (count > 0) {
                var i = 0
                while (i < count) {
                    dataBinding.lessonExpandListView.expandGroup(i)
                    i++
                }
            }
        } else {
            dataBinding.vLine.visibility = View.VISIBLE
            dataBinding.lessonSimpleListView.visibility = View.VISIBLE
            dataBinding.lessonExpandScrollView.visibility = View.GONE
            dataBinding.lessonExpandListView.visibility = View.GONE
            dataBinding.lessonSimpleListView.setLayoutManager(LinearLayoutManager(activity))
            // Taps in the flat list come back as lesson beans through this lambda and go to the
            // same listener as child clicks.
            simpleAdapter = StudyPlanningSimpleListAdapter(activity){
                notifyLessonSelected(it)
            }
            simpleAdapter!!.setChapterLessons(chapters, true, "")
            dataBinding.lessonSimpleListView.setAdapter(simpleAdapter)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_study_planning_lesson
    }

    override fun getStatusBarView(): View? {
        return null
    }

    /**
     * Only setListener can assign it; while it is null, lesson taps are dropped.
     */
    var onPageListener : OnPageListener? = null
        private set

    fun setListener(listener : OnPageListener?){
        this.onPageListener = listener
    }

    interface OnPageListener{
        fun onLessonSelected(bean: CourseLessonInfoBean)
    }
}
