/*
 * Observes String HTTP results and, after the base error handling, hands the error message to an
 * optional RxJava Consumer.
 */
package com.dy.common.presenter;

import com.dy.common.base.http.HttpObserver;

import io.reactivex.functions.Consumer;

import org.jetbrains.annotations.NotNull;

public class MainPresenter$86 extends HttpObserver<String>
{

    @Override
    public void showErrorMessage(@NotNull String msg)
    {
        super.showErrorMessage(msg);
        // Any Exception that accept throws is printed here and not rethrown, and a null consumer
        // is skipped.
        try
        {
            if(consumer!=null)
            {
                consumer.accept(msg);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    public Consumer consumer;

    protected MainPresenter$86()
    {
        super(null);
    }
}
