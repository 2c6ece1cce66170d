/*
 * Hosts the ranking screen: a tab strip over a view pager with two
 * `SummerHolidayUserRankDetailFragment` pages, the weekly list (type 1) and the cumulative list
 * (type 2). Each page reports its last-update time through a callback into one shared label, so
 * the label shows whichever page reported last. A back button calls `goBack`.
 */
package com.welvotia.ui.fragment.home.summer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.welvotia.R
import com.welvotia.adapter.home.HomePagerAdapter
import com.welvotia.databinding.FragmentSummerHolidayUserRankBinding

class SummerHolidayUserRankFragment : MVPDataBindBaseFragment<FragmentSummerHolidayUserRankBinding, MainPresenter>() {


    companion object {
        fun newInstance(): SummerHolidayUserRankFragment {
            val bundle = Bundle()
            val fragment = SummerHolidayUserRankFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_summer_holiday_user_rank
    }

    override fun getStatusBarView(): View? {
        // `topView` is returned as the status bar view.
        return dataBinding.topView
    }

    private fun initViewPager() {
        val fragments = ArrayList<Fragment>()
        val pageWeekFragment = SummerHolidayUserRankDetailFragment.newInstance(1)
        // The callback is registered before the pager attaches the page, so the page's first load
        // can update the label.
        pageWeekFragment.setLastTimeCallback {
            dataBinding.tvUserRankUpdate.text = "最后更新于$it"
        }
        fragments.add(pageWeekFragment)
        val pageAllFragment = SummerHolidayUserRankDetailFragment.newInstance(2)
        pageAllFragment.setLastTimeCallback {
            dataBinding.tvUserRankUpdate.text = "最后更新于$it"
        }
        fragments.add(pageAllFragment)
        val pagerAdapter = HomePagerAdapter(childFragmentManager, fragments)
        dataBinding.vpRank.adapter = pagerAdapter
        // With two pages the limit is 1, which keeps both pages alive so each loads once and
        // neither reloads on swipe.
        dataBinding.vpRank.offscreenPageLimit = fragments.size -1
        dataBinding.stlRank.setViewPager(
            dataBinding.vpRank, arrayOf(
                "本周排行榜", "累计排行榜"
            )
        )
        // Starts on the weekly tab.
        dataBinding.stlRank.setCurrentTab(0)
    }
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        initViewPager()
        dataBinding.back.setOnClickListener {
            goBack()
        }
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }
}
