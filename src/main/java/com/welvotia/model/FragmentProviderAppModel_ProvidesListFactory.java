/*
 * Dagger factory for the empty JSONObject list, delegating to
 * FragmentProviderAppModel.providesList. get rejects a null result with the stated message. create
 * wraps a module in a new factory. The static proxy calls the module directly and skips the null
 * check.
 */
package com.welvotia.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import org.json.JSONObject;

public final class FragmentProviderAppModel_ProvidesListFactory implements Factory<ArrayList<JSONObject>> {
  private final FragmentProviderAppModel module;

  public FragmentProviderAppModel_ProvidesListFactory(FragmentProviderAppModel module) {
    this.module = module;
  }

  @Override
  public ArrayList<JSONObject> get() {
    return Preconditions.checkNotNull(module.providesList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ArrayList<JSONObject>> create(FragmentProviderAppModel module) {
    return new FragmentProviderAppModel_ProvidesListFactory(module);
  }

  public static ArrayList<JSONObject> proxyProvidesList(FragmentProviderAppModel instance) {
    return instance.providesList();
  }
}
