/*
 * Dagger factory that builds a MusicClosePopup from a Context provider and then runs member
 * injection on it. Each get call creates a new popup.
 */
package com.welvotia.ui.video.popup;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MusicClosePopup_Factory implements Factory<MusicClosePopup> {
  public final MembersInjector<MusicClosePopup> membersInjector;

  public final Provider<Context> contextProvider;

  public MusicClosePopup_Factory(MembersInjector<MusicClosePopup> membersInjector,
      Provider<Context> contextProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public MusicClosePopup get() {
    // The constructor runs before member injection, so nothing it does can depend on injected
    // members.
    MusicClosePopup popup = new MusicClosePopup(contextProvider.get());
    MembersInjectors.injectMembers(membersInjector, popup);
    return popup;
  }

  /**
   * Static entry point that wraps the two dependencies in a new factory.
   */
  public static Factory<MusicClosePopup> create(
      MembersInjector<MusicClosePopup> membersInjector, Provider<Context> contextProvider) {
    return new MusicClosePopup_Factory(membersInjector, contextProvider);
  }
}
