package com.welvotia.ui.fragment.home.listener;

/**
 * Told by the home tab pages how their list scrolls, so the home page can restyle its search bar
 * and show or hide the floating player.
 */
public interface IHomeListScrollListener {
    /** true while the list scrolls back up (float views may show), false while it scrolls down */
    void onScrollIdle(boolean atTop);

    /** true when the list is at its top, false once it has left it */
    void applyScrollBackground(boolean atTop);
}
