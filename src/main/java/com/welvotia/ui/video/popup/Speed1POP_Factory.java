/*
 * Dagger factory that constructs a Speed1POP from contextProvider's Context and returns it after
 * member injection through speed1POPMembersInjector; both fields must be set before get.
 */
package com.welvotia.ui.video.popup;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class Speed1POP_Factory implements Factory<Speed1POP> {
  public Provider<Context> contextProvider;

  public MembersInjector<Speed1POP> speed1POPMembersInjector;

  @Override
  public Speed1POP get() {
    return MembersInjectors.injectMembers(
        speed1POPMembersInjector, new Speed1POP(contextProvider.get()));
  }
}
