/*
 * Observer whose showErrorMessage runs the base handling and then passes the message to the order
 * view of presenter7 through OrderPresenter.getViewForResult, so presenter7 must be assigned
 * before any message arrives.
 */
package com.dy.common.presenter;

import com.dy.common.base.http.HttpObserver;
import com.dy.common.contract.OrderContract;

import org.jetbrains.annotations.NotNull;

public class OrderPresenter$3 extends HttpObserver<String> {

    public OrderPresenter presenter7;

    @Override
    public void showErrorMessage(@NotNull String msg) {
        super.showErrorMessage(msg);
        ((OrderContract.OrderView) OrderPresenter.getViewForResult(presenter7)).showOrderResult(msg);
    }

    protected OrderPresenter$3() {
        super(null);
    }
}
