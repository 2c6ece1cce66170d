/*
 * Feeds a ViewPager from an ordered list of title/fragment pairs: each pair's second value is the
 * page and its first value is the tab title. setPairs swaps the contents in place. Because
 * getItemPosition reports every page as gone, the pager then rebuilds all pages from the new list.
 */
package com.welvotia.adapter;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class ViewpagerFragmentAdapter extends FragmentStatePagerAdapter {
    public ArrayList<Pair<String, Fragment>> fragmentArrayList;

    public ViewpagerFragmentAdapter(FragmentManager fm, ArrayList<Pair<String, Fragment>> fragmentArrayList) {
        super(fm);
        this.fragmentArrayList=fragmentArrayList;
    }

    /** Replaces the pages with a copy of pairs (the held list stays the same object) and rebuilds them. */
    public void setPairs(ArrayList<Pair<String, Fragment>> pairs) {
        // Copying first lets callers pass the held list itself; without the copy, clear() would
        // empty the source before addAll and leave no pages.
        ArrayList<Pair<String, Fragment>> copy = new ArrayList<>(pairs);
        fragmentArrayList.clear();
        fragmentArrayList.addAll(copy);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragmentArrayList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentArrayList.get(position).second;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentArrayList.get(position).first;
    }


    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
