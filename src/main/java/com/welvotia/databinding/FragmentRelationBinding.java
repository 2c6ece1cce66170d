/*
 * Exposes the id'd views of R.layout.fragment_relation as public final fields, assigned once by
 * the constructor. The two inflate overloads inflate that layout through DataBindingUtil, and bind
 * wraps a view that is already inflated. Each of these returns whatever subclass DataBindingUtil
 * creates; FragmentRelationBindingImpl fills the constructor's parameters from its slot array in
 * the same order.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.welvotia.R;
import com.welvotia.ui.fragment.home.relation.view.RelationFamilyGraphView;
import com.welvotia.ui.fragment.home.relation.view.RelationScrollLayout;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Views of layout/fragment_relation that have an id, one final field each (no variables).
 */
public abstract class FragmentRelationBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnClose;

    @NonNull
    public final RelationFamilyGraphView familyGraph;

    /**
     * Typed as the banner library's BannerViewPager, so the view under this id in the layout must
     * be that class or a subclass.
     */
    @NonNull
    public final BannerViewPager familyPager;

    @NonNull
    public final RecyclerView rvLessons;

    @NonNull
    public final RelationScrollLayout scrollLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final View topView;

    @NonNull
    public final TextView tvLessonTitle;

    @NonNull
    public final TextView tvPeopleContent;

    /**
     * Parameter order is the contract with subclasses. Swapping two parameters of the same type,
     * such as tvLessonTitle and tvPeopleContent, would still compile but hand each field the
     * other's view.
     */
    protected FragmentRelationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnClose,
            RelationFamilyGraphView familyGraph,
            BannerViewPager familyPager,
            RecyclerView rvLessons,
            RelationScrollLayout scrollLayout,
            NestedScrollView scrollView,
            View topView,
            TextView tvLessonTitle,
            TextView tvPeopleContent) {
        // _localFieldCount sizes the base class's table of observed fields;
        // FragmentRelationBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.familyGraph = familyGraph;
        this.familyPager = familyPager;
        this.rvLessons = rvLessons;
        this.scrollLayout = scrollLayout;
        this.scrollView = scrollView;
        this.topView = topView;
        this.tvLessonTitle = tvLessonTitle;
        this.tvPeopleContent = tvPeopleContent;
    }

    @NonNull
    public static FragmentRelationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters and the inflated view
        // is not added to it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_relation, root, attachToRoot);
    }

    @NonNull
    public static FragmentRelationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root view's layout attributes are not turned into layout parameters
        // until the view is added to a container.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_relation, null, false);
    }

    @Nullable
    public static FragmentRelationBinding bind(@NonNull View view) {
        // Returns the binding already stored on view if there is one; otherwise the layout is
        // looked up from the view's tag. The generic result is cast to this type at the call site.
        return DataBindingUtil.bind(view);
    }
}
