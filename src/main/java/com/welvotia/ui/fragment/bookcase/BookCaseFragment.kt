/*
 * Hosts two BookCaseDetailFragment tabs in a ViewPager, for types "1" and "2", and drives their
 * edit mode from a toolbar that swaps between a normal layout and a selection layout. Entering or
 * leaving selection mode clears both tabs, and switching pages or becoming visible always leaves
 * it. The delete action collects the selected item ids from the current tab, sends them through
 * MainPresenter and reloads that tab on a success code. Each tab reports full selection back
 * through allSelectCallback, which sets the select-all label.
 */
package com.welvotia.ui.fragment.bookcase

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.Config
import com.dy.common.util.ToastUtils
import com.welvotia.R
import com.welvotia.activity.manager.FloatAudioPlayerViewManager
import com.welvotia.adapter.home.HomePagerAdapter
import com.welvotia.databinding.FragmentListenBookPageBinding
import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject

class BookCaseFragment : MVPDataBindBaseFragment<FragmentListenBookPageBinding, MainPresenter>() {

    companion object {
        fun newInstance(): BookCaseFragment {
            val args = Bundle()
            val fragment = BookCaseFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getStatusBarView(): View? {
        return dataBinding.divider
    }

    override fun getLayoutId3(): Int {
        return R.layout.fragment_listen_book_page
    }

    /**
     * Index into fragments for the visible tab; onPageSelected sets it, and the delete and
     * select-all actions read it.
     */
    private var currentTab = 0

    /**
     * 设置编辑模式
     *
     * @param isSelectMode 是否选中模式
     *
     */
    fun setSelectMode(isSelectMode: Boolean) {
        // Guards calls made before initViewPager has added both tabs, since the casts below index
        // 0 and 1.
        if (fragments.size < 2) {
            return
        }
        // 先设置数据
        (fragments[0] as BookCaseDetailFragment).clearSelection(isSelectMode)
        (fragments[1] as BookCaseDetailFragment).clearSelection(isSelectMode)
        if (isSelectMode) {
            dataBinding.linearLayout.visibility = View.GONE
            dataBinding.relativeLayout.visibility = View.VISIBLE
            dataBinding.textView3.visibility = View.VISIBLE
        } else {
            dataBinding.linearLayout.visibility = View.VISIBLE
            dataBinding.relativeLayout.visibility = View.GONE
            dataBinding.textView3.visibility = View.GONE
        }
        // Both tabs were just cleared, so the label always resets to the select-all text.
        updateSelectAllText(false)
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    /**
     * Position 0 is the type "1" tab and position 1 the type "2" tab, matching the tab titles;
     * callers cast entries by index to BookCaseDetailFragment.
     */
    private val fragments = arrayListOf<Fragment>()

    private fun initViewPager() {
        val listenFragment = BookCaseDetailFragment.newInstance("1")
        val companyFragment = BookCaseDetailFragment.newInstance("2")
        listenFragment.allSelectCallback = {
            updateSelectAllText(it)
        }
        companyFragment.allSelectCallback = {
            updateSelectAllText(it)
        }
        fragments.add(listenFragment)
        fragments.add(companyFragment)
        val adapter = HomePagerAdapter(childFragmentManager, fragments)
        dataBinding.viewPager.adapter = adapter
        dataBinding.viewPager.offscreenPageLimit = 1
        dataBinding.slidingTabLayout.apply {
            setSelectSize(_mActivity.resources.getDimensionPixelSize(R.dimen.sp_18))
            setUnSelectSize(_mActivity.resources.getDimensionPixelSize(R.dimen.sp_16))
            setViewPager(dataBinding.viewPager, arrayOf("读书会员", "伴读"))
            setCurrentTab(this@BookCaseFragment.currentTab)
        }
        dataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                currentTab = position
                // Switching tabs always leaves selection mode, so a selection never carries from
                // one tab to the other.
                setSelectMode(false)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        initViewPager()
        dataBinding.linearLayout.setOnClickListener {
            // 切换到选择模式
            setSelectMode(true)
        }
        dataBinding.textView3.setOnClickListener {
            // 取消选中模式
            setSelectMode(false)
        }
        dataBinding.textView4.setOnClickListener {
            try {
                // 执行删除操作
                val courseNoList = ArrayList<String>()
                //获取当前的书架列表
                val courseList = (fragments[currentTab] as BookCaseDetailFragment).bookCaseList
                val size = courseList.size
                var i = 0
                if (size > 0) {
                    do {
                        val k = i++
                        if (courseList[k].isSelect) { // 当前选中的
                            // 添加课程id
                            courseNoList.add(courseList[k].id)
                        }
                    } while (i < size)
                }
                // With nothing selected no request is sent and only a toast is shown.
                if (courseNoList.size == 0) {
                    ToastUtils.showShortToast("您还没有选择内容哦")
                } else {
                    // Selection mode is left before the response is checked, so it ends whether
                    // the server accepts or rejects the deletion; the code field is compared as a
                    // string with okCode.
                    presenter.deleteCourseHistory(courseNoList, Consumer<String> {
                        // 取消选中模式
                        setSelectMode(false)
                        val jsonObj = JSONObject(it)
                        if (TextUtils.equals(jsonObj.getString(Config.codeKey), Config.okCode.toString())) {
                            ToastUtils.showShortToast("移出成功")
                            // 刷新页面
                            (fragments[currentTab] as BookCaseDetailFragment).refreshBookCase()
                        } else {
                            ToastUtils.showShortToast(jsonObj.getString(Config.messageKey))
                        }
                    })
                }
            } catch (e: JSONException) { // 取消选中模式
                setSelectMode(false)
                e.printStackTrace()
            }
        }
        // Select-all acts only on the visible tab, whose allSelectCallback then updates this
        // label.
        dataBinding.textView2.setOnClickListener {
            (fragments[currentTab] as BookCaseDetailFragment).toggleSelectAll()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // 取消选中模式
        setSelectMode(false)
        setStatusBarStyle(false)
        try {
            FloatAudioPlayerViewManager.refreshView(context)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * 全选 + 取消全选
     */
    private fun updateSelectAllText(allSelect: Boolean) {
        dataBinding.textView2.text = if (allSelect) {
            "取消全选"
        } else {
            "全选"
        }
    }
}
