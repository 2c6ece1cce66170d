/*
 * Contract for binding a BaseView to a presenter and releasing it.
 */
package com.dy.common.base.presenter;

import com.dy.common.base.view.BaseView;

public interface Presenter<T extends BaseView> {

    void attachView(T view);

    void detachView();
}
