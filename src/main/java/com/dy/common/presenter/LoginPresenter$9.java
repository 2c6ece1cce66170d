/*
 * An HttpObserver that passes each message reaching showErrorMessage to callback and then to the
 * view's showLoginNotice. Both callback and presenter must be assigned before a response arrives.
 */
package com.dy.common.presenter;

import com.dy.common.base.http.HttpObserver;
import com.dy.common.contract.LoginContract;

import io.reactivex.functions.Consumer;

import org.jetbrains.annotations.NotNull;

public class LoginPresenter$9 extends HttpObserver<String> {
    public Consumer callback;
    public LoginPresenter presenter;

    @Override
    public void showErrorMessage(@NotNull String errorMessage) {
        super.showErrorMessage(errorMessage);
        // Both calls share one try block. If callback is null or throws, showLoginNotice is
        // skipped and only a stack trace is printed.
        try {
            callback.accept(errorMessage);
            ((LoginContract.LoginView) LoginPresenter.getViewForNotice(presenter)).showLoginNotice(errorMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected LoginPresenter$9(){
            super(null);
        }
    }
