/*
 * Fills MineFragment's injected fields from two Dagger providers. create builds the injector from
 * those providers, and injectMembers runs on each fragment instance. The main presenter is fetched
 * straight away, while the login presenter is wrapped so its provider runs only when it is first
 * needed.
 */
package com.welvotia.ui.fragment.Mine;

import com.dy.common.presenter.LoginPresenter;
import com.dy.common.presenter.MainPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MineFragment_MembersInjector implements MembersInjector<MineFragment>
{
	public final Provider<MainPresenter> mainPresenterProvider;
	public final Provider<LoginPresenter> loginPresenterProvider;

	public MineFragment_MembersInjector(
			Provider<MainPresenter> mainPresenterProvider,
			Provider<LoginPresenter> loginPresenterProvider)
	{
		this.mainPresenterProvider = mainPresenterProvider;
		this.loginPresenterProvider = loginPresenterProvider;
	}

	public static MembersInjector<MineFragment> create(
			Provider<MainPresenter> mainPresenterProvider,
			Provider<LoginPresenter> loginPresenterProvider)
	{
		return new MineFragment_MembersInjector(mainPresenterProvider, loginPresenterProvider);
	}

	@Override
	public void injectMembers(MineFragment instance)
	{
		// A null instance is rejected up front rather than failing at the first field write.
		if (instance == null)
		{
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Obtained on every injection, so each fragment gets whatever the provider returns at that
		// moment.
		instance.mainPresenter = mainPresenterProvider.get();
		// DoubleCheck.lazy calls the provider on the first get() and caches the result, so later
		// calls return the same presenter.
		instance.loginPresenterLazy = DoubleCheck.lazy(loginPresenterProvider);
	}
}
