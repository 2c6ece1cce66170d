/*
 * Dagger factory that supplies a UserInfo. get() takes a Context and a UserSPUtils from its
 * providers and passes them to BaseModel.provideUserInfo.
 */
package com.dy.common.component.model;

import android.content.Context;

import com.dy.common.model.user.UserInfo;
import com.dy.common.util.UserSPUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseModel_ProvideFragmentContextFactory implements Factory<UserInfo> {
    /**
     * These fields are not set by any constructor, so they must be assigned before get(), or get()
     * throws NullPointerException.
     */
    public BaseModel module;

    public Provider<Context> contextProvider;

    public Provider<UserSPUtils> userSPUtilsProvider;

    @Override
    public UserInfo get() {
        return Preconditions.checkNotNull(module.provideUserInfo(contextProvider.get(), userSPUtilsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
