/*
 * Runs a book search screen that switches between three panels: the hot-word and history panel
 * (nsvKeywords), a suggestion list (rvRecommend) and a paged result list inside
 * smartRefreshLayout. Typing asks the presenter for suggestions for the current text. Submitting a
 * word from the keyboard, a hot word or a history chip resets mPage to 1, then calls searchBooks
 * and saveHistory. keyword and mPage are shared state: refresh and load-more reuse them to fetch
 * pages of the last submitted search. History is kept most-recent-first, capped at 10 and
 * persisted with SPUtils as a JSON array string.
 */
package com.welvotia.ui.fragment.home.search

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.dy.common.bean.BookBean
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.GsonUtils
import com.dy.common.util.JsonUtils
import com.welvotia.R
import com.welvotia.activity.MainActivity
import com.welvotia.activity.manager.FloatAudioPlayerViewManager
import com.welvotia.adapter.home.BookAdapter
import com.welvotia.adapter.search.SearchHotAdapter
import com.welvotia.adapter.search.SearchRecommendAdapter
import com.welvotia.databinding.FragmentSearchBinding
import com.welvotia.databinding.ItemSearchHistoryBinding
import com.welvotia.model.SearchModel
import com.welvotia.model.SearchRecommendBean
import com.welvotia.ui.fragment.home.DetailFragment
import com.scwang.smartrefresh.layout.api.RefreshLayout
import org.json.JSONArray

/**
 * 搜索页面
 */
class SearchFragment : MVPDataBindBaseFragment<FragmentSearchBinding, MainPresenter>() {

    private var bookAdapter: BookAdapter? = null
    private val mModel = SearchModel()

