/*
 * Observes String HTTP results and, after the base error handling, hands the error message to an
 * RxJava Consumer.
 */
package com.dy.common.presenter;

import com.dy.common.base.http.HttpObserver;

import io.reactivex.functions.Consumer;

import org.jetbrains.annotations.NotNull;

public class MainPresenter$27 extends HttpObserver<String>
{

    @Override
    public void showErrorMessage(@NotNull String msg)
    {
        super.showErrorMessage(msg);
        // A null consumer raises NullPointerException, which this catch prints just like an
        // Exception from accept.
        try
        {
            consumer.accept(msg);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    public Consumer consumer;

    protected MainPresenter$27()
    {
        super(null);
    }
}
