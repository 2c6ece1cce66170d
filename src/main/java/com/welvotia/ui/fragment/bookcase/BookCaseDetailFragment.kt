/*
 * Shows one bookcase tab as a three-column grid of BookCaseBean items, loaded through
 * MainPresenter for the type given at creation. A parent can switch the grid into an edit mode,
 * where taps select items instead of opening details. The list, selectedCount and each item's
 * isSelect flag are shared state: clearSelection, toggleSelectAll and the item click listener
 * change them together and report full selection through allSelectCallback. Becoming visible,
 * pull-to-refresh and two RxBus tags each trigger a reload, and every reload first leaves edit
 * mode.
 */
package com.welvotia.ui.fragment.bookcase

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
    private var bookCaseAdapter: BookCaseAdapter? = null
    /**
     * Set by the parent; a tap or toggleSelectAll that makes every item selected calls it with
     * true, and a tap that removes a selection or a toggle that clears all calls it with false;
     * clearSelection never calls it.
     */
    var allSelectCallback: ((Boolean) -> Unit)? = null
    /**
     * Kept in step with the isSelect flags by hand; toggleSelectAll compares it with
     * bookCaseList.size to decide which way to flip, so any other change to the flags must also
     * update this count.
     */
    private var selectedCount = 0 // 已选中的数量

    // 读书会员1，伴读2
    private var type = ""

    // 书架课程列表
    val bookCaseList = ArrayList<BookCaseBean>()

    companion object {
        fun newInstance(type: String): BookCaseDetailFragment {
            val args = Bundle()
            args.putString("type", type)
            val fragment = BookCaseDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @Subscribe(tags = [Tag("CloseImage_KEY")])
    fun CloseImage_KEY(b: Boolean?) {
        refreshBookCase()
    }

    override fun getLayoutId3(): Int {
        // Registers for RxBus here so the two @Subscribe handlers receive events; onDestroyView
        // undoes it.
        registerRxBus()
        return R.layout.fragment_book_case_detail
    }

    fun loadData() {
        // The callback gets the response as a string and parses it as a JSON array. A null or
        // empty array clears the grid and installs the empty view; otherwise the list is refilled
        // in place, so the adapter, which holds this same list, sees the new items.
        presenter.loadCourseHistory(dataBinding.refreshLayout, type) {
            val jsonArray = JsonUtils.parseArray(it)
            if (jsonArray != null && jsonArray.length() > 0) {
                bookCaseList.clear()
                val dataList = GsonUtils.fromJsonList(jsonArray.toString(), BookCaseBean::class.java) as ArrayList<BookCaseBean>
                bookCaseList.addAll(dataList)
                bookCaseAdapter?.notifyDataSetChanged()
            } else {
                bookCaseList.clear()
                bookCaseAdapter?.notifyDataSetChanged()
                showListEmptyView()
            }
        }
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    /**
     * 刷新书架
     */
    fun refreshBookCase() {
        // 清空选中
        clearSelection(false)
        // Without a token no request is made and the grid keeps its contents, though selection and
        // edit mode are still reset above.
        val userInfo = UserSPUtils.getInstance().getUserInfo(context)
        if (userInfo.userTokenResult != null) {
            loadData()
        }
    }

    /**
     * 点击全选按钮，全选或者取消全选
     */
    fun toggleSelectAll() {
        // Equal counts mean everything is selected, so this branch clears all; an empty list gives
        // 0 == 0 and also lands here. Example: 3 items with 2 selected goes to the else branch and
        // sets the count to 3.
        if (selectedCount == bookCaseList.size) { // 目前是全选状态，改为取消全选
            selectedCount = 0
            for (item in bookCaseList) { // 清空选中
                item.isSelect = false
            }
            bookCaseAdapter?.notifyDataSetChanged()
            allSelectCallback?.invoke(false)
        } else { // 目前还没有全选，改为 全选
            selectedCount = bookCaseList.size
            for (item in bookCaseList) { // 选中全部
                item.isSelect = true
            }
            bookCaseAdapter?.notifyDataSetChanged()
            allSelectCallback?.invoke(true)
        }
    }

    private fun showListEmptyView() {
        //绑定空视图
        val emptyView: View = View.inflate(context, R.layout.item_empty, null)
        val btn: Button = emptyView.findViewById<Button>(R.id.btnConfirm)!!
        btn.text = "去添加"
        btn.setOnClickListener {
            clearSelection(false)
            JumpUtils.jumpToHomeFirstTab(_mActivity)
        }
        val tv: TextView = emptyView.findViewById<TextView>(R.id.tvEmpty)!!
        val iv: ImageView = emptyView.findViewById<ImageView>(R.id.ivImage)!!
        iv.setImageResource(R.drawable.img_blender_no_comment)
        tv.text = "空空如也\n进入内容页点击“加入书架”，即可放入这里"
        bookCaseAdapter?.setEmptyView(emptyView)
    }

    override fun getStatusBarView(): View? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterRxBus()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        setupRefreshLayout(dataBinding.refreshLayout, false)
        type = arguments?.getString("type") ?: ""
        bookCaseAdapter = BookCaseAdapter(bookCaseList)
        dataBinding.recyclerView.layoutManager = GridLayoutManager(_mActivity, 3)
        dataBinding.recyclerView.adapter = bookCaseAdapter
        bookCaseAdapter?.setOnItemClickListener { _, _, position ->
            if (bookCaseAdapter?.getEditMode() == true) { // 编辑模式下，点击item表示选中该项
                if (bookCaseList[position].isSelect) { // 已经置为选中了，点击表示取消选中
                    bookCaseList[position].isSelect = false
                    selectedCount--
                    allSelectCallback?.invoke(false)
                } else { // 未选中，点击为选中 这项
                    bookCaseList[position].isSelect = true
                    selectedCount++
                    if (selectedCount == bookCaseList.size) {
                        allSelectCallback?.invoke(true)
                    }
                }
                bookCaseAdapter?.notifyDataSetChanged()
            } else {
                DetailFragment.showDetailInRootWithSource(_mActivity as MainActivity, bookCaseList[position].courseNo, "书架-${if (type == "1") "读书会员" else "伴读"}")
            }
        }
        dataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops at the very top, canScrollVertically(-1) is false and the
                // floating audio player is refreshed; errors from the manager are only printed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { //停止滚
                    try {
                        if (!recyclerView.canScrollVertically(-1)) {
                            FloatAudioPlayerViewManager.refreshView(context)
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    // Steps with dy between -25 and 25 leave the floating player alone; larger
                    // downward steps hide it and larger upward steps refresh it.
                    if (dy > 25) {
                        FloatAudioPlayerViewManager.hideView()
                    } else if (dy < -25) {
                        FloatAudioPlayerViewManager.refreshView(context)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        refreshBookCase()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // type can still be empty if this runs before onLazyInitView, so it is read from arguments
        // before the reload.
        if (TextUtils.isEmpty(type)) {
            type = arguments?.getString("type") ?: ""
        }
        refreshBookCase()
    }

    @Subscribe(tags = [Tag("playIndexStatuID_KEY")])
    fun playIndexStatuID_KEY(audioId: String?) {
        refreshBookCase()
    }

    /**
     * Resets every flag and the count together so they stay in step, then sets the adapter's edit
     * mode.
     */
    fun clearSelection(isEditMode: Boolean) {
        for (item in bookCaseList) {
            item.isSelect = false
        }
        selectedCount = 0
        bookCaseAdapter?.setEditMode(isEditMode)
    }
}
