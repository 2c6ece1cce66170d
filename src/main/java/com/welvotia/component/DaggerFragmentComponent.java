package com.welvotia.component;

import android.content.Context;

import com.dy.common.component.AppComponent;
import com.dy.common.component.model.BaseModel;
import com.dy.common.component.model.FragmentProviderModel;
import com.dy.common.component.model.FragmentProviderModel_ProvideMainMultiItemModelFactory;
import com.dy.common.component.model.FragmentProviderModel_ProvidesContextFactory;
import com.dy.common.component.model.FragmentProviderModel_ProvidesFragmentFactory;
import com.dy.common.component.model.FragmentProviderModel_ProvidesLoginPresenterFactory;
import com.dy.common.component.model.FragmentProviderModel_ProvidesMainPresenterFactory;
import com.dy.common.component.model.FragmentProviderModel_ProvidesRegionPresenter1Factory;
import com.dy.common.db.RegionModelDao;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.model.main.MainMultiItemModel;
import com.dy.common.presenter.LoginPresenter;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.presenter.RegionPresenter;
import com.dy.common.view.popup.DetailSharePOP;
import com.dy.common.view.popup.DetailSharePOP_Factory;
import com.welvotia.adapter.home.MainMultiAdapter;
import com.welvotia.adapter.home.MainMultiAdapter_Factory;
import com.welvotia.model.FragmentProviderAppModel;
import com.welvotia.ui.fragment.Mine.MineFragment;
import com.welvotia.ui.fragment.Mine.MineFragment_MembersInjector;
import com.welvotia.ui.fragment.home.DetailFragment;
import com.welvotia.ui.fragment.home.DetailFragment_MembersInjector;
import com.welvotia.ui.fragment.home.DetailMusicPlay1Fragment;
import com.welvotia.ui.fragment.home.DetailMusicPlay1Fragment_MembersInjector;
import com.welvotia.ui.fragment.home.MainType1Fragment;
import com.welvotia.ui.fragment.home.MainType1Fragment_MembersInjector;
import com.welvotia.ui.video.popup.MusicClosePopup;
import com.welvotia.ui.video.popup.MusicClosePopup_Factory;
import com.welvotia.ui.video.popup.MusicPlayerListPOP;
import com.welvotia.ui.video.popup.MusicPlayerListPOP_Factory;
import com.welvotia.ui.video.popup.Speed1POP;
import com.welvotia.ui.video.popup.Speed1POP_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.List;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class DaggerFragmentComponent implements FragmentComponent {
  private Provider<MVPBaseFragment> provideFragmentProvider;

  private Provider<Context> provideContextProvider;

  private Provider<MainPresenter> provideMainPresenterProvider;

  private Provider<LoginPresenter> provideLoginPresenterProvider;

  private Provider<RegionModelDao> getRegionModelDaoProvider;

  private Provider<RegionPresenter> providesRegionPresenter1Provider;

  private Provider<List<MainMultiItemModel>> provideMainMultiItemModelProvider;

  private Provider<MainMultiAdapter> mainMultiAdapterProvider;

  private Provider<DetailSharePOP> detailSharePOPProvider;

  private Provider<Speed1POP> speed1POPProvider;

  private Provider<MusicClosePopup> musicClosePopupProvider;

  private Provider<MusicPlayerListPOP> musicPlayerListPOPProvider;

  private MembersInjector<DetailFragment> detailFragmentMembersInjector;

  private MembersInjector<MineFragment> mineFragmentMembersInjector;

  private MembersInjector<MainType1Fragment> mainType1FragmentMembersInjector;

  private MembersInjector<DetailMusicPlay1Fragment> detailMusicPlay1FragmentMembersInjector;

  private DaggerFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideFragmentProvider =
        DoubleCheck.provider(
            FragmentProviderModel_ProvidesFragmentFactory.create(builder.fragmentProviderModel));

    this.provideContextProvider =
        DoubleCheck.provider(
            FragmentProviderModel_ProvidesContextFactory.create(builder.fragmentProviderModel));

    this.provideMainPresenterProvider =
        DoubleCheck.provider(
            FragmentProviderModel_ProvidesMainPresenterFactory.create(
                builder.fragmentProviderModel, provideFragmentProvider));

    this.provideLoginPresenterProvider =
        DoubleCheck.provider(
            FragmentProviderModel_ProvidesLoginPresenterFactory.create(
                builder.fragmentProviderModel, provideFragmentProvider));

    this.getRegionModelDaoProvider =
        new Factory<RegionModelDao>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RegionModelDao get() {
            return Preconditions.checkNotNull(
                appComponent.getRegionModelDao(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.providesRegionPresenter1Provider =
        DoubleCheck.provider(
            FragmentProviderModel_ProvidesRegionPresenter1Factory.create(
                builder.fragmentProviderModel, provideFragmentProvider, getRegionModelDaoProvider));

    this.provideMainMultiItemModelProvider =
        DoubleCheck.provider(
            FragmentProviderModel_ProvideMainMultiItemModelFactory.create(
                builder.fragmentProviderModel));

    this.mainMultiAdapterProvider =
        DoubleCheck.provider(
            MainMultiAdapter_Factory.create(
                MembersInjectors.<MainMultiAdapter>noOp(),
                provideFragmentProvider,
                provideMainMultiItemModelProvider));

    this.detailSharePOPProvider =
        DoubleCheck.provider(
            DetailSharePOP_Factory.create(
                MembersInjectors.<DetailSharePOP>noOp(), provideContextProvider));

    Speed1POP_Factory speed1POPFactory = new Speed1POP_Factory();
    speed1POPFactory.speed1POPMembersInjector = MembersInjectors.<Speed1POP>noOp();
    speed1POPFactory.contextProvider = provideContextProvider;
    this.speed1POPProvider = DoubleCheck.provider(speed1POPFactory);

    this.musicClosePopupProvider =
        DoubleCheck.provider(
            MusicClosePopup_Factory.create(
                MembersInjectors.<MusicClosePopup>noOp(), provideContextProvider));

    MusicPlayerListPOP_Factory musicPlayerListPOPFactory = new MusicPlayerListPOP_Factory();
    musicPlayerListPOPFactory.musicPlayerListPOPMembersInjector =
        MembersInjectors.<MusicPlayerListPOP>noOp();
    musicPlayerListPOPFactory.contextProvider = provideContextProvider;
    this.musicPlayerListPOPProvider = DoubleCheck.provider(musicPlayerListPOPFactory);

    this.detailFragmentMembersInjector =
        DetailFragment_MembersInjector.create(detailSharePOPProvider);

    this.mineFragmentMembersInjector =
        MineFragment_MembersInjector.create(
            provideMainPresenterProvider, provideLoginPresenterProvider);

    this.mainType1FragmentMembersInjector =
        MainType1Fragment_MembersInjector.create(
            provideMainPresenterProvider,
            provideLoginPresenterProvider,
            provideMainMultiItemModelProvider,
            mainMultiAdapterProvider,
            providesRegionPresenter1Provider);

    this.detailMusicPlay1FragmentMembersInjector =
        DetailMusicPlay1Fragment_MembersInjector.create(
            speed1POPProvider,
            musicClosePopupProvider,
            musicPlayerListPOPProvider,
            provideMainPresenterProvider);
  }

  @Override
  public void inject(DetailFragment fragment) {
    detailFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MineFragment fragment) {
    mineFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MainType1Fragment fragment) {
    mainType1FragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DetailMusicPlay1Fragment fragment) {
    detailMusicPlay1FragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private FragmentProviderModel fragmentProviderModel;

    private FragmentProviderAppModel fragmentProviderAppModel;

    private BaseModel baseModel;

    private AppComponent appComponent;

    private Builder() {}

    public FragmentComponent build() {
      if (fragmentProviderModel == null) {
        throw new IllegalStateException(
            FragmentProviderModel.class.getCanonicalName() + " must be set");
      }
      if (fragmentProviderAppModel == null) {
        this.fragmentProviderAppModel = new FragmentProviderAppModel();
      }
      if (baseModel == null) {
        this.baseModel = new BaseModel();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder fragmentProviderModel(FragmentProviderModel fragmentProviderModel) {
      this.fragmentProviderModel = Preconditions.checkNotNull(fragmentProviderModel);
      return this;
    }

    public Builder fragmentProviderAppModel(FragmentProviderAppModel fragmentProviderAppModel) {
      this.fragmentProviderAppModel = Preconditions.checkNotNull(fragmentProviderAppModel);
      return this;
    }

    public Builder baseModel(BaseModel baseModel) {
      this.baseModel = Preconditions.checkNotNull(baseModel);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
