/*
 * A Dagger factory that builds a new MainMultiAdapter on every get(). It pulls the host fragment
 * and the section list from their providers, calls the constructor, then runs the members injector
 * on the result. create() is the static entry point that takes the same three dependencies.
 */
package com.welvotia.adapter.home;

import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.model.main.MainMultiItemModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.List;

import javax.inject.Provider;

public final class MainMultiAdapter_Factory implements Factory<MainMultiAdapter> {
    public final MembersInjector<MainMultiAdapter> membersInjector;
    public final Provider<MVPBaseFragment> fragmentProvider;
    public final Provider<List<MainMultiItemModel>> listProvider;

    public MainMultiAdapter_Factory(MembersInjector<MainMultiAdapter> membersInjector, Provider<MVPBaseFragment> fragmentProvider, Provider<List<MainMultiItemModel>> listProvider) {

        this.membersInjector = membersInjector;
        this.fragmentProvider = fragmentProvider;
        this.listProvider = listProvider;
    }

    public static Factory<MainMultiAdapter> create(MembersInjector<MainMultiAdapter> membersInjector, Provider<MVPBaseFragment> fragmentProvider, Provider<List<MainMultiItemModel>> listProvider) {
        return new MainMultiAdapter_Factory(membersInjector, fragmentProvider, listProvider);
    }

    @Override
    public MainMultiAdapter get() {
        MainMultiAdapter adapter = new MainMultiAdapter(fragmentProvider.get(), listProvider.get());
        // Member injection runs only after the constructor returns, so injected members are still
        // unset inside the constructor.
        MembersInjectors.injectMembers(membersInjector, adapter);
        return adapter;
    }

}
