/*
 * Fetches the study-plan content for the tag number in the arguments. It takes the HTML string
 * from the response's content field and shows it in a text fragment hosted in the flH5 container.
 * For tag type 4 it also shows a comment area, whose button reports to the registered
 * OnPageListener.
 */
package com.welvotia.ui.fragment.home.studyplanning

import android.os.Bundle
import android.view.View

import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.JsonUtils
import com.welvotia.R
import com.welvotia.databinding.FragmentStudyPlanningPhotoBinding
import com.welvotia.ui.fragment.Mine.DesTextFragment

class StudyPlanningPhotoFragment : MVPDataBindBaseFragment<FragmentStudyPlanningPhotoBinding, MainPresenter>() {

    private var tagType = 0
    private var tagNo = ""

    companion object{
        fun newInstance(tagType : Int,tagNo : String) : StudyPlanningPhotoFragment{
            val args = Bundle()
            args.putInt("tagType",tagType)
            args.putString("tagNo",tagNo)
            val fragment = StudyPlanningPhotoFragment()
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

        // An unparsable response returns from the labelled lambda only, so no content fragment is
        // added to the container.
        presenter.loadStudyPlantContent(tagNo) z@{

            val jsonObject = JsonUtils.parseObject(it) ?: return@z

            val content = jsonObject.optString("content")

            val contentFragment = DesTextFragment.newInstanceHideToolBar("",true)

            // A new hosted fragment is created for each response and gets the HTML right after it
            // is loaded into the container.
            loadRootFragment(R.id.flH5,contentFragment)

            contentFragment.setHtmlContent(content)
        }

        // Runs right after the request call without waiting for its result; only tag type 4 shows
        // the comment area.
        if (tagType == 4) {
            dataBinding.flComment.visibility = View.VISIBLE
            dataBinding.tvComment.visibility = View.VISIBLE
            dataBinding.tvComment.setOnClickListener (this::onButtonClick)
        } else {
            dataBinding.flComment.visibility = View.GONE
            dataBinding.tvComment.visibility = View.GONE
            // Clearing the listener leaves the hidden button with no action.
            dataBinding.tvComment.setOnClickListener(null)
        }
    }

    private fun onButtonClick(view : View){
        onPageListener?.onPhotoAction()
    }



    override fun getLayoutId(): Int {
        return R.layout.fragment_study_planning_photo
    }

    override fun getStatusBarView(): View? {
        return null
    }

    /**
     * Set only through setListener; with no listener, comment taps do nothing.
     */
    var onPageListener : OnPageListener? = null
        private set

    fun setListener(listener : OnPageListener){
        this.onPageListener = listener
    }

    interface OnPageListener{
        fun onPhotoAction()
    }
}
