/*
 * Shows one bookshelf of saved courses in a three-column grid, loading entries for its type
 * through the presenter. The list reloads on pull-to-refresh, when the page becomes visible, and
 * on two event-bus events. In normal mode, tapping an item opens its detail page. In edit mode,
 * taps toggle each item's isSelect flag, keep selectedCount in step, and report the all-selected
 * state to the parent through allSelectListener. The parent drives edit mode, select-all and
 * removal through setSelectMode, toggleAllSelect and getBookCases. Scrolling hides or restores the
 * floating audio player.
 */
package com.welvotia.ui.fragment.course

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.GsonUtils
import com.dy.common.util.JsonUtils
import com.dy.common.util.UserSPUtils
import com.welvotia.R
import com.welvotia.activity.MainActivity
import com.welvotia.activity.manager.FloatAudioPlayerViewManager
import com.welvotia.adapter.bookcase.BookCaseAdapter
import com.welvotia.bean.BookCaseBean
import com.welvotia.databinding.FragmentBookCaseDetailBinding
import com.welvotia.ui.fragment.home.DetailFragment
import com.welvotia.util.JumpUtils
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.scwang.smartrefresh.layout.api.RefreshLayout

class BookCaseDetailFragment : MVPDataBindBaseFragment<FragmentBookCaseDetailBinding, MainPresenter>() {
    /**
     * This is the same list handed to the adapter, so it is cleared and refilled in place, and
     * every change must be followed by notifyDataSetChanged.
     */
    private var bookCases = ArrayList<BookCaseBean>()
    private var adapter: BookCaseAdapter? = null
    /**
     * Taken from the "type" argument; it is passed to the presenter to pick which shelf loads, and
     * "1" chooses the first source label for the detail page while any other value chooses the
     * second.
     */
    var type = ""
    /**
     * This counts items whose isSelect is true. setSelectMode resets it to 0, and it is compared
     * with the list size to decide whether everything is selected.
     */
    private var selectedCount = 0

    companion object {
        fun newInstance(type: String): BookCaseDetailFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            val fragment = BookCaseDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createPresenter(): MainPresenter = MainPresenter(this)

    override fun getLayoutId(): Int {
        // Subscribes this fragment's @Subscribe handlers to the event bus, and onDestroyView
        // unsubscribes them, so the two calls stay paired.
        registerRxBus()
        return R.layout.fragment_book_case_detail
    }

    override fun getStatusBarView(): View? = null

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The type is still empty if this runs before onLazyInitView has read the arguments, so it
        // is read here too, keeping the load from using an empty type.
        if (TextUtils.isEmpty(type)) {
            type = arguments?.getString("type")?: ""
        }
        refreshBookCases()
    }

