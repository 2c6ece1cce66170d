/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), not served: called when a
 * pull-up passes the footer height or the content reaches its bottom.
 * The project implements it under two names: BaseActivity overrides the obfuscated O(RefreshLayout)
 * (the R8 build's name), the fragments override onLoadMore(RefreshLayout). Each defaults to the other,
 * so an implementation overrides exactly one of them (overriding neither would recurse). The layout
 * calls onLoadMore. */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    default void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        O(refreshLayout);
    }

    /** onLoadMore under the obfuscated name. */
    default void O(@NonNull RefreshLayout refreshLayout) {
        onLoadMore(refreshLayout);
    }
}
