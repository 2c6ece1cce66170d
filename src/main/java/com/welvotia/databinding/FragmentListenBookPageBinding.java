/*
 * Keeps the eight views of layout fragment_listen_book_page that have ids as final fields: a
 * divider, a RelativeLayout, three TextViews, a SlidingTabLayout, a LinearLayout and a ViewPager.
 * Static inflate and bind helpers route through DataBindingUtil, which chooses the concrete
 * subclass by layout id. That subclass's constructor supplies the views, so every field is fixed
 * at construction.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.dy.common.widget.SlidingTabLayout;

import com.welvotia.R;

/** View references of layout/fragment_listen_book_page.xml (no variables). */
public abstract class FragmentListenBookPageBinding extends ViewDataBinding {
    @NonNull
    public final View divider;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final SlidingTabLayout slidingTabLayout;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Protected, for the subclass only. The parameter order must match the casts the subclass
     * makes, which are slots 1 to 8 of its array in this same order.
     */
    protected FragmentListenBookPageBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, RelativeLayout relativeLayout, TextView textView4, SlidingTabLayout slidingTabLayout, TextView textView3, TextView textView2, LinearLayout linearLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.relativeLayout = relativeLayout;
        this.textView4 = textView4;
        this.slidingTabLayout = slidingTabLayout;
        this.textView3 = textView3;
        this.textView2 = textView2;
        this.linearLayout = linearLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentListenBookPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated root is added to root, and root's layout params are
        // applied in both cases.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_listen_book_page, root, attachToRoot);
    }

    @NonNull
    public static FragmentListenBookPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Has no parent and does not attach, so the caller adds the returned root view where it is
        // needed.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_listen_book_page, null, false);
    }

    public static FragmentListenBookPageBinding bind(@NonNull View view) {
        // Uses the fixed layout id for this binding rather than the view's tag to pick the binder,
        // then casts the result.
        return (FragmentListenBookPageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_listen_book_page);
    }
}
