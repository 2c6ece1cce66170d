/*
 * Builds a two-page tabbed screen: on lazy init it creates a graph page and a history-time page,
 * gives each the ICheckPayed listener held here, and connects them to a ViewPager and a tab strip.
 * The listener must be set through setCheckPayed before lazy init runs, because the pages copy it
 * only once, when they are created. Each time the fragment becomes visible, it sets the status bar
 * style and hides the floating audio player.
 */
package com.welvotia.ui.fragment.home.relation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.welvotia.R
import com.welvotia.activity.manager.FloatAudioPlayerViewManager
import com.welvotia.adapter.home.HomePagerAdapter
import com.welvotia.databinding.FragmentRelationRootBinding
import com.welvotia.ui.fragment.home.listener.ICheckPayed

/**
 * 关系图谱 跟fragment
 */
class RelationRootFragment : MVPDataBindBaseFragment<FragmentRelationRootBinding, MainPresenter>() {
    /**
     * Null until setCheckPayed is called. It is read only while the pages are built, so later
     * changes don't reach pages that already exist.
     */
    private var checkPayed : ICheckPayed? = null


    /**
     * 初始化 presenter
     */
    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    override fun getStatusBarView(): View {
        return dataBinding.topView
    }

    /**
     * 初始化 viewPager
     */
    private fun setupViewPager() {
        //fragment 集合
        val fragmentList : ArrayList<Fragment> = arrayListOf()
        val relationGraphFragment = RelationGraphFragment.newInstance("")
        relationGraphFragment.payedListener = checkPayed
        fragmentList.add(relationGraphFragment)
        val relationHistoryTimeFragment = RelationHistoryTimeFragment.newInstance("")
        relationHistoryTimeFragment.payedListener = checkPayed
        fragmentList.add(relationHistoryTimeFragment)
        //adapter
        val adapter = HomePagerAdapter(childFragmentManager, fragmentList)
        dataBinding.vpRelation.adapter = adapter
        //强制预加载
        dataBinding.vpRelation.offscreenPageLimit = 1
        //ctl
        dataBinding.stlRelation.setViewPager(dataBinding.vpRelation, arrayOf("人物关系", "历史时间"))
        dataBinding.stlRelation.currentTab = 0
    }

    /**
     * Call this before onLazyInitView; calling it afterwards only updates the field, not the pages
     * already created.
     */
    fun setCheckPayed(checkPayed: ICheckPayed?) {
        this.checkPayed = checkPayed
    }

    override fun getLayoutId3() : Int = R.layout.fragment_relation_root

    companion object {
        fun newInstance(courseNo: String): RelationRootFragment {
            val fragment = RelationRootFragment()
            val bundle = Bundle().apply {
                putString("courseNo", courseNo)
            }
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        setupViewPager()
        dataBinding.flBack.setOnClickListener{
            popFragment()
        }
    }

    /**
     * fragment显示时
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        // This runs on every return to visibility, not just once, so the floating player is hidden
        // again after coming back from another page.
        setStatusBarStyle(false)
        FloatAudioPlayerViewManager.hideView()
    }
}
