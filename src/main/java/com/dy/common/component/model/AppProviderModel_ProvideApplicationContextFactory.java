/*
 * Dagger factory that returns the Application context from AppProviderModel on each get() call.
 */
package com.dy.common.component.model;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppProviderModel_ProvideApplicationContextFactory
    implements Factory<Context> {
  public final AppProviderModel module;

  public AppProviderModel_ProvideApplicationContextFactory(AppProviderModel module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // A null from the module fails here with NullPointerException instead of being handed to
    // callers.
    return Preconditions.checkNotNull(
        module.provideApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppProviderModel module) {
    return new AppProviderModel_ProvideApplicationContextFactory(module);
  }
}
