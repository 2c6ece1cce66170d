/*
 * After the base handling of a String HTTP error, shows the message through presenter6's view,
 * cast to MainContract.MainView.
 */
package com.dy.common.presenter;

import com.dy.common.base.http.HttpObserver;
import com.dy.common.contract.MainContract;

import org.jetbrains.annotations.NotNull;

public class MainPresenter$58 extends HttpObserver<String>
{

    @Override
    public void showErrorMessage(@NotNull String message)
    {
        super.showErrorMessage(message);
        ((MainContract.MainView)presenter6.view).showMainMessageT(message);
    }
    /**
     * This field must be set before an error arrives.
     */
    public MainPresenter presenter6;

    protected MainPresenter$58()
    {
        super(null);
    }
}
