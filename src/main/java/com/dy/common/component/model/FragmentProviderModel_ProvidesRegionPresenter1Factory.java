/*
 * Builds a RegionPresenter by handing a fragment and a RegionModelDao to the module's
 * providesRegionPresenter1 method. The two dependency providers are stored at construction. Each
 * get call then resolves both of them and passes them to the module. A null presenter is rejected
 * with a NullPointerException.
 */
package com.dy.common.component.model;

import com.dy.common.db.RegionModelDao;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.RegionPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentProviderModel_ProvidesRegionPresenter1Factory
        implements Factory<RegionPresenter> {
    public final FragmentProviderModel module;
    /**
     * Queried on every get call, so the fragment passed depends on what this provider yields at
     * that moment.
     */
    public final Provider<MVPBaseFragment> mvpFragmentProvider;
    public final Provider<RegionModelDao> regionModelDaoProvider;

    public FragmentProviderModel_ProvidesRegionPresenter1Factory(
            FragmentProviderModel module,
            Provider<MVPBaseFragment> mvpFragmentProvider,
            Provider<RegionModelDao> regionModelDaoProvider) {
        this.module = module;
        this.mvpFragmentProvider = mvpFragmentProvider;
        this.regionModelDaoProvider = regionModelDaoProvider;
    }

    @Override
    public RegionPresenter get() {
        // The fragment provider is resolved before the DAO provider, and the results are passed to
        // the module in that argument order.
        return Preconditions.checkNotNull(
                module.providesRegionPresenter1(mvpFragmentProvider.get(), regionModelDaoProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor; it takes the same three arguments in the same order.
     */
    public static Factory<RegionPresenter> create(
            FragmentProviderModel module,
            Provider<MVPBaseFragment> mvpFragmentProvider,
            Provider<RegionModelDao> regionModelDaoProvider) {
        return new FragmentProviderModel_ProvidesRegionPresenter1Factory(
                module, mvpFragmentProvider, regionModelDaoProvider);
    }
}
