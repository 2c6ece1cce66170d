/*
 * Dagger factory for ListenBookListAdapter. get first pulls the list from listProvider, so a
 * scoped provider yields the shared list. It then passes that list to
 * providesListenBookListAdapter and throws if the adapter comes back null. The static proxy takes
 * the list as an argument and skips both the provider and the null check.
 */
package com.welvotia.model;

import com.welvotia.adapter.course.ListenBookListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

import org.json.JSONObject;

public final class FragmentProviderAppModel_ProvidesListenBookListAdapterFactory implements Factory<ListenBookListAdapter> {
  private final FragmentProviderAppModel module;

  /**
   * The list is resolved on each get call, not when the factory is constructed.
   */
  private final Provider<ArrayList<JSONObject>> listProvider;

  public FragmentProviderAppModel_ProvidesListenBookListAdapterFactory(FragmentProviderAppModel module,
      Provider<ArrayList<JSONObject>> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  @Override
  public ListenBookListAdapter get() {
    return Preconditions.checkNotNull(module.providesListenBookListAdapter(listProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ListenBookListAdapter> create(FragmentProviderAppModel module,
      Provider<ArrayList<JSONObject>> listProvider) {
    return new FragmentProviderAppModel_ProvidesListenBookListAdapterFactory(module, listProvider);
  }

  public static ListenBookListAdapter proxyProvidesListenBookListAdapter(
      FragmentProviderAppModel instance, ArrayList<JSONObject> list) {
    return instance.providesListenBookListAdapter(list);
  }
}
