/*
 * Shows the course screen: a layout with an app bar, a sliding tab strip and a ViewPager of child
 * fragments. onCreateView inflates the layout, binds the views and registers with RxBus, and
 * onDestroyView undoes both. Pager and tabs are set up in onLazyInitView, which relies on the
 * views bound in onCreateView.
 */
package com.welvotia.ui.fragment.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.util.Pair;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.RxBus;
import com.dy.common.widget.SlidingTabLayout;
import com.welvotia.ui.fragment.bookcase.BookCaseDetailFragment;
import com.welvotia.R;
import com.welvotia.adapter.ViewpagerFragmentAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;

/**
 * 课程
 */

public class CourseFragment extends MVPBaseFragment<MainPresenter> {

    /**
     * Set in onCreateView and used in onDestroyView; unbinding nulls the view fields below.
     */
    public Unbinder unbinder;
    public AppBarLayout appBar;
    public CollapsingToolbarLayout ctb;

    public LinearLayout llyTitle2;
    public RelativeLayout rlyTitle2;
    public SlidingTabLayout tab;
    public ViewPager viewPager;
    public CoordinatorLayout cdl;

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View mView = inflater.inflate(R.layout.fragment_course_type2, container, false);
        unbinder = ButterKnife.bind(this, mView);
        RxBus.getBus().register(this);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so each created view registers and
        // unregisters once.
        RxBus.getBus().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        setupViewPager();
    }

    public final void setupViewPager() {
        ArrayList fragments = new ArrayList<>();
        // The list holds one page: a label paired with a BookCaseDetailFragment built with
        // argument "1".
        fragments.add(new Pair<>("伴读", BookCaseDetailFragment.Companion.newInstance("1")));
        // The child fragment manager is used because the pages are nested inside this fragment.
        ViewpagerFragmentAdapter adapter1 = new ViewpagerFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter1);
        // With one page this passes 0; ViewPager treats any value below 1 as its default of 1.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        tab.setViewPager(viewPager);
        // The selected tab label uses the sp_19 dimension and the others use sp_16, both converted
        // to whole pixels.
        tab.setSelectSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_19));
        tab.setUnSelectSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_16));
        tab.setCurrentTab(0);
    }
}
