/*
 * HttpObserver for String results, built with no view, that passes each message given to
 * showErrorMessage to the public callback field after super; callback exceptions are printed.
 */
package com.dy.common.base.presenter;

import com.dy.common.base.http.HttpObserver;

import io.reactivex.functions.Consumer;

import org.jetbrains.annotations.NotNull;

public class AbstractPresenter$7 extends HttpObserver<String> {
    protected AbstractPresenter$7() {
        super(null);
    } public Consumer callback;
    @Override
    public void showErrorMessage(@NotNull String msg) {
        super.showErrorMessage(msg);

        try {

            callback.accept(msg);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
