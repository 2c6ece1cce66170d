/*
 * Shows the login view's progress HUD when a subscription starts. Assign presenter before accept
 * runs, because getViewForProgress reads that presenter's view field directly.
 */
package com.dy.common.presenter;

import com.dy.common.contract.LoginContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class LoginPresenter$10 implements Consumer<Disposable> {
    public LoginPresenter presenter;

    @Override
    public void accept(Disposable disposable) throws Exception {
        ((LoginContract.LoginView) LoginPresenter.getViewForProgress(presenter)).showKProgressHUD();
    }
}
