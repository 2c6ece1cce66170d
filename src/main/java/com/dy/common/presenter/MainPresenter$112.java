/*
 * Observes String HTTP results and, after the base error handling, passes the error message to an
 * optional Kotlin callback.
 */
package com.dy.common.presenter;

import com.dy.common.base.http.HttpObserver;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public class MainPresenter$112 extends HttpObserver<String>
{

    @Override
    public void showErrorMessage(@NotNull String message)
    {
        super.showErrorMessage(message);
        // If the callback is null, only the base handling runs.
        if(callback!=null)
        {
            callback.invoke(message);
        }
    }
    public Function1 callback;

    protected MainPresenter$112()
    {
        super(null);
    }
}
