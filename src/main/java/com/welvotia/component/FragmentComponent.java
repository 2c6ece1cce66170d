package com.welvotia.component;

import com.dy.common.component.AppComponent;
import com.dy.common.component.model.BaseModel;
import com.dy.common.component.model.FragmentProviderModel;
import com.dy.common.component.scope.FragmentScope;
import com.welvotia.model.FragmentProviderAppModel;
import com.welvotia.ui.fragment.Mine.MineFragment;
import com.welvotia.ui.fragment.home.DetailFragment;
import com.welvotia.ui.fragment.home.DetailMusicPlay1Fragment;
import com.welvotia.ui.fragment.home.MainType1Fragment;

import dagger.Component;

/**
 * One fragment's component (built by ui.fragment.DraggerFragment with its FragmentProviderModel, on
 * top of MyApplication's AppComponent): fills the @Inject fields of the Dagger-injected fragments.
 */
@FragmentScope
@Component(
        dependencies = AppComponent.class,
        modules = {FragmentProviderModel.class, FragmentProviderAppModel.class, BaseModel.class})
public interface FragmentComponent {

    void inject(DetailFragment fragment);

    void inject(MineFragment fragment);

    void inject(MainType1Fragment fragment);

    void inject(DetailMusicPlay1Fragment fragment);
}
