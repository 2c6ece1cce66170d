/*
 * Builds AppComponent from one required AppProviderModel. Builder collects the module, build()
 * checks that it was set, and the constructor's initialize turns each module method into a
 * Provider. Each getter calls get() on its provider. Only the application context provider is
 * wrapped in DoubleCheck, so that object is created once and cached. The DaoSession and DAO
 * providers are plain factories, so whether those objects are shared depends on the module's own
 * methods.
 */
package com.dy.common.component;

import android.content.Context;

import com.dy.common.component.model.AppProviderModel;
import com.dy.common.component.model.AppProviderModel_ProvideAdressModelDaoFactory;
import com.dy.common.component.model.AppProviderModel_ProvideApplicationContextFactory;
import com.dy.common.component.model.AppProviderModel_ProvideDaoSessionFactory;
import com.dy.common.component.model.AppProviderModel_ProvideRegionModelDaoFactory;
import com.dy.common.db.AdressModelDao;
import com.dy.common.db.DaoSession;
import com.dy.common.db.RegionModelDao;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideApplicationContextProvider;

  private Provider<DaoSession> provideDaoSessionProvider;

  private Provider<RegionModelDao> provideRegionModelDaoProvider;

  private Provider<AdressModelDao> provideAdressModelDaoProvider;

  private DaggerAppComponent(Builder builder) {
    // The assert runs only when assertions are enabled; build() always passes its own non-null
    // builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck makes the context lazily created once per component, with thread-safe
    // initialisation.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            AppProviderModel_ProvideApplicationContextFactory.create(builder.appProviderModel));

    // Unscoped: every getDaoSession() call runs the module's provide method again.
    this.provideDaoSessionProvider =
        AppProviderModel_ProvideDaoSessionFactory.create(builder.appProviderModel);

    this.provideRegionModelDaoProvider =
        AppProviderModel_ProvideRegionModelDaoFactory.create(builder.appProviderModel);

    this.provideAdressModelDaoProvider =
        AppProviderModel_ProvideAdressModelDaoFactory.create(builder.appProviderModel);
  }

  @Override
  public Context getApplicationContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public DaoSession getDaoSession() {
    return provideDaoSessionProvider.get();
  }

  @Override
  public RegionModelDao getRegionModelDao() {
    return provideRegionModelDaoProvider.get();
  }

  @Override
  public AdressModelDao getAdressModelDao() {
    return provideAdressModelDaoProvider.get();
  }

  public static final class Builder {
    private AppProviderModel appProviderModel;

    private Builder() {}

    /**
     * appProviderModel(...) must be called before build(); otherwise build() throws
     * IllegalStateException naming the module class.
     */
    public AppComponent build() {
      if (appProviderModel == null) {
        throw new IllegalStateException(AppProviderModel.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appProviderModel(AppProviderModel appProviderModel) {
      // A null module is rejected here with NullPointerException, before build().
      this.appProviderModel = Preconditions.checkNotNull(appProviderModel);
      return this;
    }
  }
}
