/*
 * Feeds a ViewPager from one list of (tab entry, fragment) pairs: each pair's fragment is the page
 * and its tab entry gives the title.
 */
package com.dy.common.base.adapter;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class ViewpagerFragmentAdapter<T extends CustomTabEntity> extends FragmentPagerAdapter {

    /**
     * Public and mutable; count, pages and titles are read from it on every call, so edits show
     * after notifyDataSetChanged.
     */
    public ArrayList<Pair<T, Fragment>> tabFragments;


    public ViewpagerFragmentAdapter(FragmentManager fm, ArrayList<Pair<T, Fragment>> tabFragments) {
        super(fm);
        this.tabFragments = tabFragments;
    }

    @Override
    public int getCount() {
        return tabFragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return tabFragments.get(i).second;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabFragments.get(position).first.getTabTitle();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every existing page as gone, so it rebuilds all of
        // them on each notifyDataSetChanged.
        return POSITION_NONE;
    }
}
