/*
 * Loads bitmaps and remote images with Glide, bound to the application context rather than to an
 * activity's lifecycle. URL loads wrap the address in a GlideUrl that carries a fixed Referer
 * header. Each WithOptions method falls back to its plain counterpart when options is null.
 * loadBitmap hands the decoded bitmap to a callback instead of an ImageView.
 */
package com.welvotia.util

import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.welvotia.MyApplication

object GlideUtils {
    /**
     * Captured once when the object first initializes, so MyApplication.getInstance() must already
     * return the application by then.
     */
    private val application: MyApplication = MyApplication.getInstance()

    fun displayBitmapWithOptions(
            bitmap: Bitmap?,
            imageView: ImageView,
            options: RequestOptions?
    ) {
        // A null options argument delegates to displayBitmap, which applies no RequestOptions.
        if (options == null)
            displayBitmap(bitmap, imageView)
        else
            Glide.with(application)
                    .load(bitmap)
                    .apply(options)
                    .into(imageView)
    }

    fun displayBitmap(
            bitmap: Bitmap?,
            imageView: ImageView
    ) {
        Glide.with(application)
                .load(bitmap)
                .into(imageView)
    }

    fun loadBitmap(
            FileUrl: String?,
            result: (Bitmap, Transition<in Bitmap>?) -> Unit
    ) {
        // TextUtils.isEmpty covers both null and "", so a GlideUrl is never built from a missing
        // address.
        Glide.with(application)
                .asBitmap()
                .load(if (TextUtils.isEmpty(FileUrl)) "" else GlideUrl(
                        FileUrl, LazyHeaders.Builder()
                        .addHeader("Referer", "https://app.example")
                        .build()
                ))
                .into(object : SimpleTarget<Bitmap>() {
                    // Only a successful load reaches the callback, and a failed load never calls
                    // result.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        result(resource, transition)
                    }
                })
    }

    fun displayUrlWithOptions(
            fileUrl: String?,
            imageView: ImageView,
            options: RequestOptions?
    ) {
        if (options == null)
            displayUrl(fileUrl, imageView)
        else {
            // Wraps the URL the same way displayUrl does, then applies the caller's options.
            Glide.with(application)
                    .load(if (TextUtils.isEmpty(fileUrl)) "" else GlideUrl(
                            fileUrl, LazyHeaders.Builder()
                            .addHeader("Referer", "https://app.example")
                            .build()
                    ))
                    .apply(options)
                    .into(imageView)
        }
    }

    fun displayUrl(
            fileUrl: String?,
            imageView: ImageView
    ) {
        // Uses the same null-or-empty check and Referer header as loadBitmap.
        Glide.with(application)
                .load(if (TextUtils.isEmpty(fileUrl)) "" else GlideUrl(
                        fileUrl, LazyHeaders.Builder()
                        .addHeader("Referer", "https://app.example")
                        .build()
                ))
                .into(imageView)
    }
}
