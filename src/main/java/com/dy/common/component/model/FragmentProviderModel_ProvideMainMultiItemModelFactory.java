/*
 * Wraps the module's provideMainMultiItemModel call in Dagger's Factory interface. Every get call
 * asks the module again, and a null result becomes a NullPointerException with the message shown.
 */
package com.dy.common.component.model;

import com.dy.common.model.main.MainMultiItemModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class FragmentProviderModel_ProvideMainMultiItemModelFactory
        implements Factory<List<MainMultiItemModel>> {
    public final FragmentProviderModel module;

    public FragmentProviderModel_ProvideMainMultiItemModelFactory(FragmentProviderModel module) {
        this.module = module;
    }

    @Override
    public List<MainMultiItemModel> get() {
        // No caching happens here, so repeated get calls may yield different list instances,
        // depending on what the module returns.
        return Preconditions.checkNotNull(module.provideMainMultiItemModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<List<MainMultiItemModel>> create(FragmentProviderModel module) {
        return new FragmentProviderModel_ProvideMainMultiItemModelFactory(module);
    }
}
