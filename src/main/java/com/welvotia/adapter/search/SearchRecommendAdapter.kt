/*
 * Lists search recommendations, binding each row once per view holder and filling it in convert
 * with the item's name, its StudyCount and a divider.
 */
package com.welvotia.adapter.search

import android.text.Html
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.R
import com.welvotia.databinding.ItemSearchRecommendBinding
import com.welvotia.model.SearchRecommendBean

class SearchRecommendAdapter constructor(val nowWord:String,data: List<SearchRecommendBean>) :
    BaseQuickAdapter<SearchRecommendBean, BaseViewHolder>(R.layout.item_search_recommend,data as MutableList<SearchRecommendBean>) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: SearchRecommendBean) {
        holder.getBinding<ItemSearchRecommendBinding>()?.run {
            // Name is parsed as HTML, so markup inside it is rendered as styled text.
            playNumText.text = Html.fromHtml(item.Name)
            recommendText.text = item.StudyCount
            // Hides the divider only under the last row; with 5 items, position 4 hides it and
            // positions 0 to 3 show it.
            if (data.size - 1 == holder.adapterPosition){
                divider.visibility = View.GONE
            }else{
                divider.visibility = View.VISIBLE
            }
        }
    }
}
