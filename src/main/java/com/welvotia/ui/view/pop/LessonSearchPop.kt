/*
 * Shows a lesson search popup that sends the typed text to MainPresenter and lists the returned
 * lessons. A search action from the keyboard and a tap on the search button both run search, which
 * reports an analytics event and then picks one of two presenter queries depending on whether a
 * keyword was set through setKeyword. The presenter callback passes a JSON array string to
 * loadSearchResults, which builds a new adapter for the results; tapping a row hands its lessonsNo
 * to itemClick and closes the popup.
 */
package com.welvotia.ui.view.pop

import android.content.Context
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.AnimaTionUtils
import com.dy.common.util.GsonUtils
import com.dy.common.util.JsonUtils
import com.dy.common.util.ToastUtils
import com.welvotia.R
import com.welvotia.adapter.LessonSearchResultAdapter
import com.welvotia.bean.LessonSearchResultBean
import com.welvotia.util.SYDSAgentUtils
import razerdp.basepopup.BasePopupWindow
import java.util.HashMap

/**
 * 说明：课程搜索
 */
class LessonSearchPop(
    context: Context,
    private val courseNo: String,
    private val mPresenter: MainPresenter,
    private val itemClick: (String) -> Unit
) : BasePopupWindow(context) {
    /**
     * Set to empty in init; when non-empty, search uses the module query with this keyword instead
     * of courseNo.
     */
    private var keyword: String?
    private lateinit var resultRecyclerView: RecyclerView
    private lateinit var searchEditText: EditText
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_lesson_search)
    }

    fun search() {
        val content = searchEditText.text.toString()
        // Blank input shows a prompt toast and sends neither the report nor a query.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast("请输入关键字")
            return
        }
        SYDSAgentUtils.reportWithBusinessNo("APP_coursepage_search", courseNo, HashMap())
        if (!TextUtils.isEmpty(keyword)) {
            mPresenter.searchModuleLessons(keyword, content) {
                loadSearchResults(it)
            }
        } else {
            mPresenter.searchLessons(courseNo, content) {
                loadSearchResults(it)
            }
        }
    }

    fun loadSearchResults(it: String) {
        val jsonArray = JsonUtils.parseArray(it)
        // A null parse result and an empty array both fall through to the not-found toast, which
        // leaves any earlier results on screen.
        if (jsonArray != null && jsonArray.length() != 0) {
            val data =
                GsonUtils.fromJsonList(jsonArray.toString(), LessonSearchResultBean::class.java)
            // The layout manager and adapter are recreated on each search, so the previous result
            // list is replaced rather than appended.
            resultRecyclerView.layoutManager = LinearLayoutManager(context)
            val adapter = LessonSearchResultAdapter(data)
            resultRecyclerView.adapter = adapter
            adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, i: Int ->
                itemClick.invoke(data[i].lessonsNo)
                dismiss()
            }
        } else {
            ToastUtils.showShortToast("未找到相关课节，换个关键词试试")
        }
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimaTionUtils.createShowAnimation()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimaTionUtils.createDismissAnimation()
    }

    fun getSearchEditText(): EditText {
        return searchEditText
    }

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    init {
        keyword = ""
        val tvCancel =
            findViewById<TextView>(R.id.tvCancel)
        val flX =
            findViewById<FrameLayout>(R.id.flX)
        searchEditText = findViewById(R.id.etSearch)
        val flSearch =
            findViewById<FrameLayout>(R.id.flSearch)
        resultRecyclerView = findViewById(R.id.rvSearchResult)
        tvCancel.setOnClickListener { dismiss() }
        flX.setOnClickListener { getSearchEditText().setText("") }
        searchEditText.setOnEditorActionListener { v1: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
            }
            // Returning true consumes every editor action, not only the search action.
            true
        }
        flSearch.setOnClickListener { search() }
    }
}
