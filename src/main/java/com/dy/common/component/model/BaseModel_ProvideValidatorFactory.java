/*
 * Dagger factory that returns a new Validator from BaseModel on every get() call. The module field
 * must be assigned first.
 */
package com.dy.common.component.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.blankapp.validation.Validator;

public final class BaseModel_ProvideValidatorFactory
    implements Factory<Validator> {
  public BaseModel module;

  @Override
  public Validator get() {
    return Preconditions.checkNotNull(
        module.provideValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
