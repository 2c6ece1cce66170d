/*
 * Dagger factory that asks AppProviderModel for the address DAO each time get() is called.
 */
package com.dy.common.component.model;

import com.dy.common.db.AdressModelDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppProviderModel_ProvideAdressModelDaoFactory
        implements Factory<AdressModelDao> {
    public final AppProviderModel module;

    public AppProviderModel_ProvideAdressModelDaoFactory(AppProviderModel module) {
        this.module = module;
    }

    @Override
    public AdressModelDao get() {
        // Throws NullPointerException with this message if the module returns null, since the
        // provider method is not marked @Nullable.
        return Preconditions.checkNotNull(
                module.provideAdressModelDao(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AdressModelDao> create(AppProviderModel module) {
        return new AppProviderModel_ProvideAdressModelDaoFactory(module);
    }
}
