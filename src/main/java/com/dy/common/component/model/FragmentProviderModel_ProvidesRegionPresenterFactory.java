/*
 * Produces a RegionPresenter from the module's single-argument providesRegionPresenter method. The
 * fragment comes from mvpFragmentProvider.
 */
package com.dy.common.component.model;

import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.RegionPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentProviderModel_ProvidesRegionPresenterFactory
        implements Factory<RegionPresenter> {
    public FragmentProviderModel model;

    public Provider<MVPBaseFragment> mvpFragmentProvider;

    /**
     * Both public fields must be assigned before this is called; otherwise dereferencing them
     * throws NullPointerException.
     */
    @Override
    public RegionPresenter get() {
        return Preconditions.checkNotNull(
                model.providesRegionPresenter(mvpFragmentProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
