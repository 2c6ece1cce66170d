/*
 * Supplies an OpenVIPListAdapter1 to a Dagger graph. On each get it pulls a JSON object list and a
 * fragment from their providers and hands both to the module's provides method. A null result
 * fails fast. The static create builds the factory, and the static proxy calls the module method
 * directly without any providers.
 */
package com.welvotia.model;

import com.dy.common.fragment.MVPBaseFragment;
import com.welvotia.adapter.home.OpenVIPListAdapter1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

import org.json.JSONObject;

public final class FragmentProviderAppModel_ProvidesOpenVIPListAdapter1Factory implements Factory<OpenVIPListAdapter1> {
    public final FragmentProviderAppModel module;

    public final Provider<ArrayList<JSONObject>> listProvider;

    public final Provider<MVPBaseFragment> fragmentProvider;

    public FragmentProviderAppModel_ProvidesOpenVIPListAdapter1Factory(FragmentProviderAppModel module,
                                                                       Provider<ArrayList<JSONObject>> listProvider, Provider<MVPBaseFragment> fragmentProvider) {
        this.module = module;
        this.listProvider = listProvider;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public OpenVIPListAdapter1 get() {
        // Both providers are queried afresh on every get call, list first, so sharing of the list
        // or fragment depends on how those providers are scoped.
        OpenVIPListAdapter1 provided = module.providesOpenVIPListAdapter1(listProvider.get(), fragmentProvider.get());
        // Throws NullPointerException with this message if the module returned null.
        return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OpenVIPListAdapter1> create(FragmentProviderAppModel module,
                                                      Provider<ArrayList<JSONObject>> listProvider, Provider<MVPBaseFragment> fragmentProvider) {
        return new FragmentProviderAppModel_ProvidesOpenVIPListAdapter1Factory(module, listProvider, fragmentProvider);
    }

    /**
     * Skips the providers and the null check; the caller passes list and fragment itself.
     */
    public static OpenVIPListAdapter1 proxyProvidesOpenVIPListAdapter1(FragmentProviderAppModel instance,
                                                                       ArrayList<JSONObject> list, MVPBaseFragment fragment) {
        return instance.providesOpenVIPListAdapter1(list, fragment);
    }
}
