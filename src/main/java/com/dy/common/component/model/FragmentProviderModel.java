/*
 * Dagger module tied to one fragment and built from an MVPBaseFragment. It serves that fragment,
 * its activity and its context, presenters bound to it, an empty home item list and two region
 * presenter variants. The login, order and main presenters are each created with the fragment and
 * then attached to it as their view before they are returned.
 */
package com.dy.common.component.model;

import android.content.Context;

import com.dy.common.base.activity.BaseActivity;
import com.dy.common.component.scope.ContextLife;
import com.dy.common.component.scope.FragmentScope;
import com.dy.common.db.RegionModelDao;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.model.main.MainMultiItemModel;
import com.dy.common.presenter.LoginPresenter;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.presenter.OrderPresenter;
import com.dy.common.presenter.RegionPresenter;

import java.util.ArrayList;
import java.util.List;

import dagger.Provides;

@FragmentScope
@dagger.Module
public class FragmentProviderModel {
    public MVPBaseFragment fragment;

    public FragmentProviderModel(MVPBaseFragment mvpBaseFragment) {
        this.fragment = mvpBaseFragment;
    }

    @FragmentScope
    @Provides
    public MVPBaseFragment provideFragment() {
        return fragment;
    }

    @FragmentScope
    @Provides
    public BaseActivity provideActivity() {
        // Casts the host activity, so this throws ClassCastException if that activity is not a
        // BaseActivity. getActivity() returns null while the fragment is not attached.
        return (BaseActivity) fragment.getActivity();
    }



    /**
     * 提供Fragment的Context
     */
    @FragmentScope
    @Provides
    @ContextLife
    public Context provideContext() {
        // The context comes from the fragment, so it is null before the fragment is attached or
        // after it is detached.
        return fragment.getContext();
    }



    @FragmentScope
    @Provides
    public LoginPresenter provideLoginPresenter(MVPBaseFragment fragment) {
        LoginPresenter presenter = new LoginPresenter(fragment);
        // Attaching before returning means the presenter is handed out already tied to the
        // fragment as its view.
        presenter.attachView(fragment);
        return presenter;
    }

    @FragmentScope
    @Provides
    public OrderPresenter provideOrderPresenter(MVPBaseFragment fragment) {
        OrderPresenter presenter = new OrderPresenter(fragment);
        presenter.attachView(fragment);
        return presenter;
    }

    @FragmentScope
    @Provides
    public MainPresenter provideMainPresenter(MVPBaseFragment fragment) {
        MainPresenter presenter = new MainPresenter(fragment);
        presenter.attachView(fragment);
        return presenter;
    }

    /**
     * The home list's items: empty, filled by the fragment from the server's answer.
     */
    @FragmentScope
    @Provides
    public List<MainMultiItemModel> provideMainMultiItemModel() {
        return new ArrayList<>();
    }

    @FragmentScope
    @Provides
    public RegionPresenter providesRegionPresenter(MVPBaseFragment fragment) {
        // RegionPresenter reports nothing to a view, so none is attached.
        return new RegionPresenter(fragment);
    }

    /**
     * The region presenter that stores the region tree through regionModelDao.
     */
    @FragmentScope
    @Provides
    public RegionPresenter providesRegionPresenter1(MVPBaseFragment fragment, RegionModelDao regionModelDao) {
        return new RegionPresenter(fragment, regionModelDao);
    }
}
