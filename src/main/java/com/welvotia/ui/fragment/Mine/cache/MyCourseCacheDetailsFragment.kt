/*
 * Shows one course's cached content as a two-page pager, with a finished page and a downloading
 * page, and runs a shared manage mode over both. onLazyInitView builds both child fragments from
 * the arguments. It subscribes to each child's select-all, selection-count and manage-state
 * callbacks so the host's manage, select-all and delete buttons stay in step. Button clicks read
 * currentTab and go to the matching child. A page switch, a back press while managing, a delete,
 * or the screen becoming visible again all pass through exitManageMode, which resets both children
 * and every button together.
 */
package com.welvotia.ui.fragment.Mine.cache

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.welvotia.R
import com.welvotia.adapter.home.HomePagerAdapter
import com.welvotia.databinding.FragmentMyCourseCacheListBinding
import com.welvotia.ui.view.pop.BookCacheListPop
import com.welvotia.util.DownLoadBookManager

/**
 * 课程缓存详情
 */
class MyCourseCacheDetailsFragment : MVPDataBindBaseFragment<FragmentMyCourseCacheListBinding, MainPresenter>() {
    companion object {
        /**
         * 创建my course cache details fragment实例方法
         */
        fun newInstance(id: Long?, courseName: String?, courseCover: String?): MyCourseCacheDetailsFragment {
            val args = Bundle()
            val fragment = MyCourseCacheDetailsFragment()
            // A null id is stored as 0, so onLazyInitView reads 0 back rather than finding the key
            // missing.
            args.putLong("course_id", id ?: 0)
            args.putString("course_name", courseName)
            args.putString("course_cover", courseCover)
            fragment.arguments = args
            return fragment
        }
    }
    var courseId: Long = 0
    var manageMode = false
    var currentTab = 0
    var allSelected = false
    var finishFragment: CacheDetailsFinishFragment? = null
    var downloadFragment: CacheDetailsDownloadFragment? = null
    var courseName: String = ""
    var courseCover: String = ""
    private val fragments = ArrayList<Fragment>()

    /**
     * 获取statusBarView
     */
    override fun getStatusBarView(): View {
        return dataBinding.topView
    }

    /**
     * 处理onBackPressed
     */
    override fun onBackPressed(): Boolean {
        // While managing, back only leaves manage mode and reports the press as consumed, so the
        // fragment stays open.
        if (manageMode) {
            exitManageMode()
            return true
        }
        return super.onBackPressed()
    }

    /**
     * 获取布局id3
     */
    override fun getLayoutId3(): Int {
        return R.layout.fragment_my_course_cache_list
    }

    /**
     * 创建presenter
     */
    override fun createPresenter(): MainPresenter? {
        // Returns no presenter; nothing in this fragment calls one.
        return null
    }

    /**
     * 更新全部selected
     */
    fun applyAllSelected(selected: Boolean) {
        // Stores the flag that onSelectAllClick later hands to the active child, then sets the
        // label. True shows the cancel-all text and false shows the select-all text.
        allSelected = selected
        if (selected) {
            dataBinding.selectAllButton.text = "取消全选"
        } else {
            dataBinding.selectAllButton.text = "全选"
        }
    }

