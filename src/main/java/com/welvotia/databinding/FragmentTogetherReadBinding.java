/*
 * Gives typed fields for the nine id-bearing views of layout fragment_together_read, among them a
 * BannerViewPager, a CardView, a NestedScrollView, a RecyclerView and a SmartRefreshLayout. The
 * protected constructor takes the views in the same order as the fields and only stores them; the
 * Impl subclass supplies them after casting. The static inflate and bind methods delegate to
 * DataBindingUtil, which picks the concrete binding from the layout id.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvotia.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Views of layout/fragment_together_read that have an id, one final field each (no variables).
 */
public abstract class FragmentTogetherReadBinding extends ViewDataBinding {
    @NonNull
    public final BannerViewPager bannerView;

    @NonNull
    public final CardView cvBanner;

    @NonNull
    public final ImageView ivEmptyIcon;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final View topEmpty;

    @NonNull
    public final View topView;

    @NonNull
    public final TextView tvEmptyTitle;

    /**
     * The nine view arguments arrive by position, so swapping two of the same type, such as
     * topEmpty and topView, would compile but bind the wrong views.
     */
    protected FragmentTogetherReadBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BannerViewPager bannerView,
            CardView cvBanner,
            ImageView ivEmptyIcon,
            NestedScrollView nestedScrollView,
            RecyclerView recyclerView,
            SmartRefreshLayout refreshLayout,
            View topEmpty,
            View topView,
            TextView tvEmptyTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        this.cvBanner = cvBanner;
        this.ivEmptyIcon = ivEmptyIcon;
        this.nestedScrollView = nestedScrollView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.topEmpty = topEmpty;
        this.topView = topView;
        this.tvEmptyTitle = tvEmptyTitle;
    }

    @NonNull
    public static FragmentTogetherReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_together_read, root, attachToRoot);
    }

    @NonNull
    public static FragmentTogetherReadBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the caller must add the returned root to a container.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_together_read, null, false);
    }

    @Nullable
    public static FragmentTogetherReadBinding bind(@NonNull View view) {
        // Returns an existing binding if the view already has one.
        return DataBindingUtil.bind(view);
    }
}
