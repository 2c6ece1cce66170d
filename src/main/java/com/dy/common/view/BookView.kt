/*
 * Custom FrameLayout that inflates a data-bound book layout into itself on construction and then
 * fills it from a BookBean through setBookData. That method writes the course name, brief and
 * study count and picks one of two mipmaps by courseVipFlag. It also loads the cover with Glide,
 * shows or hides a clickable view by joint, and shows coupon text only when present. Both
 * dataBinding and mContext are set by the init block, so setBookData depends on construction
 * having finished.
 */
package com.dy.common.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.dy.common.R
import com.dy.common.bean.BookBean
import com.dy.common.databinding.LayoutBookBinding

class BookView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    lateinit var dataBinding: LayoutBookBinding
    fun inflateLayout(context: Context) {
        mContext = context
        val layoutInflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout and the
        // returned binding points at those child views.
        dataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.l, this, true)
    }


    /**
     * This must stay declared above the init block, because initializers run in textual order. If
     * it came after, its null initializer would overwrite the context set by inflateLayout, and
     * setBookData would always return early.
     */
    var mContext: Context? = null

    init {
        inflateLayout(context)
    }


    fun setBookData(bookBean: BookBean, jumpPlayInfo: () -> Unit) {
        // If mContext is null, the method returns without touching any view.
        val context = mContext ?: return
        dataBinding.g.text = bookBean.courseName
        dataBinding.i.text = bookBean.brief
        dataBinding.h.text = bookBean.studyCount
        // Only the exact string "1" selects the first mipmap; null or any other value selects the
        // second.
        dataBinding.d.setImageResource(if ("1" == bookBean.courseVipFlag) R.mipmap.b else R.mipmap.c)
        Glide.with(context)
            .load(
                when {
                    // A null or empty coverUrl loads an empty string, so no GlideUrl is built and
                    // the shared placeholder/error drawable stays in place. Otherwise the request
                    // carries a Referer header.
                    TextUtils.isEmpty(bookBean.coverUrl) -> ""
                    else -> GlideUrl(
                        bookBean.coverUrl,
                        LazyHeaders.Builder().addHeader("Referer", "https://app.example").build()
                    )
                }
            )
            .placeholder(R.drawable.j)
            .error(R.drawable.j)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(dataBinding.b)
        // A joint of exactly 1 hides the view. Any other value shows it and routes its clicks to
        // jumpPlayInfo.
        if (bookBean.joint == 1) {
            dataBinding.e.visibility = View.GONE
        } else {
            dataBinding.e.visibility = View.VISIBLE
            dataBinding.e.setOnClickListener {
                jumpPlayInfo()
            }
        }

        // TextUtils.isEmpty treats null as empty, so a missing couponDes hides the view, just like
        // an empty one.
        if (TextUtils.isEmpty(bookBean.couponDes)) {
            dataBinding.j.visibility = View.GONE
        } else {
            dataBinding.j.text = bookBean.couponDes
            dataBinding.j.visibility = View.VISIBLE
        }
    }

    companion object
}
