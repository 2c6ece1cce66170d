/*
 * Help screen for casting, shown as two swipeable tabs that each host a CastHelperItemFragment
 * displaying one drawable. onCreateView inflates the layout, binds the views through ButterKnife
 * and builds the tabs before wrapping the view for swipe-back. The toolbar is set up later, in
 * onLazyInitView, and the bound views are released in onDestroyView. No presenter is created.
 */
package com.welvotia.cast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dy.common.base.adapter.ViewpagerFragmentAdapter;
import com.dy.common.base.presenter.Presenter;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.model.TabEntity;
import com.dy.common.util.ToolBarUtils;
import com.dy.common.widget.SlidingTabLayout;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;

import java.util.ArrayList;
import java.util.List;

// 投屏帮助
public class CastHelperFragment extends MVPBaseFragment {

  @BindView(R.id.toolbar) public Toolbar toolbar;
  @BindView(R.id.tab) public SlidingTabLayout tab;
  @BindView(R.id.viewPager) public ViewPager viewPager;

  /**
   * Holds the binding made in onCreateView; onDestroyView calls unbind on it, so the view must
   * have been created first.
   */
  public Unbinder binding;

  public ViewpagerFragmentAdapter pagerAdapter;

  public static CastHelperFragment newInstance() {
    return new CastHelperFragment();
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.fragment_cast_helper, container, false);
    binding = ButterKnife.bind(this, contentView);
    setupTabs();
    return attachToSwipeBack(contentView);
  }

  /**
   * Must run after ButterKnife.bind, because it uses the bound viewPager and tab fields.
   */
  public final void setupTabs() {
    ArrayList fragmentPairs = new ArrayList<>();
    fragmentPairs.add(new Pair<>(new TabEntity("投屏流程"), CastHelperItemFragment.newInstance(R.drawable.cast_helper_flow)));
    fragmentPairs.add(new Pair<>(new TabEntity("常见问题"), CastHelperItemFragment.newInstance(R.drawable.cast_helper_question)));

    pagerAdapter = new ViewpagerFragmentAdapter(getChildFragmentManager(), fragmentPairs);
    viewPager.setAdapter(pagerAdapter);
    // With two pages the limit is 1, so the neighbouring page is kept alive and both tab fragments
    // stay created while swiping.
    viewPager.setOffscreenPageLimit(fragmentPairs.size() - 1);
    tab.setSelectSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_15));
    tab.setUnSelectSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_14));
    // The tab strip is linked to the pager only after the adapter is set, then both are moved to
    // the first page.
    tab.setViewPager(viewPager);
    viewPager.setCurrentItem(0);
    tab.setCurrentTab(0);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    binding.unbind();
  }

  @Override public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
    ToolBarUtils.setupFragmentToolbar(this, toolbar, "投屏帮助", R.mipmap.back);
  }

  @Override public void onSupportVisible() {
    super.onSupportVisible();
    // Each time the screen becomes visible it resets the status bar style and hides the floating
    // audio player.
    setStatusBarStyle(false);
    FloatAudioPlayerViewManager.hideView();
  }

  @Override
  public Presenter createPresenter() {
    return null;
  }

}
