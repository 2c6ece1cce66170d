/*
 * After the base handling of a String HTTP error, shows the message through presenter3's view,
 * cast to MainContract.MainView.
 */
package com.dy.common.presenter;

import com.dy.common.base.http.HttpObserver;
import com.dy.common.contract.MainContract;

import org.jetbrains.annotations.NotNull;

public class MainPresenter$23 extends HttpObserver<String>
{

    @Override
    public void showErrorMessage(@NotNull String msg)
    {
        super.showErrorMessage(msg);
        ((MainContract.MainView)presenter3.view).showMainMessageK0(msg);
    }
    /**
     * This field must be set before an error arrives.
     */
    public MainPresenter presenter3;

    protected MainPresenter$23()
    {
        super(null);
    }
}
