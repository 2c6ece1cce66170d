/*
 * Fills BookCaseFragment's injected fields from the four providers given to the constructor or to
 * create. injectMembers rejects a null fragment. It then sets the presenter and the JSON list from
 * one get() call each, and sets the two adapter fields through DoubleCheck.a, passing the provider
 * itself.
 */
package com.welvotia.ui.fragment.course;

import com.dy.common.presenter.MainPresenter;
import com.welvotia.adapter.course.BookCaseListAdapter;
import com.welvotia.adapter.course.VideoListAdapter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.ArrayList;

import javax.inject.Provider;

import org.json.JSONObject;

public final class BookCaseFragment_MembersInjector
    implements MembersInjector<BookCaseFragment> {
  public final Provider<MainPresenter> mainPresenterProvider;

  public final Provider<BookCaseListAdapter> bookCaseListAdapterProvider;

  public final Provider<VideoListAdapter> videoListAdapterProvider;

  public final Provider<ArrayList<JSONObject>> jsonListProvider;

  public BookCaseFragment_MembersInjector(
      Provider<MainPresenter> mainPresenterProvider,
      Provider<BookCaseListAdapter> bookCaseListAdapterProvider,
      Provider<VideoListAdapter> videoListAdapterProvider,
      Provider<ArrayList<JSONObject>> jsonListProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
    this.bookCaseListAdapterProvider = bookCaseListAdapterProvider;
    this.videoListAdapterProvider = videoListAdapterProvider;
    this.jsonListProvider = jsonListProvider;
  }

  public static MembersInjector<BookCaseFragment> create(
      Provider<MainPresenter> mainPresenterProvider,
      Provider<BookCaseListAdapter> bookCaseListAdapterProvider,
      Provider<VideoListAdapter> videoListAdapterProvider,
      Provider<ArrayList<JSONObject>> jsonListProvider) {
    // create only forwards to the constructor, so each call yields a new injector holding the same
    // provider references.
    return new BookCaseFragment_MembersInjector(
        mainPresenterProvider,
        bookCaseListAdapterProvider,
        videoListAdapterProvider,
        jsonListProvider);
  }

  @Override
  public void injectMembers(BookCaseFragment instance) {
    // Fails early with a clear message instead of a NullPointerException at the first field write
    // below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = mainPresenterProvider.get();
    // Both adapter fields receive DoubleCheck.a's result for their provider, not an adapter taken
    // with get() here as the presenter is.
    instance.bookCaseListAdapterLazy = DoubleCheck.a(bookCaseListAdapterProvider);
    instance.videoAdapterLazy = DoubleCheck.a(videoListAdapterProvider);
    // get() is called again for every injected fragment, so whether two fragments share one list
    // depends on how the provider is bound.
    instance.jsonObjects = jsonListProvider.get();
  }
}
