/*
 * Builds OrderAdapter instances for Dagger: each get() constructs one from a freshly provided item
 * list, then runs member injection on it before handing it out.
 */
package com.welvotia.adapter.order;

import com.welvotia.model.home.OrderInfoBean;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.ArrayList;

import javax.inject.Provider;

public final class OrderAdapter_Factory implements Factory<OrderAdapter> {
  public final MembersInjector<OrderAdapter> membersInjector;

  public final Provider<ArrayList<OrderInfoBean>> itemsProvider;

  public OrderAdapter_Factory(
      MembersInjector<OrderAdapter> membersInjector,
      Provider<ArrayList<OrderInfoBean>> itemsProvider) {
    this.membersInjector = membersInjector;
    this.itemsProvider = itemsProvider;
  }

  @Override
  public OrderAdapter get() {
    OrderAdapter adapter = new OrderAdapter(itemsProvider.get());
    // Injection runs after construction, so injected fields are not yet set inside the
    // constructor.
    MembersInjectors.injectMembers(membersInjector, adapter);
    return adapter;
  }

  /**
   * Static entry point that wraps the two dependencies; no adapter is built until get() is called.
   */
  public static Factory<OrderAdapter> create(
      MembersInjector<OrderAdapter> membersInjector,
      Provider<ArrayList<OrderInfoBean>> itemsProvider) {
    return new OrderAdapter_Factory(membersInjector, itemsProvider);
  }
}
