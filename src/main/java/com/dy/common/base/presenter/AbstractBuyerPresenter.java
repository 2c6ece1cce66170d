/*
 * RxPresenter base for AbstractContract views, meeting AbstractContract.Presenter with an empty
 * onDetach.
 */
package com.dy.common.base.presenter;

import com.dy.common.base.AbstractContract;

public abstract class AbstractBuyerPresenter<T extends AbstractContract.View> extends RxPresenter<T> implements AbstractContract.Presenter {

    @Override
    public void onDetach() {
    }
}
