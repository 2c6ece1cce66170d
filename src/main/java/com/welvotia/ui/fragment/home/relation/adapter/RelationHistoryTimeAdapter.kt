/*
 * Renders a three-level history timeline: each time entry shows its name above a vertical list of
 * labels, each label shows an image above a three-column grid of people, and tapping a person
 * opens that person's info page. LabelAdapter and PeopleAdapter are inner classes, so they reach
 * the outer adapter's ICheckPayed through getCheckPayed and pass it to the page they open. Each
 * adapter attaches a data binding when a view holder is created, and convert reads it back. Child
 * adapters and layout managers are rebuilt on every bind.
 */
package com.welvotia.ui.fragment.home.relation.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.R
import com.welvotia.activity.MainActivity
import com.welvotia.databinding.ItemRelationHistoryLabelBinding
import com.welvotia.databinding.ItemRelationHistoryPeopleBinding
import com.welvotia.databinding.ItemRelationHistoryTimeBinding
import com.welvotia.model.RelationModel
import com.welvotia.ui.fragment.home.listener.ICheckPayed
import com.welvotia.ui.fragment.home.relation.RelationPersonInfoFragment
import com.welvotia.util.GlideUtils

class RelationHistoryTimeAdapter(
    data: List<RelationModel.HistoryTimeBean>,
    private val checkPayed: ICheckPayed?
) : BaseQuickAdapter<RelationModel.HistoryTimeBean, BaseViewHolder>(
    R.layout.item_relation_history_time,
    data as MutableList<RelationModel.HistoryTimeBean>
) {

    /**
     * Attaching the binding here is what lets getBinding in convert return a value; without it,
     * convert would skip the row.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ItemRelationHistoryTimeBinding>(
            viewHolder.itemView
        )
    }

    override fun convert(holder: BaseViewHolder, item: RelationModel.HistoryTimeBean) {
        holder.getBinding<ItemRelationHistoryTimeBinding>()?.let { binding ->
            binding.textView.text = item.name
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.adapter = LabelAdapter(item.list)
            // Margins are set in both branches because rows are recycled. Row 0 gets a dp_10 top
            // margin on its dash line, and any other row resets it to 0, so a row reused from
            // position 0 loses the offset.
            val layoutParams = binding.dashLineView.layoutParams as ConstraintLayout.LayoutParams
            if (holder.layoutPosition == 0) {
                binding.dashLineView.visibility = View.VISIBLE
                layoutParams.setMargins(
                    0,
                    context.resources.getDimension(R.dimen.dp_10).toInt(),
                    0,
                    0
                )
            } else {
                binding.dashLineView.visibility = View.VISIBLE
                layoutParams.setMargins(0, 0, 0, 0)
            }
            binding.dashLineView.layoutParams = layoutParams
        }
    }

    /**
     * Hands the constructor's listener to the inner adapters; a null listener is passed on as
     * null.
     */
    fun getCheckPayed(): ICheckPayed? {
        return checkPayed
    }

    inner class LabelAdapter(data: List<RelationModel.LabelBean>) :
        BaseQuickAdapter<RelationModel.LabelBean, BaseViewHolder>(
            R.layout.item_relation_history_label,
            data as MutableList<RelationModel.LabelBean>
        ) {

        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            DataBindingUtil.bind<ItemRelationHistoryLabelBinding>(
                viewHolder.itemView
            )
        }

        override fun convert(holder: BaseViewHolder, item: RelationModel.LabelBean) {
            holder.getBinding<ItemRelationHistoryLabelBinding>()?.let { binding ->
                GlideUtils.displayUrl(item.img, binding.ivLabel)
                // With three columns, a label with 7 people lays them out in rows of 3, 3 and 1.
                binding.rvPeople.layoutManager = GridLayoutManager(context, 3)
                val adapter = PeopleAdapter(item.peoples)
                binding.rvPeople.adapter = adapter
                // position1 indexes item.peoples, the same list given to PeopleAdapter, so the
                // tapped cell maps to its own peopleNo.
                adapter.setOnItemClickListener { _, _, position1 ->
                    val fragment =
                        RelationPersonInfoFragment.newInstance(item.peoples[position1].peopleNo)
                    // The info page receives the same listener the outer adapter was built with,
                    // and it is then opened through the hosting MainActivity.
                    fragment.checkPayed = getCheckPayed()
                    (context as MainActivity).startFragment(fragment)
                }
            }
        }
    }

    inner class PeopleAdapter(data: List<RelationModel.PeopleBean>) :
        BaseQuickAdapter<RelationModel.PeopleBean, BaseViewHolder>(
            R.layout.item_relation_history_people,
            data as MutableList<RelationModel.PeopleBean>
        ) {

        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            DataBindingUtil.bind<ItemRelationHistoryPeopleBinding>(
                viewHolder.itemView
            )
        }

        override fun convert(holder: BaseViewHolder, item: RelationModel.PeopleBean) {
            holder.getBinding<ItemRelationHistoryPeopleBinding>()?.let { binding ->
                GlideUtils.displayUrlWithOptions(
                    item.peopleHead,
                    binding.ivPeopleAvatar,
                    RequestOptions.bitmapTransform(CircleCrop()).placeholder(R.mipmap.relation_default_avatar)
                        .error(R.mipmap.relation_default_avatar).dontAnimate()
                )
                binding.tvPeopleName.text = item.peopleName
            }
        }
    }
}
