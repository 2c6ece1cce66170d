/*
 * Hosts two bookshelf pages, of types "1" and "2", in a view pager with a tab strip, plus an edit
 * bar that switches both pages into selection mode together. The edit, cancel, remove and
 * select-all buttons act on the page at currentPage, which the page-change listener keeps current.
 * Changing page, becoming visible, or getting a removal response all drop back out of edit mode.
 * Removal gathers the ids of selected items, sends them through the presenter, and on success
 * reloads the current page. Each page's select-all callback updates the select-all label.
 */
package com.welvotia.ui.fragment.course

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

import org.json.JSONException
import org.json.JSONObject

class BookCaseFragment: MVPDataBindBaseFragment<FragmentListenBookPageBinding, MainPresenter>() {
    private val fragments: ArrayList<Fragment> = ArrayList()
    /**
     * This is an index into fragments. Every button handler casts fragments[currentPage] to
     * BookCaseDetailFragment, so it must stay within the two pages that were added.
     */
    private var currentPage = 0

    companion object {
        fun newInstance() : BookCaseFragment{
            val bundle = Bundle()
            val fragment = BookCaseFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createPresenter(): MainPresenter = MainPresenter(this)

    override fun getLayoutId(): Int = R.layout.fragment_listen_book_page

    override fun getStatusBarView(): View? = getDataBinding().statusBarView

    override fun onLazyInitView(bundle: Bundle?) {
        super.onLazyInitView(bundle)
        initViewPager()
        getDataBinding().tvEdit.setOnClickListener {
            //编辑
            setSelectMode(true)
        }
        getDataBinding().tvCancel.setOnClickListener {
            //取消
            setSelectMode(false)
        }

        getDataBinding().tvRemove.setOnClickListener {
            //移出
            try {
                // Collects the ids of the selected items on the current page. When none are
                // selected, a toast is shown and no request is sent.
                val bookCaseBeans = ArrayList<Any>()
                val bookCases = (fragments[currentPage]as BookCaseDetailFragment).getBookCases()
                val len = bookCases.size
                for (i in 0 until len) {
                    if (bookCases[i].isSelect)
                        bookCaseBeans.add(bookCases[i].id)
                }
                if (bookCaseBeans.size == 0){
                    ToastUtils.show("您还没有选择内容哦")
                    return@setOnClickListener
                }
                mPresenter.removeBookCase(bookCaseBeans) { s ->
                    setSelectMode(false)
                    val jo = JSONObject(s)
                    // The code field is compared as a string with the success code. A match
                    // reloads the current page; anything else shows the server's message text.
                    if (TextUtils.equals(jo.getString(Config.CODE), Config.SUCCESS_CODE.toString())) {
                        ToastUtils.show("移出成功")
                        (fragments[currentPage] as BookCaseDetailFragment).refreshBookCases()
                    } else {
                        ToastUtils.show(jo.getString(Config.MSG))
                    }
                }
            } catch (e: JSONException) {
                setSelectMode(false)
                e.printStackTrace()
            }
        }
        getDataBinding().tvAllSelect.setOnClickListener {
            //全部选择
            (fragments[currentPage] as BookCaseDetailFragment).toggleAllSelect()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Each time this page becomes visible, both shelves leave edit mode and the bar returns to
        // its normal buttons.
        setSelectMode(false)
        setStatusBarDark(false)
        try {
            FloatAudioPlayerViewManager.refreshView(context)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    private fun initViewPager(){
        val readFragment = BookCaseDetailFragment.newInstance("1")
        val accompanyFragment = BookCaseDetailFragment.newInstance("2")
        readFragment.setAllSelectListener {
            updateAllSelectText(it)
        }
        accompanyFragment.setAllSelectListener {
            updateAllSelectText(it)
        }
        fragments.add(readFragment)
        fragments.add(accompanyFragment)
        val adapter = HomePagerAdapter(childFragmentManager, fragments)
        getDataBinding().viewPager.adapter = adapter
        // With a limit of 1, the page beside the current one is kept alive, so both shelf
        // fragments stay created and setSelectMode can reach both.
        getDataBinding().viewPager.offscreenPageLimit = 1
        //设置字体大小
        getDataBinding().tabLayout.setSelectSize(mActivity.resources.getDimensionPixelSize(R.dimen.sp_18))
        getDataBinding().tabLayout.setUnSelectSize(mActivity.resources.getDimensionPixelSize(R.dimen.sp_16))
        //设置关联
        getDataBinding().tabLayout.setViewPager(getDataBinding().viewPager, arrayOf("读书会员", "伴读"))
        getDataBinding().tabLayout.setCurrentTab(currentPage)

        getDataBinding().viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                currentPage = position
                // Switching pages clears the selections on both shelves, so a removal can only use
                // items picked on the page now showing.
                setSelectMode(false)
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })

    }

    private fun setSelectMode(selectMode:Boolean){
        // Returns until initViewPager has added both pages, so an earlier call does nothing
        // instead of indexing an empty list.
        if (fragments.size < 2){
            return
        }
        (fragments[0] as BookCaseDetailFragment).setSelectMode(selectMode)
        (fragments[1] as BookCaseDetailFragment).setSelectMode(selectMode)
        if (selectMode) {
            getDataBinding().tvEdit.visibility = View.GONE
            getDataBinding().llBottom.visibility = View.VISIBLE
            getDataBinding().tvCancel.visibility = View.VISIBLE
        }else {
            getDataBinding().tvEdit.visibility = View.VISIBLE
            getDataBinding().llBottom.visibility = View.GONE
            getDataBinding().tvCancel.visibility = View.GONE
        }
        // Any mode change clears all selections, so the label goes back to its select-all state.
        updateAllSelectText(false)
    }

    private fun updateAllSelectText(allSelect: Boolean) {
        // True shows the cancel-select-all text and false shows the select-all text; this is
        // called both by the pages' listeners and after every mode change.
        if (allSelect) {
            getDataBinding().tvAllSelect.text = "取消全选"
        }else {
            getDataBinding().tvAllSelect.text = "全选"
        }
    }

}
