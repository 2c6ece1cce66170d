/*
 * Dagger factory that builds a MusicPlayerListPOP from the Context in contextProvider, then passes
 * it through musicPlayerListPOPMembersInjector before returning it; both public fields must be set
 * before get is called, or get throws a NullPointerException.
 */
package com.welvotia.ui.video.popup;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MusicPlayerListPOP_Factory implements Factory<MusicPlayerListPOP> {
  public Provider<Context> contextProvider;

  public MembersInjector<MusicPlayerListPOP> musicPlayerListPOPMembersInjector;

  @Override
  public MusicPlayerListPOP get() {
    return MembersInjectors.injectMembers(
        musicPlayerListPOPMembersInjector, new MusicPlayerListPOP(contextProvider.get()));
  }
}
