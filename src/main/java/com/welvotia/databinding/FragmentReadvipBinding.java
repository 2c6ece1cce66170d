/*
 * Holds final references to fourteen views of the fragment_readvip layout. They include an
 * AppBarLayout, a pull-to-refresh container, a tab strip, a ViewPager and a RecyclerView. A
 * subclass finds the views and passes them once through the protected constructor, in the
 * alphabetical order of the field names. Callers get an instance from one of the two inflate
 * overloads, which build the tree from R.layout.fragment_readvip, or from bind, which attaches to
 * a tree that already exists.
 */
package com.welvotia.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvotia.R;
import com.welvotia.ui.view.HomeSlidingTabLayout;

/**
 * Views of layout/fragment_readvip that have an id, one final field each (no variables).
 */
public abstract class FragmentReadvipBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView ivReadUserAvatar;

    @NonNull
    public final ImageView ivReadVipButton;

    @NonNull
    public final ImageView ivReadVipIcon;

    @NonNull
    public final LinearLayout layoutLearnNow;

    @NonNull
    public final LinearLayout layoutReadVipContent;

    @NonNull
    public final LinearLayout layoutReadVipHeader;

    @NonNull
    public final LinearLayout layoutTopBar;

    /**
     * A SmartRefreshLayout from the com.scwang.smartrefresh library, a pull-to-refresh container,
     * rather than a platform widget.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvLearnNow;

    /**
     * Typed as the app's own HomeSlidingTabLayout, not the SlidingTabLayout that other bindings
     * here use, so its API is that class's.
     */
    @NonNull
    public final HomeSlidingTabLayout tabLayout;

    @NonNull
    public final TextView tvReadUserName;

    @NonNull
    public final TextView tvReadVipDesc;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The parameters run in alphabetical order of the field names, and the subclass supplies slots
     * 1 to 14 in that order. Four LinearLayouts and three ImageViews share types, so a swap among
     * them compiles but binds the wrong view.
     */
    protected FragmentReadvipBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout,
            ImageView ivReadUserAvatar,
            ImageView ivReadVipButton,
            ImageView ivReadVipIcon,
            LinearLayout layoutLearnNow,
            LinearLayout layoutReadVipContent,
            LinearLayout layoutReadVipHeader,
            LinearLayout layoutTopBar,
            SmartRefreshLayout refreshLayout,
            RecyclerView rvLearnNow,
            HomeSlidingTabLayout tabLayout,
            TextView tvReadUserName,
            TextView tvReadVipDesc,
            ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.ivReadUserAvatar = ivReadUserAvatar;
        this.ivReadVipButton = ivReadVipButton;
        this.ivReadVipIcon = ivReadVipIcon;
        this.layoutLearnNow = layoutLearnNow;
        this.layoutReadVipContent = layoutReadVipContent;
        this.layoutReadVipHeader = layoutReadVipHeader;
        this.layoutTopBar = layoutTopBar;
        this.refreshLayout = refreshLayout;
        this.rvLearnNow = rvLearnNow;
        this.tabLayout = tabLayout;
        this.tvReadUserName = tvReadUserName;
        this.tvReadVipDesc = tvReadVipDesc;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentReadvipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_readvip, root, attachToRoot);
    }

    @NonNull
    public static FragmentReadvipBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_readvip, null, false);
    }

    @Nullable
    public static FragmentReadvipBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
