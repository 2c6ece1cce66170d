/*
 * Dagger members injector that fills three fields of OrderStatuListFragment: its order list, its
 * OrderAdapter and a LoginPresenter. Every injectMembers call asks each provider for a value, so
 * whether the fragment gets fresh or shared objects depends on how the providers are scoped.
 */
package com.welvotia.ui.fragment.Mine.order;

import com.dy.common.presenter.LoginPresenter;
import com.welvotia.adapter.order.OrderAdapter;
import com.welvotia.model.home.OrderInfoBean;

import dagger.MembersInjector;

import java.util.ArrayList;

import javax.inject.Provider;

public final class OrderStatuListFragment_MembersInjector implements MembersInjector<OrderStatuListFragment> {
  public final Provider<ArrayList<OrderInfoBean>> listProvider;

  public final Provider<OrderAdapter> adapterProvider;

  public final Provider<LoginPresenter> presenterProvider;

  public OrderStatuListFragment_MembersInjector(
      Provider<ArrayList<OrderInfoBean>> listProvider,
      Provider<OrderAdapter> adapterProvider,
      Provider<LoginPresenter> presenterProvider) {
    this.listProvider = listProvider;
    this.adapterProvider = adapterProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor from the three providers.
   */
  public static MembersInjector<OrderStatuListFragment> create(
      Provider<ArrayList<OrderInfoBean>> listProvider,
      Provider<OrderAdapter> adapterProvider,
      Provider<LoginPresenter> presenterProvider) {
    return new OrderStatuListFragment_MembersInjector(listProvider, adapterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(OrderStatuListFragment instance) {
    // The null check comes before any provider is asked, so a null target triggers no
    // provisioning.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.orders = listProvider.get();
    instance.adapter = adapterProvider.get();
    instance.loginPresenter = presenterProvider.get();
  }
}
