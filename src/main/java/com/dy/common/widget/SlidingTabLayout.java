package com.dy.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * FlycoTabLayout's SlidingTabLayout with a text size for the selected tab and another for the rest,
 * a red dot per tab, and switching without the equal-width tabs.
 */
public class SlidingTabLayout extends com.flyco.tablayout.SlidingTabLayout {
    /** Title sizes in px; 0 leaves the size from the layout attributes. */
    private int selectSize;
    private int unSelectSize;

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
        setCurrentTab(index, smoothScroll);
        applyTitleSizes();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        applyTitleSizes();
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        applyTitleSizes();
    }

    @Override
    public void setCurrentTab(int currentTab) {
        super.setCurrentTab(currentTab);
        applyTitleSizes();
    }

    private void applyTitleSizes() {
        int current = getCurrentTab();
        for (int i = 0; i < getTabCount(); i++) {
            TextView title = getTitleView(i);
            if (title == null) {
                continue;
            }
            int size = i == current ? selectSize : unSelectSize;
            if (size > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
    }
}
