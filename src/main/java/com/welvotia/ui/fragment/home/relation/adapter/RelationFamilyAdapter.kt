/*
 * Binds family entries for a banner view: each page shows a circle-cropped avatar and a name
 * image. The page whose index equals selectedPosition gets the selected ring ids, and
 * setSelectedPosition stores a new index and redraws every page.
 */
package com.welvotia.ui.fragment.home.relation.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.welvotia.R
import com.welvotia.model.RelationModel
import com.welvotia.util.GlideUtils
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class RelationFamilyAdapter(private val context: Context) :
    BaseBannerAdapter<RelationModel.FamilyBean>() {

    /**
     * Starts at 0, so the first page shows as selected before setSelectedPosition is ever called.
     */
    private var selectedPosition = 0

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_relation_family
    }

    override fun a(
        holder: BaseViewHolder<RelationModel.FamilyBean>,
        data: RelationModel.FamilyBean?,
        position: Int,
        pageSize: Int
    ) {
        val avatarUrl = data?.familyHand
        val avatarImage = holder.findViewById<ImageView>(R.id.ivFamilyAvatar)
        // The avatar is cropped to a circle and shows the default avatar image both while loading
        // and on error.
        GlideUtils.displayUrlWithOptions(
            avatarUrl,
            avatarImage,
            RequestOptions.bitmapTransform(CircleCrop()).placeholder(R.mipmap.relation_default_avatar)
                .error(R.mipmap.relation_default_avatar).dontAnimate()
        )
        val nameUrl = data?.familyImg
        val nameImage = holder.findViewById<ImageView>(R.id.ivFamilyName)
        GlideUtils.displayUrl(nameUrl, nameImage)
        // Both ring ids get a value in each branch so a reused holder never keeps the previous
        // page's state. For example, with selectedPosition 2, page 2 passes VISIBLE for the
        // selected ring and GONE for the other, and every other page does the reverse.
        if (selectedPosition == position) {
            holder.b(R.id.vAvatarRingSel, View.VISIBLE)
            holder.b(R.id.vAvatarRingUnSel, View.GONE)
        } else {
            holder.b(R.id.vAvatarRingSel, View.GONE)
            holder.b(R.id.vAvatarRingUnSel, View.VISIBLE)
        }
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }
}
