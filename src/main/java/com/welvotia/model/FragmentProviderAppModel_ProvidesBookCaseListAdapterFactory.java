/*
 * Dagger factory that delegates to the module's providesBookCaseListAdapter, feeding it a list
 * from the injected provider and rejecting a null result.
 */
package com.welvotia.model;

import com.welvotia.adapter.course.BookCaseListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

import org.json.JSONObject;

public final class FragmentProviderAppModel_ProvidesBookCaseListAdapterFactory implements Factory<BookCaseListAdapter> {
  public final FragmentProviderAppModel module;

  public final Provider<ArrayList<JSONObject>> listProvider;

  public FragmentProviderAppModel_ProvidesBookCaseListAdapterFactory(
      FragmentProviderAppModel module,
      Provider<ArrayList<JSONObject>> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  @Override
  public BookCaseListAdapter get() {
    // listProvider.get() is called once for each get(), so each adapter is built from the list the
    // provider yields at that moment.
    BookCaseListAdapter adapter = module.providesBookCaseListAdapter(listProvider.get());
    // A null from the module throws NullPointerException with this message instead of being
    // returned.
    Preconditions.checkNotNull(adapter, "Cannot return null from a non-@Nullable @Provides method");
    return adapter;
  }

  public static Factory<BookCaseListAdapter> create(FragmentProviderAppModel module,
      Provider<ArrayList<JSONObject>> listProvider) {
    return new FragmentProviderAppModel_ProvidesBookCaseListAdapterFactory(module, listProvider);
  }

  /** Proxies {@link FragmentProviderAppModel#providesBookCaseListAdapter(ArrayList)}. */
  public static BookCaseListAdapter proxyProvidesBookCaseListAdapter(
      FragmentProviderAppModel instance, ArrayList<JSONObject> list) {
    return instance.providesBookCaseListAdapter(list);
  }
}