    /**
     * 处理on懒加载初始化视图
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // If the arguments are missing, the id falls back to 0 and the name and cover fall back to
        // empty strings.
        courseId = arguments?.getLong("course_id") ?: 0
        courseName = arguments?.getString("course_name") ?: ""
        courseCover = arguments?.getString("course_cover") ?: ""

        finishFragment = CacheDetailsFinishFragment.newInstance(courseId, courseName, courseCover)
        downloadFragment = CacheDetailsDownloadFragment.newInstance(courseId, courseName, courseCover)
        // The order of these two adds fixes the page indices: 0 is finished and 1 is downloading.
        // currentTab is compared against these indices, and the tab titles at 151 follow the same
        // order.
        fragments.add(finishFragment!!)
        fragments.add(downloadFragment!!)

        // Each child reports its select-all state here, so the shared button label tracks
        // whichever child changed.
        finishFragment?.setAllStatusListener{selected->
            applyAllSelected(selected)
        }
        finishFragment?.setSelectCountListener { count ->
            if (count <= 0) {
                dataBinding.deleteButton.text = "删除"
            } else {
                dataBinding.deleteButton.text = "删除($count)"
            }
        }
        finishFragment?.setHintManagerListener {
            // When the callback passes true, the manage button is greyed and disabled; false
            // restores its darker colour and enables it. The label is reset to 管理 in both cases.
            if (it) {
                dataBinding.manageButton.text = "管理"
                dataBinding.manageButton.setTextColor(_mActivity.resources.getColor(R.color.color_999999))
                dataBinding.manageButton.isEnabled = false
            } else {
                dataBinding.manageButton.text = "管理"
                dataBinding.manageButton.setTextColor(_mActivity.resources.getColor(R.color.color_525252))
                dataBinding.manageButton.isEnabled = true
            }
        }

        downloadFragment?.setAllStatusListener { selected ->
            applyAllSelected(selected)
        }
        downloadFragment?.setSelectCountListener { count ->
            if (count <= 0) {
                dataBinding.deleteButton.text = "删除"
            } else {
                dataBinding.deleteButton.text = "删除($count)"
            }
        }
        // Handled the same way as the finished page, but the child exposes it through a
        // differently named setter.
        downloadFragment?.setHintCallback {
            if (it) {
                dataBinding.manageButton.text = "管理"
                dataBinding.manageButton.setTextColor(_mActivity.resources.getColor(R.color.color_999999))
                dataBinding.manageButton.isEnabled = false
            } else {
                dataBinding.manageButton.text = "管理"
                dataBinding.manageButton.setTextColor(_mActivity.resources.getColor(R.color.color_525252))
                dataBinding.manageButton.isEnabled = true
            }
        }

        val homeViewPageAdapter = HomePagerAdapter(childFragmentManager, fragments)
        dataBinding.viewPager.adapter = homeViewPageAdapter
        // Keeps one neighbouring page alive, so with only two pages both children stay attached
        // while the user swipes.
        dataBinding.viewPager.offscreenPageLimit = 1
        dataBinding.tabLayout.setSelectSize(_mActivity.resources.getDimensionPixelSize(R.dimen.sp_18))
        dataBinding.tabLayout.setUnSelectSize(_mActivity.resources.getDimensionPixelSize(R.dimen.sp_16))
        dataBinding.tabLayout.setViewPager(dataBinding.viewPager, arrayOf("已完成", "下载中"))
        dataBinding.tabLayout.setCurrentTab(0)
        dataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                if (currentTab != position) {
                    currentTab = position
                }
                // Every page change leaves manage mode, so a selection made on one page never
                // carries over to the other.
                exitManageMode()
            }
        })
        dataBinding.addCacheButton.setOnClickListener{
            onPickBookClick(it)
            }
        dataBinding.backButton.setOnClickListener{
            onLeftButtonClick(it)
            }
        dataBinding.manageButton.setOnClickListener{
            onManageClick(it)
            }
        dataBinding.selectAllButton.setOnClickListener{
            onSelectAllClick(it)
            }
        dataBinding.deleteButton.setOnClickListener{
            onDeleteClick(it)
            }
    }

    /**
     * 处理on pick bookclick
     */
    private fun onPickBookClick(view: View) {
        // The popup opens only when the callback reports false; when it reports true, nothing is
        // shown.
        DownLoadBookManager.updateBookInfo(courseId.toString()){
            if (!it) {
                BookCacheListPop(_mActivity, courseId.toString(), courseName, courseCover)
                    .apply {
                        showPopupWindow()
                        // When the popup is dismissed, the downloading child reloads its data only
                        // if it is the current page.
                        setDismissResult {
                            if (currentTab == 1) {
                                downloadFragment?.initData()
                            }
                        }
                    }
            }
        }
    }

    /**
     * 处理on left buttonclick
     */
    private fun onLeftButtonClick(view: View) {
        if (manageMode) {
            exitManageMode()
        } else {
            popFragment()
        }
    }

    /**
     * 处理on管理click
     */
    private fun onManageClick(view: View) {
        // Acts as a toggle: a second press runs the same reset as back or delete.
        if (manageMode) {
            exitManageMode()
        } else {
            manageMode = true
            dataBinding.manageButton.text = "取消"
            dataBinding.addCacheButton.visibility = View.GONE
            dataBinding.editLayout.visibility = View.VISIBLE
            // Only the current page's child enters edit mode. The other child was already switched
            // off by the last exitManageMode.
            if (currentTab == 0) {
                finishFragment?.setManageMode(true)
            } else {
                downloadFragment?.setEditMode(true)
            }
        }
    }

    /**
     * 处理on select allclick
     */
    private fun onSelectAllClick(view: View) {
        if (currentTab == 0) {
            // The child receives the flag before it flips. For example, if allSelected is false,
            // false is passed to the child, then the flag becomes true and the label switches to
            // cancel-all.
            finishFragment?.selectAll(allSelected)
        } else {
            downloadFragment?.setAllSelected(allSelected)
        }
        allSelected = !allSelected
        applyAllSelected(allSelected)
    }

    /**
     * 处理on删除click
     */
    private fun onDeleteClick(view: View) {
        if (currentTab == 0) {
            // The delete goes only to the current page. Manage mode is then left, which clears the
            // selection count from the delete label.
            finishFragment?.deleteSelected()
        } else {
            downloadFragment?.deleteSelectedLessons()
        }
        exitManageMode()
    }

    /**
     * 处理onSupportVisible
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        setStatusBarStyle(false)
        // Coming back to this screen always starts outside manage mode, whatever state it was left
        // in.
        exitManageMode()
    }

    /**
     * 处理exitmanage模式
     */
    fun exitManageMode() {
        // Both children are reset regardless of currentTab, because a page switch may already have
        // moved away from the child that was editing.
        manageMode = false
        dataBinding.manageButton.text = "管理"
        dataBinding.addCacheButton.visibility = View.VISIBLE
        dataBinding.editLayout.visibility = View.GONE
        finishFragment?.setManageMode(false)
        downloadFragment?.setEditMode(false)
        applyAllSelected(false)
        dataBinding.deleteButton.text = "删除"
    }
}
