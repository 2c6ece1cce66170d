/*
 * Dagger factory for OrderPresenter. get() gets the fragment from fragmentProvider and has the
 * module build and attach a presenter.
 */
package com.dy.common.component.model;

import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.OrderPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentProviderModel_ProvidesOrderPresenterFactory
        implements Factory<OrderPresenter> {
    /**
     * Neither field is set by a constructor, so both must be assigned before get() is called.
     */
    public FragmentProviderModel module;

    public Provider<MVPBaseFragment> fragmentProvider;

    @Override
    public OrderPresenter get() {
        return Preconditions.checkNotNull(module.provideOrderPresenter(fragmentProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
