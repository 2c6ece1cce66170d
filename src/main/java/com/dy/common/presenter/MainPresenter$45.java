/*
 * RxJava Consumer that ignores the Disposable it receives and calls showKProgressHUD on the
 * presenter's view, cast to MainView.
 */
package com.dy.common.presenter;

import com.dy.common.contract.MainContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MainPresenter$45 implements Consumer<Disposable>
{

    @Override
    public void accept(Disposable disposable)
        throws Exception
    {
        ((MainContract.MainView)presenter.view).showKProgressHUD();
    }
    public MainPresenter presenter;
}
