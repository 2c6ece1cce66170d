package com.welvotia.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * FragmentStatePagerAdapter whose page list may change: each page created is remembered with the
 * data and position it was made for, and on notifyDataSetChanged a page keeps its fragment only
 * while the same data is still at that position (getDataPosition); otherwise it is dropped and
 * made anew (the state adapter keeps its saved pages by index, so a moved page cannot be kept).
 *
 * @param <T> the data a page shows
 */
public abstract class OpenFragmentStatePagerAdapter<T> extends FragmentStatePagerAdapter {

    private static final class Page<T> {
        final T data;
        final int position;

        Page(T data, int position) {
            this.data = data;
            this.position = position;
        }
    }

    private final Map<Object, Page<T>> pages = new IdentityHashMap<>();

    public OpenFragmentStatePagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    /** the data of the page at this position */
    public abstract T getItemData(int position);

    /** whether two data items stand for the same page */
    public abstract boolean dataEquals(T item, T other);

    /** the current position of this data, or a negative number when it is gone */
    public abstract int getDataPosition(T item);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        pages.put(fragment, new Page<>(getItemData(position), position));
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        pages.remove(object);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        Page<T> page = pages.get(object);
        if (page == null || page.position >= getCount()) {
            return POSITION_NONE;
        }
        int position = getDataPosition(page.data);
        if (position != page.position || !dataEquals(getItemData(position), page.data)) {
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }
}
