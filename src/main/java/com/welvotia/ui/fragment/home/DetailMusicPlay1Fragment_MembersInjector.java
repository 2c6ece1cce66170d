/*
 * Dagger members injector that fills a DetailMusicPlay1Fragment's injected fields from four
 * providers. The constructor and create only store the providers; the work happens when
 * injectMembers is called with a fragment.
 */
package com.welvotia.ui.fragment.home;

import com.dy.common.presenter.MainPresenter;
import com.welvotia.ui.video.popup.MusicClosePopup;
import com.welvotia.ui.video.popup.MusicPlayerListPOP;
import com.welvotia.ui.video.popup.Speed1POP;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DetailMusicPlay1Fragment_MembersInjector implements MembersInjector<DetailMusicPlay1Fragment> {
    public final Provider<Speed1POP> speed1Provider;
    public final Provider<MusicClosePopup> musicCloseProvider;
    public final Provider<MusicPlayerListPOP> musicPlayerListProvider;
    public final Provider<MainPresenter> mainPresenterProvider;

    public DetailMusicPlay1Fragment_MembersInjector(Provider<Speed1POP> speed1Provider,
                                             Provider<MusicClosePopup> musicCloseProvider,
                                             Provider<MusicPlayerListPOP> musicPlayerListProvider,
                                             Provider<MainPresenter> mainPresenterProvider) {
        this.speed1Provider = speed1Provider;
        this.musicCloseProvider = musicCloseProvider;
        this.musicPlayerListProvider = musicPlayerListProvider;
        this.mainPresenterProvider = mainPresenterProvider;
    }

    /**
     * Static factory equivalent to the constructor. The argument order must match the
     * constructor's, because all three popup providers are easy to swap by mistake.
     */
    public static MembersInjector<DetailMusicPlay1Fragment> create(Provider<Speed1POP> speed1Provider,
                                                     Provider<MusicClosePopup> musicCloseProvider,
                                                     Provider<MusicPlayerListPOP> musicPlayerListProvider,
                                                     Provider<MainPresenter> mainPresenterProvider) {
        return new DetailMusicPlay1Fragment_MembersInjector(
                speed1Provider, musicCloseProvider, musicPlayerListProvider, mainPresenterProvider);
    }

    @Override
    public void injectMembers(DetailMusicPlay1Fragment instance) {
        // A null fragment fails fast with NullPointerException before any field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The three popups are wrapped in DoubleCheck.lazy, so none is built until the fragment
        // first calls get, and that instance is then reused. Each injectMembers call creates fresh
        // Lazy wrappers, so a re-injected fragment starts with new ones.
        instance.speedPopLazy = DoubleCheck.lazy(speed1Provider);
        instance.closePopLazy = DoubleCheck.lazy(musicCloseProvider);
        instance.musicPlayerListLazy = DoubleCheck.lazy(musicPlayerListProvider);
        // Unlike the popups, the presenter is fetched eagerly during injection.
        instance.presenter = mainPresenterProvider.get();
    }
}
