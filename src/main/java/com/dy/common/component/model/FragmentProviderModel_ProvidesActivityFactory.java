/*
 * Dagger factory that returns the fragment's BaseActivity from FragmentProviderModel. The module
 * field must be assigned before get(), which rejects a null activity.
 */
package com.dy.common.component.model;

import com.dy.common.base.activity.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentProviderModel_ProvidesActivityFactory
        implements Factory<BaseActivity> {
    public FragmentProviderModel module;

    @Override
    public BaseActivity get() {
        return Preconditions.checkNotNull(
                module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
