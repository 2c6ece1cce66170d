/*
 * Dagger factory for MainPresenter. get() takes the fragment from fragmentProvider and passes it
 * to the module, which builds the presenter and attaches it.
 */
package com.dy.common.component.model;

import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.MainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentProviderModel_ProvidesMainPresenterFactory
    implements Factory<MainPresenter> {
  public final FragmentProviderModel module;
  public final Provider<MVPBaseFragment> fragmentProvider;

  public FragmentProviderModel_ProvidesMainPresenterFactory(
      FragmentProviderModel module, Provider<MVPBaseFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public MainPresenter get() {
    // Each call builds a new presenter through the module, and this factory keeps no instance
    // itself. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMainPresenter(fragmentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module and the provider, so no presenter exists until get() runs.
   */
  public static Factory<MainPresenter> create(
      FragmentProviderModel module, Provider<MVPBaseFragment> fragmentProvider) {
    return new FragmentProviderModel_ProvidesMainPresenterFactory(module, fragmentProvider);
  }
}
