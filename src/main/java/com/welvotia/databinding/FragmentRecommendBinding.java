/*
 * Holds final references to thirty-three views of the fragment_recommend layout, each set once
 * through the protected constructor by a subclass that finds them in the inflated tree. The views
 * include a banner pager, a pull-to-refresh container around a NestedScrollView, three
 * RecyclerViews, and groups of text and image views whose name prefixes mark the section they
 * belong to. Callers get an instance from one of the two inflate overloads, which build the tree
 * from R.layout.fragment_recommend, or from bind, which attaches to a tree that already exists.
 * Apart from those factories and the constructor, the class only exposes fields.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvotia.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Views of layout/fragment_recommend that have an id, one final field each (no variables).
 */
public abstract class FragmentRecommendBinding extends ViewDataBinding {
    /**
     * A BannerViewPager from the com.zhpan.bannerview library, not a platform ViewPager, so paging
     * and adapter calls follow that library's API.
     */
    @NonNull
    public final BannerViewPager bannerView;

    /**
     * Typed as TextView despite the btn prefix, so it only offers TextView methods to callers.
     */
    @NonNull
    public final TextView btnWeekNewBook;

    @NonNull
    public final ImageView ivEveryDayIcon;

    /**
     * ivFake1 to ivFake4 are four separate ImageViews, and the constructor takes them in numeric
     * order.
     */
    @NonNull
    public final ImageView ivFake1;

    @NonNull
    public final ImageView ivFake2;

    @NonNull
    public final ImageView ivFake3;

    @NonNull
    public final ImageView ivFake4;

    @NonNull
    public final ImageView ivHomeActivity;

    @NonNull
    public final ImageView ivWeekCover;

    @NonNull
    public final ImageView ivWeekVipFlag;

    @NonNull
    public final LinearLayout layoutEveryDayRead;

    @NonNull
    public final LinearLayout layoutFreeWatch;

    @NonNull
    public final LinearLayout layoutNewAddCourse;

    @NonNull
    public final LinearLayout layoutWeekNewBook;

    /**
     * A SmartRefreshLayout from the com.scwang.smartrefresh library, a pull-to-refresh container.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * rvFreeWatch, rvNewAddCourse and rvRecommend are three separate RecyclerViews, so each needs
     * its own adapter and layout manager.
     */
    @NonNull
    public final RecyclerView rvFreeWatch;

    @NonNull
    public final RecyclerView rvNewAddCourse;

    @NonNull
    public final RecyclerView rvRecommend;

    /**
     * An androidx NestedScrollView, which supports nested scrolling with its children.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * topBackground and topView are both plain Views, so only View methods are available on them
     * without a cast.
     */
    @NonNull
    public final View topBackground;

    @NonNull
    public final View topView;

    @NonNull
    public final TextView tvEveryDayHeadline;

    @NonNull
    public final TextView tvEveryDayIntroduction;

    @NonNull
    public final TextView tvEveryDayReadingCount;

    @NonNull
    public final TextView tvEveryDayTips;

    @NonNull
    public final TextView tvEveryDayTitle;

    @NonNull
    public final TextView tvNewAddCourseDesc;

    @NonNull
    public final TextView tvNewAddCourseTitle;

    @NonNull
    public final TextView tvRecommendTitle;

    @NonNull
    public final TextView tvWeekBrief;

    @NonNull
    public final TextView tvWeekCourseName;

    @NonNull
    public final TextView tvWeekNewBookTitle;

    @NonNull
    public final TextView tvWeekStudyCount;

    /**
     * The parameters run in alphabetical order of the field names, and a subclass must pass the
     * views in exactly this order. Thirteen TextViews, eight ImageViews, four LinearLayouts, three
     * RecyclerViews and two plain Views share types, so a swap within a group compiles but leaves
     * a field holding the wrong view.
     */
    protected FragmentRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BannerViewPager bannerView,
            TextView btnWeekNewBook,
            ImageView ivEveryDayIcon,
            ImageView ivFake1,
            ImageView ivFake2,
            ImageView ivFake3,
            ImageView ivFake4,
            ImageView ivHomeActivity,
            ImageView ivWeekCover,
            ImageView ivWeekVipFlag,
            LinearLayout layoutEveryDayRead,
            LinearLayout layoutFreeWatch,
            LinearLayout layoutNewAddCourse,
            LinearLayout layoutWeekNewBook,
            SmartRefreshLayout refreshLayout,
            RecyclerView rvFreeWatch,
            RecyclerView rvNewAddCourse,
            RecyclerView rvRecommend,
            NestedScrollView scrollView,
            View topBackground,
            View topView,
            TextView tvEveryDayHeadline,
            TextView tvEveryDayIntroduction,
            TextView tvEveryDayReadingCount,
            TextView tvEveryDayTips,
            TextView tvEveryDayTitle,
            TextView tvNewAddCourseDesc,
            TextView tvNewAddCourseTitle,
            TextView tvRecommendTitle,
            TextView tvWeekBrief,
            TextView tvWeekCourseName,
            TextView tvWeekNewBookTitle,
            TextView tvWeekStudyCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        this.btnWeekNewBook = btnWeekNewBook;
        this.ivEveryDayIcon = ivEveryDayIcon;
        this.ivFake1 = ivFake1;
        this.ivFake2 = ivFake2;
        this.ivFake3 = ivFake3;
        this.ivFake4 = ivFake4;
        this.ivHomeActivity = ivHomeActivity;
        this.ivWeekCover = ivWeekCover;
        this.ivWeekVipFlag = ivWeekVipFlag;
        this.layoutEveryDayRead = layoutEveryDayRead;
        this.layoutFreeWatch = layoutFreeWatch;
        this.layoutNewAddCourse = layoutNewAddCourse;
        this.layoutWeekNewBook = layoutWeekNewBook;
        this.refreshLayout = refreshLayout;
        this.rvFreeWatch = rvFreeWatch;
        this.rvNewAddCourse = rvNewAddCourse;
        this.rvRecommend = rvRecommend;
        this.scrollView = scrollView;
        this.topBackground = topBackground;
        this.topView = topView;
        this.tvEveryDayHeadline = tvEveryDayHeadline;
        this.tvEveryDayIntroduction = tvEveryDayIntroduction;
        this.tvEveryDayReadingCount = tvEveryDayReadingCount;
        this.tvEveryDayTips = tvEveryDayTips;
        this.tvEveryDayTitle = tvEveryDayTitle;
        this.tvNewAddCourseDesc = tvNewAddCourseDesc;
        this.tvNewAddCourseTitle = tvNewAddCourseTitle;
        this.tvRecommendTitle = tvRecommendTitle;
        this.tvWeekBrief = tvWeekBrief;
        this.tvWeekCourseName = tvWeekCourseName;
        this.tvWeekNewBookTitle = tvWeekNewBookTitle;
        this.tvWeekStudyCount = tvWeekStudyCount;
    }

    @NonNull
    public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_recommend, root, attachToRoot);
    }

    @NonNull
    public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_recommend, null, false);
    }

    @Nullable
    public static FragmentRecommendBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
