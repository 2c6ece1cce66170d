package com.welvotia.ui.fragment.home.listener;

/**
 * Told by a home tab page when the user pulled it to refresh.
 */
public interface IHomeRefreshListener {
    void onRefresh();
}
