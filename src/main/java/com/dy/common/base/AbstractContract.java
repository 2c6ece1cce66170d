package com.dy.common.base;

import com.dy.common.base.view.BaseView;

public interface AbstractContract {

    interface View extends BaseView {
        void showMessage(String msg);

        void getUserInfoCallBack(String msg);

        void showNotice(String msg);

        /** Result of fetchConfig (the app's server configuration). */
        default void saveAppConfig(String msg) {
        }

        void hideLoading();

        /** A server code that needs the user to log in (again). */
        void onErrorCode(int code);

        void showNoticeDialog(String title, String content);

        /** A request ended (answer or error). */
        void onRequestEnd();

        void showNetworkError();
    }

    interface Presenter {
        /** The view is going away. */
        void onDetach();

        /** A request of this presenter is being subscribed. */
        default void onRequestStart() {
        }
    }
}
