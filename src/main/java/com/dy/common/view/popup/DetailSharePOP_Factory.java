/*
 * Dagger factory for DetailSharePOP. Each get() takes a fresh Context from contextProvider,
 * constructs a new popup with it, and runs membersInjector on that instance before returning it,
 * so no instance is kept here. create() is the static entry that wraps both dependencies in a new
 * factory.
 */
package com.dy.common.view.popup;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DetailSharePOP_Factory implements Factory<DetailSharePOP> {
  public final MembersInjector<DetailSharePOP> membersInjector;

  public final Provider<Context> contextProvider;

  public DetailSharePOP_Factory(MembersInjector<DetailSharePOP> membersInjector,
      Provider<Context> contextProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public DetailSharePOP get() {
    return MembersInjectors.injectMembers(membersInjector, new DetailSharePOP(contextProvider.get()));
  }

  public static Factory<DetailSharePOP> create(MembersInjector<DetailSharePOP> membersInjector,
      Provider<Context> contextProvider) {
    return new DetailSharePOP_Factory(membersInjector, contextProvider);
  }
}
