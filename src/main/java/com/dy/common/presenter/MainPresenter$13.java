/*
 * RxJava Consumer of a Disposable whose accept is empty, so the Disposable it receives is ignored.
 */
package com.dy.common.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MainPresenter$13 implements Consumer<Disposable>
{

    @Override
    public void accept(Disposable disposable)
        throws Exception
    {
    }
}
