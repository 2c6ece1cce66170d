/*
 * Dagger factory that returns the module's single DaoSession on each get() call.
 */
package com.dy.common.component.model;

import com.dy.common.db.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppProviderModel_ProvideDaoSessionFactory
    implements Factory<DaoSession> {
  public final AppProviderModel module;

  public AppProviderModel_ProvideDaoSessionFactory(AppProviderModel module) {
    this.module = module;
  }

  @Override
  public DaoSession get() {
    // Throws NullPointerException if the module was built with a null session.
    return Preconditions.checkNotNull(
        module.provideDaoSession(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaoSession> create(AppProviderModel module) {
    return new AppProviderModel_ProvideDaoSessionFactory(module);
  }
}
