/*
 * Turns an inflated view tree into a binding object that holds its id'd views. The public
 * constructor has mapBindings walk the tree and fill a 34-slot array, with the root in slot 0 and
 * each id'd view at the slot sViewsWithIds gives it. The private constructor then casts slots 1 to
 * 33 into the parent's fields. Construction ends by tagging the root with this binding and marking
 * it dirty. Because there are no variables or observed fields, executeBindings only clears the
 * dirty flag.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvotia.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding with no variables: the root takes slot 0 and each view with an id the slot given in sViewsWithIds.
 */
public class FragmentRecommendBindingImpl extends FragmentRecommendBinding {

    /**
     * Null because no included layouts are mapped, so mapBindings records only the root and the
     * views listed by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Static id-to-slot table shared by every instance; each slot number must match the index the
     * private constructor reads for that view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 1 because slot 0 is taken by the root; the last of the 33 ids gets
        // slot 33.
        sViewsWithIds.put(R.id.bannerView, 1);
        sViewsWithIds.put(R.id.btnWeekNewBook, 2);
        sViewsWithIds.put(R.id.ivEveryDayIcon, 3);
        sViewsWithIds.put(R.id.ivFake1, 4);
        sViewsWithIds.put(R.id.ivFake2, 5);
        sViewsWithIds.put(R.id.ivFake3, 6);
        sViewsWithIds.put(R.id.ivFake4, 7);
        sViewsWithIds.put(R.id.ivHomeActivity, 8);
        sViewsWithIds.put(R.id.ivWeekCover, 9);
        sViewsWithIds.put(R.id.ivWeekVipFlag, 10);
        sViewsWithIds.put(R.id.layoutEveryDayRead, 11);
        sViewsWithIds.put(R.id.layoutFreeWatch, 12);
        sViewsWithIds.put(R.id.layoutNewAddCourse, 13);
        sViewsWithIds.put(R.id.layoutWeekNewBook, 14);
        sViewsWithIds.put(R.id.refreshLayout, 15);
        sViewsWithIds.put(R.id.rvFreeWatch, 16);
        sViewsWithIds.put(R.id.rvNewAddCourse, 17);
        sViewsWithIds.put(R.id.rvRecommend, 18);
        sViewsWithIds.put(R.id.scrollView, 19);
        sViewsWithIds.put(R.id.topBackground, 20);
        sViewsWithIds.put(R.id.topView, 21);
        sViewsWithIds.put(R.id.tvEveryDayHeadline, 22);
        sViewsWithIds.put(R.id.tvEveryDayIntroduction, 23);
        sViewsWithIds.put(R.id.tvEveryDayReadingCount, 24);
        sViewsWithIds.put(R.id.tvEveryDayTips, 25);
        sViewsWithIds.put(R.id.tvEveryDayTitle, 26);
        sViewsWithIds.put(R.id.tvNewAddCourseDesc, 27);
        sViewsWithIds.put(R.id.tvNewAddCourseTitle, 28);
        sViewsWithIds.put(R.id.tvRecommendTitle, 29);
        sViewsWithIds.put(R.id.tvWeekBrief, 30);
        sViewsWithIds.put(R.id.tvWeekCourseName, 31);
        sViewsWithIds.put(R.id.tvWeekNewBookTitle, 32);
        sViewsWithIds.put(R.id.tvWeekStudyCount, 33);
    }

    /**
     * Root container taken from slot 0; the parent's fields cover only the id'd children, so the
     * root is held here.
     */
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Pending-work bits, where 0 means nothing to bind; starting at -1 makes hasPendingBindings
     * true even before the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public FragmentRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the root plus 33 mapped ids; the array must have one more slot than the highest
        // number in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private FragmentRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields and the casts in the parent constructor's parameter order; a
        // cast throws ClassCastException if the view under that id in the layout is of another
        // type, e.g. slot 19 must be a NestedScrollView.
        super(bindingComponent, root, 0
                , (BannerViewPager) bindings[1]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[9]
                , (ImageView) bindings[10]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[14]
                , (SmartRefreshLayout) bindings[15]
                , (RecyclerView) bindings[16]
                , (RecyclerView) bindings[17]
                , (RecyclerView) bindings[18]
                , (NestedScrollView) bindings[19]
                , (View) bindings[20]
                , (View) bindings[21]
                , (TextView) bindings[22]
                , (TextView) bindings[23]
                , (TextView) bindings[24]
                , (TextView) bindings[25]
                , (TextView) bindings[26]
                , (TextView) bindings[27]
                , (TextView) bindings[28]
                , (TextView) bindings[29]
                , (TextView) bindings[30]
                , (TextView) bindings[31]
                , (TextView) bindings[32]
                , (TextView) bindings[33]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag was only needed while mapping; clearing it leaves the view's plain tag
        // unused by this binding.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later DataBindingUtil.bind on that view
        // returns this instance instead of building a new one.
        setRootTag(root);
        // Called last, so every field is assigned before a rebind can be requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock pairs with the reads in hasPendingBindings and the reset in
            // executeBindings, which may run on another thread.
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings instead of running the pass right
        // away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings resets the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, so setting a variable never changes a view
        // or schedules a pass.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered (count 0 above), so a change notification never asks
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to copy into the views, so resetting the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
