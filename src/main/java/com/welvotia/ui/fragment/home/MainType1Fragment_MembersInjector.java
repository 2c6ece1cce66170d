/*
 * Fills five fields of MainType1Fragment from Dagger providers. The constructor or create keeps
 * the providers, and injectMembers reads them on every call, so repeated injection may produce
 * fresh objects depending on each provider's scope. loginPresenter is the only field that gets a
 * lazy wrapper; the other four are resolved at once.
 */
package com.welvotia.ui.fragment.home;

import com.dy.common.model.main.MainMultiItemModel;
import com.dy.common.presenter.LoginPresenter;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.presenter.RegionPresenter;
import com.welvotia.adapter.home.MainMultiAdapter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.List;

import javax.inject.Provider;

public final class MainType1Fragment_MembersInjector implements MembersInjector<MainType1Fragment> {
  public final Provider<MainPresenter> mainPresenterProvider;

  public final Provider<LoginPresenter> loginPresenterProvider;

  public final Provider<List<MainMultiItemModel>> itemsProvider;

  public final Provider<MainMultiAdapter> adapterProvider;

  public final Provider<RegionPresenter> regionPresenterProvider;

  public MainType1Fragment_MembersInjector(Provider<MainPresenter> mainPresenterProvider,
      Provider<LoginPresenter> loginPresenterProvider,
      Provider<List<MainMultiItemModel>> itemsProvider,
      Provider<MainMultiAdapter> adapterProvider,
      Provider<RegionPresenter> regionPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
    this.loginPresenterProvider = loginPresenterProvider;
    this.itemsProvider = itemsProvider;
    this.adapterProvider = adapterProvider;
    this.regionPresenterProvider = regionPresenterProvider;
  }

  public static MembersInjector<MainType1Fragment> create(
      Provider<MainPresenter> mainPresenterProvider,
      Provider<LoginPresenter> loginPresenterProvider,
      Provider<List<MainMultiItemModel>> itemsProvider,
      Provider<MainMultiAdapter> adapterProvider,
      Provider<RegionPresenter> regionPresenterProvider) {
    return new MainType1Fragment_MembersInjector(mainPresenterProvider, loginPresenterProvider, itemsProvider, adapterProvider, regionPresenterProvider);
  }

  @Override
  public void injectMembers(MainType1Fragment instance) {
    // A null instance is rejected before any provider runs, so no object is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() here runs immediately, in the order of these assignments.
    instance.presenter = mainPresenterProvider.get();
    // DoubleCheck.lazy postpones loginPresenterProvider until the first get() on the Lazy, then
    // returns that same instance on every later call.
    instance.loginPresenter = DoubleCheck.lazy(loginPresenterProvider);
    instance.dataList = itemsProvider.get();
    instance.adapter = adapterProvider.get();
    instance.regionPresenter = regionPresenterProvider.get();
  }
}
