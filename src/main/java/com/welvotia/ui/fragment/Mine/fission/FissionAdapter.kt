/*
 * Renders each share-poster page of a banner: the template image, the current user's nickname, a
 * study-day count and a QR code built from the template's link. The image and QR link come from
 * the bound template. The nickname is read from stored user info on each bind. The study-day value
 * is fixed when the adapter is built.
 */
package com.welvotia.ui.fragment.Mine.fission

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dy.common.util.UserSPUtils
import com.dy.common.util.ZxingUtil
import com.welvotia.R
import com.welvotia.model.FissionModel
import com.welvotia.util.GlideUtils
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * studyDay is captured once at construction and shown on every page, so a new value needs a new
 * adapter.
 */
class FissionAdapter(val context: Context, private val studyDay: Int) :
    BaseBannerAdapter<FissionModel.TemplateBean>() {

    override fun getLayoutId(viewType: Int): Int {

        return R.layout.item_fission
    }

    override fun onBind(
        holder: BaseViewHolder<FissionModel.TemplateBean>,
        bean: FissionModel.TemplateBean?,
        position: Int,
        pageSize: Int
    ) {

        val ivFission = holder.findViewById<ImageView>(R.id.ivFission)

        GlideUtils.displayUrl(bean?.imageUrl,ivFission)

        val tvName = holder.findViewById<TextView>(R.id.tvName)

        // The nickname comes from the stored user info on every bind, not from the template, so
        // all pages show the same name.
        val userNick =
            String.format(context.resources.getString(R.string.fission_user_name),
            UserSPUtils.getInstance().getUserInfo(context).userTokenResult?.nickName)

        tvName.text = userNick
        val tvDay = holder.findViewById<TextView>(R.id.tvDay)

        tvDay.text =
            String.format(context.resources.getString(R.string.fission_study_day), studyDay)

        val ivQrCode = holder.findViewById<ImageView>(R.id.ivQrCode)

        // When the template has no qrcode, a fixed download-page link is encoded instead, so every
        // poster still carries a scannable code.
        val url = bean?.qrcode ?: "https://a.app.qq.com/o/simple.jsp?pkgname=com.welvotia"

        // 二维码
        ivQrCode.setImageBitmap(
            ZxingUtil.createQrCode(
                url,
                context.resources.getDimension(R.dimen.dp_200).toInt(),
                context.resources.getDimension(R.dimen.dp_200).toInt()
            )
        )
    }

}
