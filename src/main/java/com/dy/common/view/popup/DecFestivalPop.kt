/*
 * Popup that lists fixed grade labels in a RecyclerView. Tapping any entry but the last runs
 * buyCourse, and tapping the last runs other; both paths then call d() on the popup. The close
 * text and the background view also call d(). init looks up its views in the layout that
 * onCreateContentView inflates.
 */
package com.dy.common.view.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.common.R
import com.dy.common.databinding.ItemDecFestivalBinding
import razerdp.basepopup.BasePopupWindow

class DecFestivalPop(
    context: Context,
    buyCourse: () -> Unit,
    other: () -> Unit
) : BasePopupWindow(context) {

    init {
        V(false)
        val vRv = findViewById<RecyclerView>(R.id.n0)
        val vBg = findViewById<View>(R.id.l)
        val vClose = findViewById<TextView>(R.id.x0)
        vRv.layoutManager = LinearLayoutManager(context)

        // Order matters here because the click handler treats the final entry as the special case,
        // so new grades must be inserted before the last one.
        val lists = ArrayList<String>()
        lists.add("四年级")
        lists.add("五年级")
        lists.add("六年级")
        lists.add("七年级")
        lists.add("其他")


        val mAdapter = DecFestivalAdapter(lists)
        vRv.adapter = mAdapter
        // the last entry is "other", every other entry leads to buying a course
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (position != lists.size - 1) {
                // With five entries, positions 0 to 3 reach this branch and position 4 goes to
                // other. Each callback runs before d().
                buyCourse()
                this@DecFestivalPop.d()
            } else {
                other()
                this@DecFestivalPop.d()
            }
        }

        vClose.setOnClickListener {
            this@DecFestivalPop.d()
        }
        vBg.setOnClickListener {
            this@DecFestivalPop.d()
        }
    }


    override fun onCreateContentView(): View {
        return createPopupById(R.layout.x)
    }

    /**
     * Rows are bound through data binding: onItemViewHolderCreated attaches a binding to each item
     * view, and convert fetches it with getBinding. If no binding is found, the row text is left
     * unset.
     */
    class DecFestivalAdapter(data: List<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.e, data as MutableList<String>) {
        override fun convert(holder: BaseViewHolder, item: String) {
            val binding = holder.getBinding<ItemDecFestivalBinding>()
            if (binding != null) {
                binding.b.text = item
            }
        }

        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            // The binding is created once per view holder here; without it, getBinding in convert
            // would have nothing to return.
            DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        }
    }
}
