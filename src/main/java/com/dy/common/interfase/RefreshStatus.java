/*
 * Single-method callback that receives the refresh state as a boolean.
 */
package com.dy.common.interfase;

/**
 * 监听刷新状态
 */
public interface RefreshStatus {
    void onRefreshing(boolean status);
}
