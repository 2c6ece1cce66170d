package com.dy.common.component;

import android.content.Context;

import com.dy.common.component.model.AppProviderModel;
import com.dy.common.component.scope.AppScope;
import com.dy.common.component.scope.ContextLife;
import com.dy.common.db.AdressModelDao;
import com.dy.common.db.DaoSession;
import com.dy.common.db.RegionModelDao;

import dagger.Component;

/**
 * The application's component (built in MyApplication.onCreate): the application context and the
 * database session with its DAOs, for the fragment component that depends on it.
 */
@AppScope
@Component(modules = AppProviderModel.class)
public interface AppComponent {

    @ContextLife
    Context getApplicationContext();

    DaoSession getDaoSession();

    RegionModelDao getRegionModelDao();

    AdressModelDao getAdressModelDao();
}
