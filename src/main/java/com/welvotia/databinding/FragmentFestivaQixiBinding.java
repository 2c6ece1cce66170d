/*
 * Holds 31 typed view references for layout fragment_festiva_qixi, so a fragment can reach them
 * without findViewById. Every field is final and is set only by the protected constructor, which a
 * subclass calls with views cast from its mapped slot array. Instances come from inflate, which
 * inflates the layout and builds the binding, or from bind, which wraps a view tree that is
 * already inflated. The class declares no variables, so it never writes text, images or adapters
 * into these views.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.welvotia.R;

/**
 * Views of layout/fragment_festiva_qixi that have an id, one final field each (no variables).
 */
public abstract class FragmentFestivaQixiBinding extends ViewDataBinding {
    /**
     * Like every field here, final and assigned once in the constructor, so the reference cannot
     * be replaced later.
     */
    @NonNull
    public final ConstraintLayout clMaster;

    @NonNull
    public final ConstraintLayout clSubject;

    /**
     * Declared as a plain View, like the other five View fields, so only View methods are
     * available without a cast.
     */
    @NonNull
    public final View freeAreaQixiPage;

    @NonNull
    public final View giftBgView;

    @NonNull
    public final View giftBottomView;

    @NonNull
    public final View giftTitleView;

    /**
     * One of eleven ImageView fields; the binding sets no images, so whatever they show comes from
     * the layout XML or from code outside this binding.
     */
    @NonNull
    public final ImageView ivFestivalQixiPageBack;

    @NonNull
    public final ImageView ivFreeTextHintQixiPage;

    @NonNull
    public final ImageView ivLine;

    @NonNull
    public final ImageView ivLookMore;

    @NonNull
    public final ImageView ivMaster;

    @NonNull
    public final ImageView ivMasterAction;

    @NonNull
    public final ImageView ivMasterCover;

    @NonNull
    public final ImageView ivStudy;

    @NonNull
    public final ImageView ivSubject;

    @NonNull
    public final ImageView ivSubsidiaryAction;

    @NonNull
    public final ImageView ivSubsidiaryCover;

    @NonNull
    public final ConstraintLayout masterLayout;

    /**
     * Neither RecyclerView gets an adapter or layout manager from the binding, and a RecyclerView
     * draws no items until both are supplied.
     */
    @NonNull
    public final RecyclerView rvFreeQixiPage;

    @NonNull
    public final RecyclerView rvGift;

    /**
     * scrollView and scvFestivalQixiPage are two separate NestedScrollView instances, and each may
     * hold only one direct child.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final NestedScrollView scvFestivalQixiPage;

    @NonNull
    public final ConstraintLayout subsidiaryLayout;

    @NonNull
    public final View topBgView;

    @NonNull
    public final View topView;

    /**
     * All six TextViews keep the layout's text until code outside the binding changes it.
     */
    @NonNull
    public final TextView tvMasterBrief;

    @NonNull
    public final TextView tvMasterName;

    @NonNull
    public final TextView tvSubjectBrief;

    @NonNull
    public final TextView tvSubjectName;

    @NonNull
    public final TextView tvSubsidiaryBrief;

    @NonNull
    public final TextView tvSubsidiaryName;

    /**
     * Parameters arrive in the same alphabetical order as the fields, and callers must keep that
     * order: neighbouring parameters often share a type, such as the ImageViews, so a swap still
     * compiles but stores the wrong view.
     */
    protected FragmentFestivaQixiBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clMaster,
            ConstraintLayout clSubject,
            View freeAreaQixiPage,
            View giftBgView,
            View giftBottomView,
            View giftTitleView,
            ImageView ivFestivalQixiPageBack,
            ImageView ivFreeTextHintQixiPage,
            ImageView ivLine,
            ImageView ivLookMore,
            ImageView ivMaster,
            ImageView ivMasterAction,
            ImageView ivMasterCover,
            ImageView ivStudy,
            ImageView ivSubject,
            ImageView ivSubsidiaryAction,
            ImageView ivSubsidiaryCover,
            ConstraintLayout masterLayout,
            RecyclerView rvFreeQixiPage,
            RecyclerView rvGift,
            NestedScrollView scrollView,
            NestedScrollView scvFestivalQixiPage,
            ConstraintLayout subsidiaryLayout,
            View topBgView,
            View topView,
            TextView tvMasterBrief,
            TextView tvMasterName,
            TextView tvSubjectBrief,
            TextView tvSubjectName,
            TextView tvSubsidiaryBrief,
            TextView tvSubsidiaryName) {
        // The local field count tells the base class how many observable slots to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.clMaster = clMaster;
        this.clSubject = clSubject;
        this.freeAreaQixiPage = freeAreaQixiPage;
        this.giftBgView = giftBgView;
        this.giftBottomView = giftBottomView;
        this.giftTitleView = giftTitleView;
        this.ivFestivalQixiPageBack = ivFestivalQixiPageBack;
        this.ivFreeTextHintQixiPage = ivFreeTextHintQixiPage;
        this.ivLine = ivLine;
        this.ivLookMore = ivLookMore;
        this.ivMaster = ivMaster;
        this.ivMasterAction = ivMasterAction;
        this.ivMasterCover = ivMasterCover;
        this.ivStudy = ivStudy;
        this.ivSubject = ivSubject;
        this.ivSubsidiaryAction = ivSubsidiaryAction;
        this.ivSubsidiaryCover = ivSubsidiaryCover;
        this.masterLayout = masterLayout;
        this.rvFreeQixiPage = rvFreeQixiPage;
        this.rvGift = rvGift;
        this.scrollView = scrollView;
        this.scvFestivalQixiPage = scvFestivalQixiPage;
        this.subsidiaryLayout = subsidiaryLayout;
        this.topBgView = topBgView;
        this.topView = topView;
        this.tvMasterBrief = tvMasterBrief;
        this.tvMasterName = tvMasterName;
        this.tvSubjectBrief = tvSubjectBrief;
        this.tvSubjectName = tvSubjectName;
        this.tvSubsidiaryBrief = tvSubsidiaryBrief;
        this.tvSubsidiaryName = tvSubsidiaryName;
    }

    @NonNull
    public static FragmentFestivaQixiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.fragment_festiva_qixi through DataBindingUtil; with attachToRoot false
        // the root is returned unattached and the caller adds it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_festiva_qixi, root, attachToRoot);
    }

    @NonNull
    public static FragmentFestivaQixiBinding inflate(@NonNull LayoutInflater inflater) {
        // Has the same effect as the three-argument overload with no parent and no attach; the
        // root's layout_ attributes are not applied without a parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_festiva_qixi, null, false);
    }

    @Nullable
    public static FragmentFestivaQixiBinding bind(@NonNull View view) {
        // The layout is identified from the view, and the result is cast to this type, so a view
        // from another binding layout fails with ClassCastException.
        return DataBindingUtil.bind(view);
    }
}