    override fun onLazyInitView(bundle: Bundle?) {
        super.onLazyInitView(bundle)
        initRefreshLayout(dataBinding.refreshLayout, false)
        type = arguments?.getString("type")?: ""

        adapter = BookCaseAdapter(bookCases)

        dataBinding.recyclerView.layoutManager = GridLayoutManager(_mActivity, 3)
        dataBinding.recyclerView.adapter = adapter
        adapter?.setOnItemClickListener { _, _, position ->
            if (adapter?.getEditMode() == true) {
                //选择模式，单纯和全选按钮联动
                if (getBookCases()[position].isSelect) {
                    //原来是选中的
                    getBookCases()[position].isSelect = false
                    // Removing any one selection means the list can no longer be fully selected,
                    // so false is reported without checking the count.
                    selectedCount -= 1
                    allSelectListener?.invoke(false)
                } else {
                    //原来是取消选中的
                    getBookCases()[position].isSelect = true
                    selectedCount += 1
                    // For example, with 3 items and 2 already selected, tapping the third makes
                    // selectedCount 3, which equals the size, so true is reported.
                    if (selectedCount == getBookCases().size) {
                        //全选
                        allSelectListener?.invoke(true)
                    }
                }
                // Redraws every row so that the changed check state shows.
                adapter?.notifyDataSetChanged()
            } else {
                //正常模式，点击条目跳转到详情页
                DetailFragment.showDetailInRootWithSource(_mActivity as MainActivity,
                    getBookCases()[position].courseNo,
                    "书架-"+if (type=="1") "读书会员" else "伴读")
            }
        }

        dataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    // dy is the distance of one scroll step. Moving down by more than 25 hides the
                    // floating player, moving up by more than 25 brings it back, and smaller moves
                    // change nothing.
                    if (dy > 25) {
                        FloatAudioPlayerViewManager.hideView()
                    } else if (dy < -25) {
                        FloatAudioPlayerViewManager.refreshView(context)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //在静止的时候判断一下是否划到顶部
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        // canScrollVertically(-1) is false only when the list is already at its
                        // top, so the player is restored once scrolling stops there.
                        if (!dataBinding.recyclerView.canScrollVertically(-1)) {
                            FloatAudioPlayerViewManager.refreshView(context)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Set by the parent page, which uses it to switch its select-all label.
     */
    private var allSelectListener: ((select: Boolean) -> Unit)? = null

    fun setAllSelectListener(allSelectListener: (select: Boolean) -> Unit) {
        this.allSelectListener = allSelectListener
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        refreshBookCases()
    }

    @Subscribe(tags = [Tag("CloseImage_KEY")])
    fun CloseImage_KEY(show: Boolean?) {
        refreshBookCases()
    }

    @Subscribe(tags = [Tag("playIndexStatuID_KEY")])
    fun playIndexStatuID_KEY(s: String?) {
        refreshBookCases()
    }

    fun refreshBookCases() {
        // Edit mode is left and every selection cleared before reloading, so selectedCount cannot
        // outlast the list it counted.
        setSelectMode(false)
        // A load is requested only when the user info holds a token; otherwise the current list
        // stays on screen unchanged.
        if (UserSPUtils.getInstance().getUserInfo(context).getUserTokenResult() != null) {
            loadBookCases()
        }
    }

   private fun loadBookCases() {
        mPresenter.loadCourseHistory(dataBinding.refreshLayout, type) {
            val result = JsonUtils.getDataArray(it)
            // A non-empty array replaces the whole list. A null or empty result clears the list
            // and installs the empty view instead.
            if (result != null && result.length() > 0) {
               bookCases.clear()
               bookCases.addAll(GsonUtils.fromJsonList(result.toString(), BookCaseBean::class.java) as ArrayList<BookCaseBean>)
               adapter?.notifyDataSetChanged()
            } else {
               bookCases.clear()
               adapter?.notifyDataSetChanged()
                showListEmptyView()
            }
        }
    }

    fun toggleAllSelect() {
        // This works as a toggle. If every item is selected, all are cleared; otherwise all are
        // selected. On an empty list, 0 equals 0, so the clearing branch runs and false is
        // reported.
        if (selectedCount == bookCases.size) {
            selectedCount = 0
            for (book in bookCases) {
                book.isSelect = false
            }
            adapter?.notifyDataSetChanged()
            allSelectListener?.invoke(false)
        }else {
            selectedCount = bookCases.size
            for (book in bookCases) {
                book.isSelect = true
            }
            adapter?.notifyDataSetChanged()
            allSelectListener?.invoke(true)
        }
    }

    private fun showListEmptyView() {
        // Builds a fresh empty view on each empty load. Its button leaves edit mode and jumps to
        // the first home tab.
        val emptyView: View = View.inflate(context, R.layout.item_empty, null)
        val btnEmpty = emptyView.findViewById<Button>(R.id.btnConfirm)!!
        btnEmpty.text = "去添加"
        btnEmpty.setOnClickListener {
            setSelectMode(false)
            JumpUtils.jumpToHomeFirstTab(_mActivity)
        }
        val tvEmpty = emptyView.findViewById<TextView>(R.id.tvEmpty)!!
        val emptyImage = emptyView.findViewById<ImageView>(R.id.ivImage)!!
        emptyImage.setImageResource(R.drawable.img_blender_no_comment)
        tvEmpty.text = "空空如也\n进入内容页点击“加入书架”，即可放入这里"
        adapter?.setEmptyView(emptyView)
    }

    /**
     * Returns the live list rather than a copy; the parent reads isSelect and id from it to build
     * a removal request.
     */
    fun getBookCases(): ArrayList<BookCaseBean> {
        return bookCases
    }

    /**
     * Entering or leaving edit mode always clears every selection and zeroes the count before the
     * adapter's edit mode is switched.
     */
    fun setSelectMode(selectMode: Boolean) {
        for (books in bookCases) {
            books.isSelect = false
        }
        selectedCount = 0
        adapter?.setEditMode(selectMode)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterRxBus()
    }

}
