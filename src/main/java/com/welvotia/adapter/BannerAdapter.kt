/*
 * Supplies the banner view with one page layout per item and loads each BannerBean's imageUrl into
 * that page's ImageView through GlideUtils.
 */
package com.welvotia.adapter

import android.content.Context
import android.widget.ImageView
import com.dy.common.bean.BannerBean
import com.welvotia.R
import com.welvotia.util.GlideUtils
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class BannerAdapter(val context: Context) : BaseBannerAdapter<BannerBean>() {

    override fun bindData(holder: BaseViewHolder<BannerBean>, bean: BannerBean?, position: Int, pageSize: Int) {
        // bean may be null, so the URL handed to GlideUtils can be null too.
        GlideUtils.displayUrl(bean?.imageUrl, holder.findViewById<ImageView>(R.id.banner_image))
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_banner
    }
}
