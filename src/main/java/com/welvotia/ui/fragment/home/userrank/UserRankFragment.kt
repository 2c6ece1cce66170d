/*
 * Hosts the two leaderboard pages, type 1 and type 2, in a ViewPager with tab titles, and a back
 * button that pops this fragment. Each page's time callback writes into the same tvLastUpdateTime
 * view with a prefix. Because a page re-sends its time when shown, the header follows whichever
 * tab is visible.
 */
package com.welvotia.ui.fragment.home.userrank

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.welvotia.R
import com.welvotia.adapter.home.HomePagerAdapter
import com.welvotia.databinding.FragmentUserRankBinding

class UserRankFragment : MVPDataBindBaseFragment<FragmentUserRankBinding, MainPresenter>() {

    companion object {}

    override fun getLayoutId(): Int = R.layout.fragment_user_rank

    override fun getStatusBarView(): View? = dataBinding.statusBarView

    override fun initPresenter(): MainPresenter = MainPresenter(this)

    private fun onBackClick(view: View) {
        pop()
    }

    private fun initViewPager() {
        val listFragment = ArrayList<Fragment>()
        val userRankFragment1 = UserRankDetailFragment.newInstance(1)
        // Both callbacks write to one TextView, so the last page to report wins until the visible
        // page reports again.
        userRankFragment1.setLastTimeCallback{
            dataBinding.tvLastUpdateTime.text = "最后更新于" + it
        }
        listFragment.add(userRankFragment1)
        val userRankFragment2 = UserRankDetailFragment.newInstance(2)
        userRankFragment2.setLastTimeCallback{
            dataBinding.tvLastUpdateTime.text = "最后更新于" + it
        }
        listFragment.add(userRankFragment2)

        val adapter = HomePagerAdapter(childFragmentManager, listFragment)
        dataBinding.viewPager.adapter = adapter
        // With only two pages, a limit of 1 keeps both pages attached while the user switches
        // tabs.
        dataBinding.viewPager.offscreenPageLimit = 1
        // The title order must match listFragment: type 1 first, then type 2.
        dataBinding.tabLayout.setViewPager(dataBinding.viewPager, arrayOf("本周排行榜", "累计排行榜"))
        dataBinding.tabLayout.currentTab = 0
    }


    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        initViewPager()

        dataBinding.ivBack.setOnClickListener(this::onBackClick)
    }
}
