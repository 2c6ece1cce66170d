/*
 * Observes String HTTP results and, after the base error handling, hands the error message to an
 * optional RxJava Consumer.
 */
package com.dy.common.presenter;

import com.dy.common.base.http.HttpObserver;

import io.reactivex.functions.Consumer;

import org.jetbrains.annotations.NotNull;

public class MainPresenter$16 extends HttpObserver<String>
{

    @Override
    public void showErrorMessage(@NotNull String message)
    {
        super.showErrorMessage(message);
        // Any Exception that accept throws is printed here and not rethrown.
        try
        {
            if(consumer!=null)
            {
                consumer.accept(message);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    public Consumer consumer;

    protected MainPresenter$16()
    {
        super(null);
    }
}
