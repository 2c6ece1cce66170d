package com.dy.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * FlycoTabLayout's SlidingTabLayout with a text size for the selected tab and another for the rest,
 * a red dot per tab, and switching without the equal-width tabs.
 */
public class SlidingTabLayout extends com.flyco.tablayout.SlidingTabLayout {
    /** Title sizes in px; 0 leaves the size from the layout attributes. */
    private int selectSize;
    private int unSelectSize;
    /** Layout of each tab added with its own layout, by tab index (the rest use Flyco's layout_tab). */
    private final SparseIntArray tabLayouts = new SparseIntArray();

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Title size of the selected tab, in px. */
    public void setSelectSize(int px) {
        selectSize = px;
        applyTitleSizes();
    }

    /** Title size of the tabs not selected, in px. */
    public void setUnSelectSize(int px) {
        unSelectSize = px;
        applyTitleSizes();
    }

    /** Tabs as wide as their titles (scrolling strip) instead of sharing the width equally. */
    public void disableTabSpaceEqual() {
        setTabSpaceEqual(false);
    }

    /** Shows or hides the red dot on tab index. */
    public void setTabTipVisible(int index, boolean visible) {
        if (index < 0 || index >= getTabCount()) {
            return;
        }
        if (visible) {
            showDot(index);
        } else {
            hideMsg(index);
        }
    }

    /** Selects tab index, scrolling the pager smoothly or not. */
    public void switchTab(int index, boolean smoothScroll) {
        if (index < 0 || index >= getTabCount()) {
            return;
        }
        if (getLibraryField("mViewPager") == null) {
            // No pager bound yet (Flyco would throw): only the strip's selection moves.
            setLibraryField("mCurrentTab", index);
            callLibrary("updateTabSelection", new Class<?>[]{int.class}, index);
            invalidate();
        } else {
            setCurrentTab(index, smoothScroll);
        }
        applyTitleSizes();
    }

    /** Replaces all tabs with these titles (none when null); tabs are then added with addTab. */
    public void resetTabs(String[] titles) {
        tabLayouts.clear();
        List<String> list = titles();
        list.clear();
        if (titles != null) {
            Collections.addAll(list, titles);
        }
        notifyDataSetChanged();
    }

    /** Adds a text tab at the end. */
    public void addTab(String title) {
        titles();
        addNewTab(title);
        applyTitleSizes();
    }

    /** Adds a tab at the end drawn from layoutRes (its title in the TextView tv_tab_title). */
    public void addTab(String title, int layoutRes) {
        List<String> list = titles();
        list.add(title);
        tabLayouts.put(list.size() - 1, layoutRes);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        if (tabLayouts.size() == 0) {
            super.notifyDataSetChanged();
        } else {
            // Flyco's own rebuild with each tab's layout: every title gets a tab, in order.
            List<String> list = titles();
            ((LinearLayout) getLibraryField("mTabsContainer")).removeAllViews();
            setLibraryField("mTabCount", list.size());
            for (int i = 0; i < list.size(); i++) {
                int layout = tabLayouts.get(i, com.flyco.tablayout.R.layout.layout_tab);
                View tabView = View.inflate(getContext(), layout, null);
                callLibrary("addTab", new Class<?>[]{int.class, String.class, View.class}, i, list.get(i), tabView);
            }
            callLibrary("updateTabStyles", new Class<?>[0]);
        }
        applyTitleSizes();
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        applyTitleSizes(position);
    }

    @Override
    public void setCurrentTab(int currentTab) {
        super.setCurrentTab(currentTab);
        // The pager tells no page change when it is already there; the titles follow anyway.
        callLibrary("updateTabSelection", new Class<?>[]{int.class}, currentTab);
        applyTitleSizes();
    }

    private void applyTitleSizes() {
        applyTitleSizes(getCurrentTab());
    }

    private void applyTitleSizes(int current) {
        for (int i = 0; i < getTabCount(); i++) {
            TextView title = getTitleView(i);
            if (title == null) {
                continue;
            }
            float size = i == current ? selectSize : unSelectSize;
            if (size <= 0) {
                size = getTextsize();
            }
            if (size > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
    }

    /** The title list Flyco builds its tabs from (it has no accessor for it); made when missing. */
    @SuppressWarnings("unchecked")
    protected List<String> titles() {
        try {
            Field field = com.flyco.tablayout.SlidingTabLayout.class.getDeclaredField("mTitles");
            field.setAccessible(true);
            Object value = field.get(this);
            if (value == null) {
                value = new ArrayList<String>();
                field.set(this, value);
            }
            return (List<String>) value;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object getLibraryField(String name) {
        try {
            Field field = com.flyco.tablayout.SlidingTabLayout.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void setLibraryField(String name, Object value) {
        try {
            Field field = com.flyco.tablayout.SlidingTabLayout.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(this, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void callLibrary(String name, Class<?>[] types, Object... args) {
        try {
            Method method = com.flyco.tablayout.SlidingTabLayout.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            method.invoke(this, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
