/*
 * Dagger factory for VideoListAdapter. On each get it resolves the JSONObject list from
 * listProvider, hands it to providesVideoListAdapter and rejects a null adapter. The static proxy
 * takes an already resolved list and returns whatever the module gives back, null included.
 */
package com.welvotia.model;

import com.welvotia.adapter.course.VideoListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

import org.json.JSONObject;

public final class FragmentProviderAppModel_ProvidesVideoListAdapterFactory implements Factory<VideoListAdapter> {
  private final FragmentProviderAppModel module;

  private final Provider<ArrayList<JSONObject>> listProvider;

  public FragmentProviderAppModel_ProvidesVideoListAdapterFactory(FragmentProviderAppModel module,
      Provider<ArrayList<JSONObject>> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  @Override
  public VideoListAdapter get() {
    // Java evaluates the argument first, so listProvider is queried before the module method runs,
    // and a failure there happens before any adapter is built.
    return Preconditions.checkNotNull(module.providesVideoListAdapter(listProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoListAdapter> create(FragmentProviderAppModel module,
      Provider<ArrayList<JSONObject>> listProvider) {
    return new FragmentProviderAppModel_ProvidesVideoListAdapterFactory(module, listProvider);
  }

  public static VideoListAdapter proxyProvidesVideoListAdapter(FragmentProviderAppModel instance,
      ArrayList<JSONObject> list) {
    return instance.providesVideoListAdapter(list);
  }
}
