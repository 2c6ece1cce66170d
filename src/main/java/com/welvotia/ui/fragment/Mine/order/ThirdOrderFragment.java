/*
 * Hosts the third-party order screen: a toolbar with a records menu entry and a sliding tab bar
 * over a ViewPager of two list pages. onCreateView inflates the layout, binds views with
 * ButterKnife, builds the pager and registers on RxBus, and onDestroyView undoes the registration
 * and the binding. The view fields are filled by ThirdOrderFragment_ViewBinding, so the pager can
 * only be set up after the bind. The page fragments are reached through pagerAdapter to coordinate
 * their popups and to pass on fragment results.
 */
package com.welvotia.ui.fragment.Mine.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dy.common.base.adapter.ViewpagerFragmentAdapter;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.model.TabEntity;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.RxBus;
import com.dy.common.util.ToolBarUtils;
import com.dy.common.widget.SlidingTabLayout;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;

import java.util.ArrayList;

public class ThirdOrderFragment extends MVPBaseFragment<MainPresenter> {
    public static ThirdOrderFragment newInstance() {
        return new ThirdOrderFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_third_order, container, false);
        // Must precede setupViewPager, which reads the viewPager and tab fields that this bind
        // assigns.
        unbinder = ButterKnife.bind(this, view);
        setupViewPager();
        // Matched by unregister in onDestroyView, so each newly created view registers once.
        RxBus.getBus().register(this);
        return attachContentView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.getBus().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The title literal reads "third-party orders".
        ToolBarUtils.initToolbar(this, toolbar, "第三方订单", R.mipmap.back);
        toolbar.inflateMenu(R.menu.record_order);
        // Returning true marks every menu click as handled, including ids other than the records
        // action.
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_record) {
                startFragment(ThirdOrderRecordsFragment.newInstance());
            }
            return true;
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Hides the host's bottom tab bar and the floating audio player each time this screen
        // becomes visible.
        setVisibleState(false);
        MainActivity activity = (MainActivity) this.hostActivity;
        activity.setTabBarVisible(false);
        FloatAudioPlayerViewManager.hideView();
    }


    public final void setupViewPager() {
        // Each element pairs a tab label with its page fragment, and list order is tab order with
        // index 0 first.
        ArrayList pairList = new ArrayList<>();
        pairList.add(new Pair<>(new TabEntity("抖音店铺订单"), DouYinOrderListFragment.newInstance()));
        pairList.add(new Pair<>(new TabEntity("微信小店订单"), WeXinOrderListFragment.newInstance()));

        pagerAdapter = new ViewpagerFragmentAdapter(getChildFragmentManager(), pairList);
        viewPager.setAdapter(pagerAdapter);
        // With two pages the limit is 2 - 1 = 1, so the other page is kept alive and both lists
        // keep their state across swipes.
        viewPager.setOffscreenPageLimit(pairList.size() - 1);
        // Selected tab text uses the 15sp dimension and unselected text uses 14sp.
        tab.setSelectSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_15));
        tab.setUnSelectSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_14));
        // The tab bar is attached only after the pager has its adapter, and both then start on
        // index 0.
        tab.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        tab.setCurrentTab(0);
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * Sets the popup flag on the passed fragment only and clears it on every other list page, so
     * passing null clears all of them.
     */
    public void setSelectedFragment(ThirdOrderListBaseFragment selectedFragment) {
        // Does nothing while the pager is not yet built or has no pages.
        if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                if (pagerAdapter.getItem(i) instanceof ThirdOrderListBaseFragment) {
                    ThirdOrderListBaseFragment fragment = (ThirdOrderListBaseFragment) pagerAdapter.getItem(i);
                    fragment.setPopShowing(fragment == selectedFragment);
                }
            }
        }
    }

    public View vEmpty;
    public Toolbar toolbar;
    public SlidingTabLayout tab;
    public ViewPager viewPager;

    /**
     * Stays null until setupViewPager runs in onCreateView.
     */
    public ViewpagerFragmentAdapter pagerAdapter;
    public Unbinder unbinder;

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Every list page receives the same requestCode, resultCode and data.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            if (pagerAdapter.getItem(i) instanceof ThirdOrderListBaseFragment) {
                ((ThirdOrderListBaseFragment) pagerAdapter.getItem(i)).onFragmentResult(requestCode, resultCode, data);
            }
        }
    }
}
