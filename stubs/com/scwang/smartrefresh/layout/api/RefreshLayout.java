/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), not served: the interface
 * the listeners receive. The project calls the obfuscated names i/j/k/s/v (R8 build); the rest are
 * real names for the base fragments that wire the listeners. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    /** setEnableLoadMore: whether pulling up / reaching the bottom loads more. */
    RefreshLayout i(boolean enabled);

    /** setEnableAutoLoadMore: load more as soon as the content is scrolled to its bottom. */
    RefreshLayout j(boolean enabled);

    /** setEnableLoadMoreWhenContentNotFull: allow the pull-up when the content does not fill the layout. */
    RefreshLayout k(boolean enabled);

    /** finishRefresh: ends a refresh and hides the header. */
    RefreshLayout s();

    /** finishLoadMore: ends a load-more and hides the footer. */
    RefreshLayout v();

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Shows the header and fires onRefresh as if the user had pulled; false when it cannot start. */
    boolean autoRefresh();
}
