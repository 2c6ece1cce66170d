/*
 * Dagger factory for LoginPresenter. get() takes the fragment from fragmentProvider and passes it
 * to the module, which builds the presenter and attaches it.
 */
package com.dy.common.component.model;

import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentProviderModel_ProvidesLoginPresenterFactory
    implements Factory<LoginPresenter> {
  public final FragmentProviderModel module;
  public final Provider<MVPBaseFragment> fragmentProvider;

  public FragmentProviderModel_ProvidesLoginPresenterFactory(
      FragmentProviderModel module, Provider<MVPBaseFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LoginPresenter get() {
    // Each call builds a new presenter through the module, and this factory keeps no instance of
    // its own. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideLoginPresenter(fragmentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that wraps the module and the fragment provider without creating a
   * presenter yet.
   */
  public static Factory<LoginPresenter> create(
      FragmentProviderModel module, Provider<MVPBaseFragment> fragmentProvider) {
    return new FragmentProviderModel_ProvidesLoginPresenterFactory(module, fragmentProvider);
  }
}
