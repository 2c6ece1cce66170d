/*
 * Fills one course-coupon row, registered as view type 1 in CourseUsableCouponAdapter, from a
 * CourseUseableCouponBean. onViewHolderCreated attaches the data binding once per holder, and
 * convert reads it back on each bind. convert loads the cover through Glide with a Referer header
 * and rounded corners, then writes the title, brief, amount, a struck-through price and a combined
 * lesson and buyer count line.
 */
package com.welvotia.coupon.adapter.courseusable

import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.common.util.RoundedCornersTransform
import com.welvotia.coupon.R
import com.welvotia.coupon.bean.CourseUseableCouponBean
import com.welvotia.coupon.databinding.ItemCourseCouponBinding

class CouponCourseProvider : BaseItemProvider<CourseUseableCouponBean>() {
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Attach the data binding so convert() can read it back via getBinding()
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, item: CourseUseableCouponBean) {
        // The binding comes from the one attached in onViewHolderCreated; if it were null, the !!
        // in into() would throw.
        val binding = helper.getBinding<ItemCourseCouponBinding>()
        var transformation =
            RoundedCornersTransform(context, context.resources.getDimensionPixelSize(R.dimen.course_cover_corner_radius).toFloat())
        transformation.setRoundedCorners(true, true, true, true)
        val requestOptions = RequestOptions()
            .transform(transformation)
        // An empty or null imageUrl loads a plain empty string, so no GlideUrl or Referer header
        // is built. The placeholder reuses the ImageView's current drawable, so a recycled row
        // shows its previous cover until the load ends.
        Glide.with(context).load(
            if (TextUtils.isEmpty(item.imageUrl)) ""
            else GlideUrl(
                item.imageUrl,
                LazyHeaders.Builder().addHeader("Referer", "https://app.example").build()
            )
        )
            .error(R.drawable.course_cover_error)
            .placeholder(binding?.ivCover?.drawable)
            .skipMemoryCache(false)
            .dontAnimate().apply(requestOptions)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate().into(binding?.ivCover!!)

        binding.tvTitle.setText(item.title)
        binding.tvBrief.setText(item.brief)
        binding.tvAmount.text = item.amount.toString()
        // The price is hidden only when it is exactly 0.0.
        binding.tvPrice.visibility = if (item.price != 0.0) View.VISIBLE else View.GONE
        // Formatted to two decimals before striking through, so 99.5 shows as 99.50.
        binding.tvPrice.text = SpanUtils()
            .append(String.format("%.2f", item.price))
            .setStrikethrough()
            .create()

        // If updatedLessons is 12 and boughtCount is 30, both parts show, joined by a separator.
        // If only one count is nonzero, only that part shows. If both are zero, the text is empty.
        binding.tvCourseInfo.text = if (item.updatedLessons != 0 && item.boughtCount != 0) {
            "已更新${item.updatedLessons}节 ｜${item.boughtCount}人已购"
        } else if (item.updatedLessons != 0 || item.boughtCount != 0) {
            if (item.boughtCount == 0) {
                "已更新${item.updatedLessons}节"
            } else if (item.updatedLessons == 0) {
                "${item.boughtCount}人已购"
            } else {
                ""
            }
        } else ""
    }

    /**
     * This must match the bean's itemType, which getItemType returns, for beans of type 1 to reach
     * this provider.
     */
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.item_course_coupon
}
