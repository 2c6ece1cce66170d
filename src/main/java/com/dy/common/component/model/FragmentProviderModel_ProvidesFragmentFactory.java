/*
 * Dagger factory that returns the MVPBaseFragment held by FragmentProviderModel on each get()
 * call.
 */
package com.dy.common.component.model;

import com.dy.common.fragment.MVPBaseFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentProviderModel_ProvidesFragmentFactory
    implements Factory<MVPBaseFragment> {
  public final FragmentProviderModel module;

  public FragmentProviderModel_ProvidesFragmentFactory(FragmentProviderModel module) {
    this.module = module;
  }

  @Override
  public MVPBaseFragment get() {
    // Throws NullPointerException if the module was constructed with a null fragment.
    return Preconditions.checkNotNull(
        module.provideFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MVPBaseFragment> create(FragmentProviderModel module) {
    return new FragmentProviderModel_ProvidesFragmentFactory(module);
  }
}