    /**
     * Read from the "defaulWord" argument; it is shown as the hint and searched instead when the
     * user submits empty input.
     */
    private var defaultWord = ""//默认的搜索词
    /**
     * Set by searchBooks before it writes the text field, so the text watcher can tell a submitted
     * word from typing.
     */
    private var keyword = ""//实际搜索关键词
    /**
     * One-based page of the current search; each new search sets it to 1, and onLoadMore
     * increments it.
     */
    private var mPage = 1
    /**
     * Backing list of bookAdapter; page 1 replaces its contents, later pages append to it.
     */
    private val books = arrayListOf<BookBean>()
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        setupRefreshLayout(dataBinding.smartRefreshLayout, false)
        dataBinding.rvHotWords.layoutManager = GridLayoutManager(context, 2)
        loadHotWords()
        loadHistory()
        // Writing an empty string makes loadHistory treat history as absent on the next start and
        // keep the panel hidden.
        dataBinding.flHistoryDelete.setOnClickListener {
            (mModel.historyWords as ArrayList<String>).clear()
            SPUtils.getInstance().put("SerachHistory_key", "")
            dataBinding.clHistory.visibility = View.GONE
        }
        initSearch()
        dataBinding.rvRecommend.layoutManager = LinearLayoutManager(activity)
        bookAdapter = BookAdapter(books, { showKProgressHUD() }, { hideEmptyView() })
        dataBinding.rvResult.layoutManager = LinearLayoutManager(activity)
        dataBinding.rvResult.adapter = bookAdapter
        // position indexes books directly, which works because the adapter was built on this same
        // list.
        bookAdapter?.setOnItemClickListener { _, _, position ->
            DetailFragment.showDetailInRootWithSource(
                activity as MainActivity,
                books[position].courseNo,
                "搜索-结果"
            )
        }
        dataBinding.flBack1.setOnClickListener {
            pop()
        }
    }

    /**
     * Returning true consumes the back press. While suggestions or results are showing, it returns
     * to the keyword panel instead of popping the fragment.
     */
    override fun onBackPressed(): Boolean {
        //推荐或搜索结果页面显示时 不直接返回
        return if (dataBinding.rvRecommend.visibility == View.VISIBLE || dataBinding.smartRefreshLayout.visibility == View.VISIBLE) {
            dataBinding.nsvKeywords.visibility = View.VISIBLE
            dataBinding.rvRecommend.visibility = View.GONE
            dataBinding.smartRefreshLayout.visibility = View.GONE
            true
        } else super.onBackPressed()
    }

    private fun loadHotWords() {
        mPresenter.loadHotWords {
            // A null parse result leaves the hot-word grid without an adapter. Otherwise each
            // element's "word" field becomes one entry.
            val hotWords = JsonUtils.parseArray(it) ?: return@loadHotWords
            mModel.hotWords.clear()
            for (i in 0 until hotWords.length()) {
                mModel.hotWords.add(hotWords.optJSONObject(i).optString("word"))
            }
            val adapter = SearchHotAdapter(mModel.hotWords)
            dataBinding.rvHotWords.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                val word = mModel.hotWords[position]
                mPage = 1
                searchBooks(word)
                saveHistory(word)
            }
        }
    }

    /**
     * 加载搜索记录
     */
    private fun loadHistory() {
        // History is stored as a JSON array string. An empty value hides the history panel.
        val str = SPUtils.getInstance().getString("SerachHistory_key")
        if (TextUtils.isEmpty(str)) {
            dataBinding.clHistory.visibility = View.GONE
        } else {
            dataBinding.clHistory.visibility = View.VISIBLE
            val jsonArray = JSONArray(str)
            for (i in 0 until jsonArray.length()) {
                (mModel.historyWords as ArrayList<String>).add(jsonArray[i].toString())
            }
            // saveHistory with an empty word adds nothing, but it still applies the cap, builds
            // the chips and writes the list back.
            saveHistory("")
        }
    }

    private fun initSearch() {
        defaultWord = arguments?.getString("defaulWord").toString()
        dataBinding.searchET.setHint(defaultWord)
        // Only IME_ACTION_SEARCH runs a search, but the listener returns true for every action, so
        // all editor actions are consumed.
        dataBinding.searchET.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                var key = dataBinding.searchET.text.toString()//搜索关键词
                if (TextUtils.isEmpty(key)) key = defaultWord
                mPage = 1
                searchBooks(key)
                saveHistory(key)
            }
            return@setOnEditorActionListener true
        }
        dataBinding.searchET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                dataBinding.rvRecommend.visibility = View.GONE
                dataBinding.smartRefreshLayout.visibility = View.GONE
                dataBinding.nsvKeywords.visibility = View.VISIBLE
                val nowWord = s.toString()//搜索关键词
                // 与当前搜索词相同时不加载推荐
                if (keyword == nowWord) return
                if (TextUtils.isEmpty(nowWord)) return
                mPresenter.loadSearchRecommendation(nowWord) {
                    // Drops stale responses. Example: the user types "ab" and then "abc". The
                    // reply for "ab" arrives while the field holds "abc" and is ignored. A reply
                    // is also ignored once that word has been submitted.
                    if (keyword == nowWord || dataBinding.searchET.text.toString() != nowWord) return@loadSearchRecommendation
                    val jsonArray = JsonUtils.parseArray(it)
                    // A null or empty array keeps the keyword panel visible.
                    if ((jsonArray?.length() ?: 0) > 0) {
                        dataBinding.rvRecommend.visibility = View.VISIBLE
                        dataBinding.nsvKeywords.visibility = View.GONE
                        val recommendLists = GsonUtils.fromJsonList(
                            jsonArray.toString(),
                            SearchRecommendBean::class.java
                        )
                        val adapter = SearchRecommendAdapter(nowWord, recommendLists)
                        dataBinding.rvRecommend.adapter = adapter
                        adapter.setOnItemClickListener { _, _, position ->
                            dataBinding.rvRecommend.visibility = View.GONE
                            dataBinding.nsvKeywords.visibility = View.VISIBLE
                            DetailFragment.showDetailInRootWithSource(
                                activity as MainActivity,
                                recommendLists[position].CourseNo,
                                "搜索-推荐"
                            )
                        }
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button's listener is set again on each non-empty change. Clearing
                // keyword means retyping the previously searched word loads suggestions again.
                if (!TextUtils.isEmpty(s.toString())) {
                    dataBinding.flClear.visibility = View.VISIBLE
                    dataBinding.flClear.setOnClickListener {
                        keyword = ""
                        dataBinding.searchET.setText("")
                        dataBinding.nsvKeywords.visibility = View.VISIBLE
                        dataBinding.smartRefreshLayout.visibility = View.GONE
                        dataBinding.rvRecommend.visibility = View.GONE
                    }
                } else {
                    dataBinding.flClear.visibility = View.GONE
                }
            }

        })

    }

    private fun saveHistory(word: String) {
        // Re-saving the word already at the front returns before any rebuild or write. Example:
        // with history [a, b, c], saving "c" removes it and inserts it at the front, giving [c, a,
        // b].
        if (mModel.historyWords.isNotEmpty() && word == mModel.historyWords[0]) return
        if (mModel.historyWords.contains(word)) {
            (mModel.historyWords as ArrayList<String>).remove(word)
        }
        if (!TextUtils.isEmpty(word)) {
            (mModel.historyWords as ArrayList<String>).add(0, word)
        }
        dataBinding.clHistory.visibility = View.VISIBLE
        // The subList view is copied before the clear, because clearing the list would invalidate
        // the view. An eleventh entry therefore drops the oldest word.
        if (mModel.historyWords.size > 10) {
            val tempList = mModel.historyWords.subList(0, 10).toMutableList()
            (mModel.historyWords as ArrayList<String>).clear()
            (mModel.historyWords as ArrayList<String>).addAll(tempList)
        }
        // The chips are rebuilt from scratch on every save, so the views always match the list
        // order.
        dataBinding.flHistory.removeAllViews()
        mModel.historyWords.forEach { historyWord ->
            val pb = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.item_search_history,
                null,
                false
            ) as ItemSearchHistoryBinding
            pb.textView.text = historyWord
            // Tapping a chip searches its word and moves it to the front of the history.
            pb.textView.setOnClickListener {
                mPage = 1
                searchBooks(historyWord)
                saveHistory(historyWord)
            }
            dataBinding.flHistory.addView(pb.root)
        }
        SPUtils.getInstance()
            .put("SerachHistory_key", JSONArray(mModel.historyWords).toString())
    }

    /**
     * 加载搜索结果
     */
    private fun searchBooks(key: String) {
        // keyword is assigned before setText so the text watcher returns early for this text.
        keyword = key
        dataBinding.searchET.setText(key)
        // These visibility changes must follow setText, because the text watcher has just hidden
        // the results and shown the keyword panel.
        dataBinding.rvRecommend.visibility = View.GONE
        dataBinding.nsvKeywords.visibility = View.GONE
        dataBinding.smartRefreshLayout.visibility = View.VISIBLE
        // The page is sent as a string. The callback handles three cases: results on page 1
        // replace books and call i(true); results on a later page are appended; no results on page
        // 1 clear the list and show the empty view; no results on a later page call i(false).
        mPresenter.searchResult(dataBinding.smartRefreshLayout, key, mPage.toString()) {
            val jsonArray = JsonUtils.parseArray(it)
            if ((jsonArray?.length() ?: 0) > 0) {
                val books = GsonUtils.fromJsonList(jsonArray.toString(), BookBean::class.java)
                if (mPage == 1) {
                    this.books.clear()
                    dataBinding.smartRefreshLayout.i(true)
                }
                this.books.addAll(books)
                bookAdapter?.notifyDataSetChanged()
            } else {
                if (mPage == 1) {
                    this.books.clear()
                    setEmptyView()
                    bookAdapter?.notifyDataSetChanged()
                } else {
                    dataBinding.smartRefreshLayout.i(false)
                }
            }
        }
    }

    private fun setEmptyView() {
        // The empty view is inflated fresh on each call and handed to the adapter with a fixed
        // message.
        val emptyView = View.inflate(context, R.layout.item_empty1, null)
        val ivEmptyIcon = emptyView.findViewById<ImageView>(R.id.ivEmptyIcon)
        val layoutParams = ivEmptyIcon.layoutParams as LinearLayout.LayoutParams
        ivEmptyIcon.layoutParams = layoutParams
        emptyView.findViewById<TextView>(R.id.tvEmptyTitle).text = "没有找到相关内容，换个关键词试试"
        bookAdapter?.setEmptyView(emptyView)
    }

    override fun getLayoutId3() = R.layout.fragment_search

    override fun getStatusBarView(): View {
        return dataBinding.topView
    }

    /**
     * Reloads page 1 of the last submitted keyword.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        mPage = 1
        searchBooks(keyword)
    }

    /**
     * mPage is incremented before the request, so searchBooks fetches the next page for the same
     * keyword. Rewriting the same text in the field does not trigger suggestions.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        mPage++
        searchBooks(keyword)
    }

    override fun createPresenter() = MainPresenter(this)
    override fun onSupportVisible() {
        super.onSupportVisible()
        // Each time this fragment becomes visible, it sets the status bar style and hides the
        // floating audio player.
        setStatusBarStyle(false)
        FloatAudioPlayerViewManager.hideView()
    }

    companion object {
        /**
         * The argument key must match the one initSearch reads.
         */
        fun newInstance(defaulWord: String): SearchFragment {
            val fragment = SearchFragment()
            val args = Bundle()
            args.putString("defaulWord", defaulWord)
            fragment.arguments = args
            return fragment
        }
    }
}
