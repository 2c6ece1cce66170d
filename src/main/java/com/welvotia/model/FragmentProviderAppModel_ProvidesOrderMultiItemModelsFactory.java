/*
 * Dagger factory for the empty OrderMultiItemModel list, needing nothing but the module. get calls
 * providesOrderMultiItemModels and throws with the given message on a null result. create builds a
 * factory from a module, and the static proxy calls the module method without that check.
 */
package com.welvotia.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class FragmentProviderAppModel_ProvidesOrderMultiItemModelsFactory implements Factory<ArrayList<OrderMultiItemModel>> {
  private final FragmentProviderAppModel module;

  public FragmentProviderAppModel_ProvidesOrderMultiItemModelsFactory(FragmentProviderAppModel module) {
    this.module = module;
  }

  @Override
  public ArrayList<OrderMultiItemModel> get() {
    return Preconditions.checkNotNull(module.providesOrderMultiItemModels(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ArrayList<OrderMultiItemModel>> create(FragmentProviderAppModel module) {
    return new FragmentProviderAppModel_ProvidesOrderMultiItemModelsFactory(module);
  }

  public static ArrayList<OrderMultiItemModel> proxyProvidesOrderMultiItemModels(
      FragmentProviderAppModel instance) {
    return instance.providesOrderMultiItemModels();
  }
}
