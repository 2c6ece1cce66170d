/*
 * Dagger factory that returns the fragment's Context from FragmentProviderModel each time get() is
 * called.
 */
package com.dy.common.component.model;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentProviderModel_ProvidesContextFactory
        implements Factory<Context> {
    public final FragmentProviderModel module;

    public FragmentProviderModel_ProvidesContextFactory(FragmentProviderModel module) {
        this.module = module;
    }

    @Override
    public Context get() {
        // Throws NullPointerException if the fragment has no context yet, for example before it is
        // attached.
        return Preconditions.checkNotNull(
                module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(FragmentProviderModel module) {
        return new FragmentProviderModel_ProvidesContextFactory(module);
    }
}
