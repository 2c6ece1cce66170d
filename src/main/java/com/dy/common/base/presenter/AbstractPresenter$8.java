/*
 * Consumer run on subscription that casts presenter's view to AbstractContract.View and shows its
 * progress HUD; presenter must be set first.
 */
package com.dy.common.base.presenter;

import com.dy.common.base.AbstractContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AbstractPresenter$8 implements Consumer<Disposable> {
    public AbstractPresenter presenter;
    @Override
    public void accept(Disposable disposable) throws Exception {
        ((AbstractContract.View) presenter.view).showKProgressHUD();
    }
}
