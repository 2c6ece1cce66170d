/*
 * Dagger factory that returns UserSPUtils from BaseModel. The module field has to be assigned
 * before get() is called.
 */
package com.dy.common.component.model;

import com.dy.common.util.UserSPUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseModel_ProvideUserSPUtilsFactory
    implements Factory<UserSPUtils> {
  public BaseModel module;

  @Override
  public UserSPUtils get() {
    return Preconditions.checkNotNull(
        module.provideUserSPUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
