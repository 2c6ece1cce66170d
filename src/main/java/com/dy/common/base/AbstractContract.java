package com.dy.common.base;

import com.dy.common.base.view.BaseView;

public interface AbstractContract {

    interface View extends BaseView {
        void showMessage(String msg);

        void getUserInfoCallBack(String msg);

        void showNotice(String msg);

    }

    /**
     * Declares no members; this contract requires nothing of presenters.
     */
    interface Presenter {

    }
}
