/*
 * Dagger factory that asks AppProviderModel for the region DAO each time get() is called.
 */
package com.dy.common.component.model;

import com.dy.common.db.RegionModelDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppProviderModel_ProvideRegionModelDaoFactory
        implements Factory<RegionModelDao> {
    public final AppProviderModel module;

    public AppProviderModel_ProvideRegionModelDaoFactory(AppProviderModel module) {
        this.module = module;
    }

    @Override
    public RegionModelDao get() {
        // Throws NullPointerException with this message if the session yields a null DAO.
        return Preconditions.checkNotNull(
                module.provideRegionModelDao(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RegionModelDao> create(AppProviderModel module) {
        return new AppProviderModel_ProvideRegionModelDaoFactory(module);
    }
}
