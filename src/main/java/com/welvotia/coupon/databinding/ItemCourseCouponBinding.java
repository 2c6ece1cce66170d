/*
 * Holds typed references to the cover image and five text views of item_course_coupon. inflate and
 * bind delegate to DataBindingUtil with R.layout.item_course_coupon, so they return the
 * ItemCourseCouponBindingImpl that the module mapper creates for that layout, typed as this class.
 */
package com.welvotia.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvotia.coupon.R;

/**
 * View references of layout/item_course_coupon.
 */
public abstract class ItemCourseCouponBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvBrief;

    @NonNull
    public final TextView tvCourseInfo;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvPrice;

    /**
     * The views arrive in the order ivCover, tvTitle, tvBrief, tvCourseInfo, tvAmount, tvPrice.
     * Five of them are TextView, so a caller that passes two in swapped order still compiles but
     * fills the wrong fields.
     */
    public ItemCourseCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCover, TextView tvTitle, TextView tvBrief, TextView tvCourseInfo, TextView tvAmount, TextView tvPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
        this.tvBrief = tvBrief;
        this.tvCourseInfo = tvCourseInfo;
        this.tvAmount = tvAmount;
        this.tvPrice = tvPrice;
    }

    @NonNull
    public static ItemCourseCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_course_coupon, root, attachToRoot);
    }

    @NonNull
    public static ItemCourseCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller must place getRoot() in a
        // container itself.
        return inflate(inflater, null, false);
    }

    public static ItemCourseCouponBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
