/*
 * After the base handling of a String HTTP error, shows the message through presenter5's view,
 * cast to MainContract.MainView.
 */
package com.dy.common.presenter;

import com.dy.common.base.http.HttpObserver;
import com.dy.common.contract.MainContract;

import org.jetbrains.annotations.NotNull;

public class MainPresenter$32 extends HttpObserver<String>
{

    @Override
    public void showErrorMessage(@NotNull String msg)
    {
        super.showErrorMessage(msg);
        ((MainContract.MainView)presenter5.view).showMainMessageW0(msg);
    }
    /**
     * This field must be set before an error arrives.
     */
    public MainPresenter presenter5;

    protected MainPresenter$32()
    {
        super(null);
    }
}
