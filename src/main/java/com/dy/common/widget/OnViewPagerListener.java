package com.dy.common.widget;

/** Page events of a {@link ViewPagerLayoutManager}. */
public interface OnViewPagerListener {
    /** The first page has been laid out. */
    void onInitComplete();

    /** The page at position left the screen; isNext: the list moved on to the next page. */
    void onPageRelease(boolean isNext, int position);

    /** The page at position settled on screen; isBottom: it is the last page. */
    void onPageSelected(int position, boolean isBottom);
}
