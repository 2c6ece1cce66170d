/*
 * Hands DetailFragment its share popup as a lazy value. create and the constructor only store the
 * provider. injectMembers wraps that provider with DoubleCheck.lazy, so the popup is built on the
 * first get() and the same instance is returned after that.
 */
package com.welvotia.ui.fragment.home;

import com.dy.common.view.popup.DetailSharePOP;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.Objects;

import javax.inject.Provider;

public final class DetailFragment_MembersInjector implements MembersInjector<DetailFragment> {
  public final Provider<DetailSharePOP> sharePopProvider;

  public DetailFragment_MembersInjector(Provider<DetailSharePOP> sharePopProvider) {
    this.sharePopProvider = sharePopProvider;
  }

  public static MembersInjector<DetailFragment> create(Provider<DetailSharePOP> sharePopProvider) {
    return new DetailFragment_MembersInjector(sharePopProvider);
  }

  @Override
  public void injectMembers(DetailFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each injectMembers call makes a new Lazy, so that caching covers one injection, not every
    // fragment.
    instance.sharePopLazy = DoubleCheck.lazy(sharePopProvider);
  }
}
