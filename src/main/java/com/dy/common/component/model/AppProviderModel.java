/*
 * Dagger module that serves app-wide objects from one Application and one DaoSession, both given
 * at construction. The DAO providers fetch their DAO from that session on each call. The Context
 * provider returns the Application itself.
 */
package com.dy.common.component.model;

import android.app.Application;
import android.content.Context;

import com.dy.common.component.scope.AppScope;
import com.dy.common.component.scope.ContextLife;
import com.dy.common.db.AdressModelDao;
import com.dy.common.db.DaoSession;
import com.dy.common.db.RegionModelDao;

import dagger.Provides;

@AppScope
@dagger.Module
public class AppProviderModel {
    public Application application;
    public DaoSession daoSession;

    public AppProviderModel(Application application, DaoSession daoSession) {
        this.application = application;
        this.daoSession = daoSession;
    }

    @Provides
    public AdressModelDao provideAdressModelDao() {
        return daoSession.getAdressModelDao();
    }

    @Provides
    public DaoSession provideDaoSession() {
        return daoSession;
    }

    @Provides
    public RegionModelDao provideRegionModelDao() {
        return daoSession.getRegionModelDao();
    }

    /**
     * 提供Application的Context
     */
    @Provides
    @AppScope
    @ContextLife
    @SuppressWarnings("unused")
    public Context provideApplicationContext() {
        // The Application is returned as the Context, so this Context lives as long as the app
        // rather than as long as a screen.
        return application;
    }
}
