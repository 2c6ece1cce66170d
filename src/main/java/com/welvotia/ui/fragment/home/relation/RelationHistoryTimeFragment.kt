/*
 * Loads a list of history years through the presenter and shows it in a RecyclerView through
 * RelationHistoryTimeAdapter. onLazyInitView first starts the request and then builds the adapter
 * over historyTimes together with payedListener. The request callback refills that list in place
 * and notifies the adapter if it exists. payedListener has to be set before onLazyInitView,
 * because its value is passed to the adapter only once.
 */
package com.welvotia.ui.fragment.home.relation

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.GsonUtils
import com.dy.common.util.JsonUtils
import com.welvotia.R
import com.welvotia.databinding.FragmentRelationHistoryTimeBinding
import com.welvotia.model.RelationModel
import com.welvotia.ui.fragment.home.listener.ICheckPayed
import com.welvotia.ui.fragment.home.relation.adapter.RelationHistoryTimeAdapter

class RelationHistoryTimeFragment : MVPDataBindBaseFragment<FragmentRelationHistoryTimeBinding, MainPresenter>() {

    private var adapter: RelationHistoryTimeAdapter? = null


    override fun getStatusBarView(): View = dataBinding.topView

    var payedListener: ICheckPayed? = null
    /**
     * The same instance is cleared and refilled but never reassigned, so the reference handed to
     * the adapter stays the one that is updated.
     */
    private var historyTimes = ArrayList<RelationModel.HistoryTimeBean>()
    private fun loadHistoryTimes() {
        presenter.loadYearList {
            timeInfo ->
            val timeArray = JsonUtils.parseArray(timeInfo) ?: return@loadYearList
            historyTimes.clear()
            historyTimes.addAll(GsonUtils.fromJsonList(timeArray.toString(),
                    RelationModel.HistoryTimeBean::class.java))
            // Does nothing if the callback runs before initRecyclerView has created the adapter.
            adapter?.notifyDataSetChanged()
        }
    }

    override fun createPresenter(): MainPresenter = MainPresenter(this)
    override fun getLayoutId3(): Int {
        return R.layout.fragment_relation_history_time
    }

    private fun initRecyclerView(){

        adapter = RelationHistoryTimeAdapter(historyTimes,payedListener)
        dataBinding.rvHistoryTime.run {
            layoutManager = LinearLayoutManager(_mActivity)
            adapter =this@RelationHistoryTimeFragment.adapter
        }

    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)

        loadHistoryTimes()

        initRecyclerView()
    }

    companion object {
        /**
         * Stores courseNo in the fragment's arguments under the key "courseNo".
         */
        fun newInstance(courseNo: String): RelationHistoryTimeFragment {
            val args = Bundle()
            args.putString("courseNo", courseNo)

            val fragment = RelationHistoryTimeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
