/*
 * Fills each banner page from a poster template: the template image, the stored user's nickname
 * and the study-day count (both via formatted string resources), and a QR code bitmap. The study
 * day is fixed when the adapter is built, so every page shows the same number. Each view type uses
 * the same layout.
 */
package com.welvotia.ui.fragment.course.fission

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

class FissionAdapter(val context: Context, val studyDay: Int) : BaseBannerAdapter<FissionModel.TemplateBean>() {

    override fun onBind(holder: BaseViewHolder<FissionModel.TemplateBean>, bean: FissionModel.TemplateBean?,
                   position: Int, pageSize: Int) {

        // A null bean gives a null image URL, which is passed straight to GlideUtils.
        val imageUrl = bean?.imageUrl
        GlideUtils.displayUrl(imageUrl, holder.findViewById(R.id.ivFission))
        // The nickname is read from stored user info on every bind, so a changed login shows up
        // the next time a page is bound.
        holder.findViewById<TextView>(R.id.tvName).text = String.format(context.resources.getString(R.string.fission_user_name),
                UserSPUtils.getInstance().getUserInfo(context).userTokenResult?.nickName)
        holder.findViewById<TextView>(R.id.tvDay).text = String.format(context.resources.getString(R.string.fission_study_day), studyDay)
        // 设置二维码
        holder.findViewById<ImageView>(R.id.ivQrCode).setImageBitmap(ZxingUtil.createQrCode(bean?.qrcode
                ?: "https://a.app.qq.com/o/simple.jsp?pkgname=com.welvotia", context.resources.getDimension(R.dimen.dp_200).toInt(),
                context.resources.getDimension(R.dimen.dp_200).toInt()))

    }

    /**
     * viewType is ignored, so every banner page inflates item_fission.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_fission
    }
}
