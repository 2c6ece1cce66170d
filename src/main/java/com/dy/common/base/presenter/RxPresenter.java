/*
 * Keeps the attached view and a CompositeDisposable; detachView nulls the view and clears the
 * collected disposables, so callbacks may later find view null.
 */
package com.dy.common.base.presenter;

import com.dy.common.base.view.BaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class RxPresenter<T extends BaseView> implements Presenter<T> {

    public T view;
    public CompositeDisposable disposables;

    /**
     * onAttach
     */
    @Override
    public void attachView(T view) {
        this.view = view;
    }

    /**
     * onDetach
     */
    @Override
    public void detachView() {
        this.view = null;
        clearDisposables();
    }

    /**
     * The CompositeDisposable is created on first add, so disposables stays null until then.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void clearDisposables() {
        if (disposables != null) {
            disposables.clear();
        }
    }
}
