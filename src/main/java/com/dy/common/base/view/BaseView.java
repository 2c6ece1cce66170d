/*
 * View callbacks that a presenter can call to show messages, loading, empty states and error
 * codes.
 */
package com.dy.common.base.view;

public interface BaseView {

    public void showMessage(String errCode, String msg);

    void dismissLoading();

    void showEmptyView();

    void hideEmptyView();

    void showErrorCode(int code);

    void showKProgressHUD();
}
