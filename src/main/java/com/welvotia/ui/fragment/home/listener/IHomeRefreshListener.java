package com.welvotia.ui.fragment.home.listener;

/**
 * Declares no methods, so it serves only as a marker type.
 */
public interface IHomeRefreshListener {
}
