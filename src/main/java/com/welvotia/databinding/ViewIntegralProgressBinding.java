/*
 * Typed references to the views of the view_integral_progress layout: one progress animation plus
 * four numbered groups, each with a container, an animation, a credit text and a time text.
 * Instances come only through DataBindingUtil, which inflates or binds the layout and builds the
 * concrete subclass. The binding holds no variables, so any change to texts or animations is made
 * directly on these final fields.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.welvotia.R;

/**
 * Views of layout/view_integral_progress that have an id, one final field each (no variables).
 */
public abstract class ViewIntegralProgressBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView lavProgress;

    @NonNull
    public final LottieAnimationView lavStep1;

    @NonNull
    public final LottieAnimationView lavStep2;

    @NonNull
    public final LottieAnimationView lavStep3;

    @NonNull
    public final LottieAnimationView lavStep4;

    @NonNull
    public final LinearLayout llStep1;

    @NonNull
    public final LinearLayout llStep2;

    @NonNull
    public final LinearLayout llStep3;

    @NonNull
    public final LinearLayout llStep4;

    @NonNull
    public final TextView tvCredit1;

    @NonNull
    public final TextView tvCredit2;

    @NonNull
    public final TextView tvCredit3;

    @NonNull
    public final TextView tvCredit4;

    @NonNull
    public final TextView tvTime1;

    @NonNull
    public final TextView tvTime2;

    @NonNull
    public final TextView tvTime3;

    @NonNull
    public final TextView tvTime4;

    /**
     * Parameters are grouped by type: the five animations first, then the four containers, the
     * credit texts and the time texts. The subclass passes them in this order from slots 1 to 17,
     * so adding a view means updating both lists.
     */
    protected ViewIntegralProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LottieAnimationView lavProgress,
            LottieAnimationView lavStep1,
            LottieAnimationView lavStep2,
            LottieAnimationView lavStep3,
            LottieAnimationView lavStep4,
            LinearLayout llStep1,
            LinearLayout llStep2,
            LinearLayout llStep3,
            LinearLayout llStep4,
            TextView tvCredit1,
            TextView tvCredit2,
            TextView tvCredit3,
            TextView tvCredit4,
            TextView tvTime1,
            TextView tvTime2,
            TextView tvTime3,
            TextView tvTime4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lavProgress = lavProgress;
        this.lavStep1 = lavStep1;
        this.lavStep2 = lavStep2;
        this.lavStep3 = lavStep3;
        this.lavStep4 = lavStep4;
        this.llStep1 = llStep1;
        this.llStep2 = llStep2;
        this.llStep3 = llStep3;
        this.llStep4 = llStep4;
        this.tvCredit1 = tvCredit1;
        this.tvCredit2 = tvCredit2;
        this.tvCredit3 = tvCredit3;
        this.tvCredit4 = tvCredit4;
        this.tvTime1 = tvTime1;
        this.tvTime2 = tvTime2;
        this.tvTime3 = tvTime3;
        this.tvTime4 = tvTime4;
    }

    @NonNull
    public static ViewIntegralProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with root as the parent for layout parameters; the tree joins root only if
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.view_integral_progress, root, attachToRoot);
    }

    @NonNull
    public static ViewIntegralProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the tree detached for the caller to add.
        return DataBindingUtil.inflate(inflater, R.layout.view_integral_progress, null, false);
    }

    @Nullable
    public static ViewIntegralProgressBinding bind(@NonNull View view) {
        // Wraps an existing tree of this layout; the result is nullable, as annotated.
        return DataBindingUtil.bind(view);
    }
}
