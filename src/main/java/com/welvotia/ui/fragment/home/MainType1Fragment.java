/*
 * Home screen that shows a banner carousel, a tabbed pager of child fragments and a paged list,
 * all filled from MainPresenter callbacks. onLazyInitView sets up the list, resets paging, loads
 * regions, asks for a refresh and checks for an app update and a stored login. The presenter then
 * answers through homeListCallBack, which rebuilds tabs and banner from item types, and
 * onDataLoaded, which fills dataModel's rows. isRefresh, totalCount and dataModel are shared by
 * refresh and load-more to decide whether rows are replaced or appended. RxBus tags drive login,
 * logout, token-expiry and tab switching; registration in onCreateView is undone in onDestroyView.
 */
package com.welvotia.ui.fragment.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.superLei.aoparms.annotation.Async;
import cn.com.superLei.aoparms.annotation.MainThread;
import cn.com.superLei.aoparms.annotation.Permission;
import cn.jpush.android.api.JPushInterface;
import cn.jzvd.JZUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dy.common.fragment.webview.WebviewFragment;
import com.dy.common.model.BannerItem;
import com.dy.common.model.main.MainMultiItemModel;
import com.dy.common.model.user.UserInfo;
import com.dy.common.presenter.LoginPresenter;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.presenter.RegionPresenter;
import com.dy.common.util.AddCommonHeaderUtils;
import com.dy.common.util.AnimaTionUtils;
import com.dy.common.util.BannerLoaderImpl;
import com.dy.common.util.Config;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxBus;
import com.dy.common.util.UrlConfigString;
import com.dy.common.util.UserSPUtils;
import com.dy.common.widget.SlidingTabLayout;
import com.welvotia.MyApplication;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.activity.MusicActivity;
import com.welvotia.adapter.ViewpagerFragmentAdapter;
import com.welvotia.adapter.home.MainMultiAdapter;
import com.welvotia.helps.MediaPlayerHelp;
import com.welvotia.services.MusicService;
import com.welvotia.ui.fragment.DraggerFragment;
import com.welvotia.ui.fragment.Mine.DesTextFragment;
import com.welvotia.ui.fragment.Mine.vip.OpenVIPFragment;
import com.welvotia.ui.fragment.root.RootFragment;
import com.geek.banner.Banner;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.luck.picture.lib.decoration.WrapContentLinearLayoutManager;
import com.pgyer.pgyersdk.PgyerSDKManager;
import com.pgyer.pgyersdk.model.CheckSoftModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页
 */
public class MainType1Fragment extends DraggerFragment<MainPresenter> {

    /**
     * Banner container, shown only when the home response has a type 1 item with at least one
     * banner entry.
     */
    @BindView(R.id.lly_main_1_banner)
    public LinearLayout llyBanner;
    @BindView(R.id.banner)
    public Banner banner;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.fab)
    public FloatingActionButton fab;
    @BindView(R.id.tab)
    public SlidingTabLayout tab;
    @BindView(R.id.vp)
    public ViewPager viewPager;
    @BindView(R.id.cdl)
    public CoordinatorLayout cdl;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Host cast to MainActivity in onCreateView; the scroll listener animates its
     * mFloatAudioPlayerView.
     */
    public MainActivity activity;
    @Inject
    public MainPresenter presenter;
    @Inject
    public Lazy<LoginPresenter> loginPresenter;
    /**
     * Rebuilt by each homeListCallBack; onBannerClick reads banners from index 0, so the banner
     * item is expected to come first.
     */
    @Inject
    public List<MainMultiItemModel> dataList; // 首页item数据集合
    @Inject
    public MainMultiAdapter adapter;
    /**
     * Holds the paged rows from onDataLoaded; its row count sets the next page number in
     * onLoadMore.
     */
    public MainMultiItemModel dataModel = new MainMultiItemModel(5);
    /**
     * Server total read from "count"; finishLoad and getPageParam compare it with the loaded row
     * count.
     */
    public int totalCount = 1;
    /**
     * Recomputed on each home response and read on the UI thread to show or hide the banner.
     */
    public boolean hasBanner = false;
    /** True while the load in flight is a refresh (replaces the rows), false for load-more. */
    public boolean isRefresh = true;
    /**
     * Replaced in onCreateView by a RegionPresenter bound to the region DAO.
     */
    @Inject
    public RegionPresenter regionPresenter;
    /**
     * Title and fragment pairs built per home response, handed to pagerAdapter, then cleared on
     * the UI thread.
     */
    public ArrayList<Pair<String, Fragment>> tabPairs;
    public ViewpagerFragmentAdapter pagerAdapter;
    /**
     * List backing the pager adapter; tab switching and the current-tab clamp check against its
     * size.
     */
    public ArrayList fragments = new ArrayList();
    /**
     * Each tab fragment is created on the first item of its type and updated in place on later
     * responses, so reloads reuse it instead of creating a new one.
     */
    public MainType1_1Fragment typeThreeFragment;
    public MainType1_2Fragment typeTwoFragment;
    public MainType1_1Fragment typeFourFragment;


    public MainType1Fragment() {
    }

    /**
     * Built with an empty argument Bundle.
     */
    public static MainType1Fragment newInstance() {
        Bundle args = new Bundle();
        MainType1Fragment fragment = new MainType1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initComponent() {
        // Fills presenter, loginPresenter, dataList, adapter and regionPresenter before they are
        // used.
        getComponent().inject(this);
    }

    @SuppressLint("RestrictedApi")
    @Override
    @Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initRecyclerView();
        mPresenter.resetPage(); // 初始化page
        loadRegionTree(); // 初始化所有city信息
        mPresenter.refreshList(refreshLayout); // 默认刷新数据
        // A second refresh is queued to run after rv's next layout pass, so the first init
        // requests the list twice.
        rv.post(() -> mPresenter.refreshList(refreshLayout));
        checkAppUpdate();
        // The fab callback swaps the global base URL, then refresh(0) reloads the list and
        // re-checks login against the new host.
        mPresenter.bindFab(fab, s -> {
            UrlConfigString.currentBaseUrl = s;
            refresh(0);
        });
        // Moves the floating audio player only while MusicService exists, is running and is
        // playing; otherwise the listener does nothing.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    MusicService musicService = MediaPlayerHelp.getInstance(getContext()).getService(); // Service
                    // 可能不存在
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !rv.canScrollVertically(-1) && null != musicService && ServiceUtils
                            .isServiceRunning(MusicService.class) && MediaPlayerHelp.getInstance(getContext()).isPlaying()) {
                        AnimaTionUtils.showOrHide(true, activity.mFloatAudioPlayerView);
                    }
                } catch (Exception e) {
                    // Failures here, such as a missing context or activity, are only logged so
                    // scrolling keeps working.
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    MusicService musicService = MediaPlayerHelp.getInstance(getContext()).getService(); // Service 可能不存在
                    if (null == musicService || !ServiceUtils.isServiceRunning(MusicService.class) || !MediaPlayerHelp.getInstance(getContext()).isPlaying()) {
                        return;
                    }
                    // A 25-pixel dead zone per scroll event: dy 30 (scrolling down) hides the
                    // player, dy -30 shows it, and dy 10 leaves it as is.
                    if (dy > 25)
                        AnimaTionUtils.showOrHide(false, activity.mFloatAudioPlayerView);
                    else if (dy < -25)
                        AnimaTionUtils.showOrHide(true, activity.mFloatAudioPlayerView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        checkLoginToken();
    }

    public void initRecyclerView() {
        // Sets up refresh and load-more on refreshLayout via the base class before the list is
        // attached.
        setRefreshLayout(refreshLayout, false);
        refreshLayout.k(true);
        refreshLayout.j(true);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            int itemViewType = baseQuickAdapter.getItemViewType(i);
            switch (itemViewType) {
                case 1:
                    break;
            }
        });
        // Plain vertical list; rows slide in from the bottom when they appear.
        rv.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInBottom);
        rv.setAdapter(adapter);
    }

    /**
     * 拉取所有的区域展示
     */
    public void loadRegionTree() {
        regionPresenter.regionTree();
    }

    @Subscribe(tags = {@Tag("change_tab_position")})
    public void change_tab_position(Integer position) {
        if (position < fragments.size()) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onDataLoaded(String data) {
        super.onDataLoaded(data);
        try {
            JSONArray ja = JsonUtils.getJsonArray(data);
            JSONObject jo = JsonUtils.getJsonObject(data);
            if (null != jo) {
                totalCount = jo.getInt("count");
            }
            // With no array, totalCount may still change, but rows stay as they were and the UI is
            // not notified.
            if (null == ja) {
                return;
            }
            // A refresh drops the old rows first; a load-more keeps them and appends.
            if (isRefresh) {
                dataModel.getDataJsons().clear();
            }
            ArrayList<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < ja.length(); i++) {
                list.add(ja.optJSONObject(i));
            }
            dataModel.getDataJsons().addAll(list);
            // UI work is posted to the UI thread; finishLoad gets the row count and total to end
            // the refresh or load state and show the empty view.
            hostActivity.runOnUiThread(() -> {
                adapter.notifyDataSetChanged();
                JsonUtils.finishLoad(dataModel.getDataJsons().size(), totalCount, refreshLayout, adapter, getEmptyView());
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Besides logging, parse failures are reported through the Pgyer SDK.
            PgyerSDKManager.reportException(e);
        }
    }

    /**
     * banner点击事件
     *
     * @param position 被点击的 banner 下标
     */
    @SuppressLint("CheckResult")
    public void onBannerClick(int position) {
        String targetType = dataList.get(0).getBannerModels().get(position).getTargetType();
        String targetText = dataList.get(0).getBannerModels().get(position).getTargetText();
        if (TextUtils.equals(targetType, "1")) { // 直接跳转
            if (TextUtils.equals(dataList.get(0).getBannerModels().get(position).getBusinessType(), "1")) {
                DetailFragment.showDetailInRootWithSource((MainActivity) hostActivity, targetText, "首页轮播图");
            } else {
                hostActivity.findFragment(RootFragment.class).start(OpenVIPFragment.newInstance("首页轮播图"));
            }
        } else if (TextUtils.equals(targetType, "2")) { // web网页
            ((MainActivity) hostActivity).setTabBarVisible(false);
            hostActivity.findFragment(RootFragment.class).start(WebviewFragment.newInstance(targetText, dataList.get(0).getBannerModels().get(position).getName()
            ), 1);
        } else if (TextUtils.equals(targetType, "3")) { // 文本
            DesTextFragment fragment = DesTextFragment.newInstance(dataList.get(0).getBannerModels().get(position).getName());
            if (null != fragment) {
                hostActivity.findFragment(RootFragment.class).start(fragment);
                // HTML content is set only after the fragment has been started.
                fragment.setHtmlContent(targetText);
            }
        }
    }

    @Override
    public void getUserInfoCallBack(String data) {
        super.getUserInfoCallBack(data);
        UserInfo.UserTokenResult userTokenResult = UserSPUtils.getInstance().getUserInfo(getContext()).getUserTokenResult();
        if (null != userTokenResult && TextUtils.isEmpty(userTokenResult.getGradeKey())) {
            mPresenter.checkGrade(userTokenResult, aBoolean -> {
                if (loginPresenter.get() != null) {
                    loginPresenter.get().updateGrade();
                }
            });
        }
    }

    @Override
    public void onCodeResult(String data) {
        super.onCodeResult(data);
        try {
            JSONObject jo = new JSONObject(data);
            // A success code posts the same grade-refresh event as postUpdateGradeInfo.
            if (jo.getInt(Config.KEY_CODE) == Config.CODE_SUCCESS) {
                RxBus.getBus().post("updateGradeInfo_key", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    @Async
    @Override
    public void homeListCallBack(String jsonStr) {
        super.homeListCallBack(jsonStr);
        try {
            dataList.clear();
            mPresenter.setDataList(dataList, JsonUtils.parseModelList(jsonStr));
            tabPairs.clear();
            hasBanner = false;
            MainMultiItemModel dataItem;
            for (int i = 0; i < dataList.size(); i++) {
                dataItem = dataList.get(i);
                if (dataItem.getItemType() == 2) {
                    if (null == typeTwoFragment) {
                        typeTwoFragment = MainType1_2Fragment.newInstance(dataList.get(i));
                    } else {
                        typeTwoFragment.update(dataList.get(i));
                    }
                    tabPairs.add(new Pair<>(dataItem.getTitle(), typeTwoFragment));
                } else if (dataItem.getItemType() == 3) {
                    if (null == typeThreeFragment) {
                        typeThreeFragment = MainType1_1Fragment.newInstance(dataList.get(i));
                    } else {
                        typeThreeFragment.update(dataList.get(i));
                    }
                    tabPairs.add(new Pair<>(dataItem.getTitle(), typeThreeFragment));
                } else if (dataItem.getItemType() == 4) {
                    if (null == typeFourFragment) {
                        typeFourFragment = MainType1_1Fragment.newInstance(dataList.get(i));
                    } else {
                        typeFourFragment.update(dataList.get(i));
                    }
                    tabPairs.add(new Pair<>(dataItem.getTitle(), typeFourFragment));
                } else if (dataItem.getItemType() == 1) {
                    hasBanner = true;
                    // handlerBanner is marked @MainThread, so banner setup is switched to the main
                    // thread from inside this background loop.
                    handlerBanner(dataItem);
                }
            }

            getActivity().runOnUiThread(() -> {
                try {
                    if (hasBanner) {
                        llyBanner.setVisibility(View.VISIBLE);
                    } else {
                        llyBanner.setVisibility(View.GONE);
                    }
                    pagerAdapter.setPairs(tabPairs);
                    tab.setViewPager(viewPager);
                    // Keeps the selected tab if it is still within the fragment count, else falls
                    // back to 0. For example, with tab 2 selected and two fragments left, tab 0 is
                    // selected.
                    tab.setCurrentTab(tab.getCurrentTab() <= fragments.size() - 1 ? tab
                            .getCurrentTab() : 0);
                    // Emptied after the hand-off so the next response starts from no tabs.
                    tabPairs.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            PgyerSDKManager.reportException(e);
        }
    }

    @SuppressLint("CheckResult")
    @MainThread
    private void handlerBanner(MainMultiItemModel item) {
        try {
            if (item.getBannerModels() == null || item.getBannerModels().size() == 0) {
                llyBanner.setVisibility(View.GONE);
                return;
            }
            llyBanner.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
            if (item.getBannerModels().size() == 1) {
                params.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_16);
                params.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_16);
            } else {
                params.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_0);
                params.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_0);
            }
            banner.setLayoutParams(params);
            banner.setOnBannerClickListener(this::onBannerClick);

            // Only the first image is loaded here, and only to size the banner. The carousel
            // itself is filled below.
            Glide.with(getContext())
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.course_cover_one)
                    .error(R.drawable.course_cover_one)
                    .load(item.getBannerModels().get(0).getImageUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
                            if (width < ScreenUtils.getScreenWidth()) {
                                params.width = ScreenUtils.getScreenWidth();
                            }
                            int maxHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dp_500);
                            params.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_12);
                            // The height keeps the first image's aspect ratio across the screen
                            // width minus 32dp, capped at 500dp. For example, at density 3 a
                            // 1080-pixel screen leaves 984 pixels, so a 750x300 image gives
                            // 984/750*300 = 393 pixels.
                            int newHeight = (int) ((ScreenUtils.getScreenWidth() - getContext().getResources().getDimension(R.dimen.dp_32)) / width * height);
                            params.height = newHeight > maxHeight ? maxHeight : newHeight;
                            banner.setLayoutParams(params);
                        }
                    });
            List<BannerItem> bannerItems = new ArrayList<>();
            for (int i = 0; i < item.getBannerModels().size(); i++) {
                BannerItem bannerItem = new BannerItem();
                // Both the load path and the storage key are set to the same image URL.
                bannerItem.setPath(item.getBannerModels().get(i).getImageUrl()); // 加载的地址
                bannerItem
                        .setPathCosKey(item.getBannerModels().get(i).getImageUrl()); // 存在cos的key
                bannerItems.add(bannerItem);
            }
            // 加载图片
            banner.a(new BannerLoaderImpl()).a(bannerItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // isRefresh is set before the request so onDataLoaded replaces rows instead of appending
        // them.
        super.onRefresh(refreshLayout);
        isRefresh = true;
        mPresenter.resetPage();
        mPresenter.refreshList(this.refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // The page number comes from the loaded row count and totalCount, with Config.PAGE_SIZE
        // rows per page.
        isRefresh = false;
        mPresenter.loadMore(String.valueOf(JsonUtils.getPageParam(dataModel.getDataJsons().size(), totalCount)), String.valueOf(Config
                .PAGE_SIZE), "", "", this.refreshLayout);
    }

    @Override
    public MainPresenter getPresenter() {
        return presenter;
    }

    /** The injected presenter (initComponent runs before the base class asks for it). */
    @Override
    public MainPresenter createPresenter() {
        return presenter;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setSwipeBackEnabled(false);
        ((MainActivity) hostActivity).setTabBarVisible(true);
        ((MainActivity) hostActivity).setFullScreenMode(false);
    }


    public final void postUpdateGradeInfo() {
        RxBus.getBus().post("updateGradeInfo_key", true); // 是否需要刷新等级界面
    }

    @Subscribe(tags = {@Tag("loginSuccessful_key")})
    public void refresh(Integer position) {
        mPresenter.refreshList(this.refreshLayout);
        postUpdateGradeInfo();
        checkLoginToken();
        JPushInterface.resumePush(getContext());
        UserInfo userInfo = UserSPUtils.getInstance().getUserInfo(getContext());
        // Profile sign-in and the alias are set only for a logged-in user.
        if (null == userInfo || null == userInfo.getUserTokenResult()) {
            return;
        }
        String userNo = userInfo.getUserTokenResult().getUserNo();
        MobclickAgent.onProfileSignIn(userNo);
        // The alias request uses a random sequence number in [0, Integer.MAX_VALUE).
        JPushInterface.setAlias(getContext(), new Random().nextInt(Integer.MAX_VALUE), userNo);
    }

    @Subscribe(tags = {@Tag("logOutSuccessful_key")})
    public void settingLogout(Boolean bool) {
        UserSPUtils.getInstance().saveUserInfo(getContext(), null); // 先清除用户信息
        AddCommonHeaderUtils.clearAuthHeaders();
        mPresenter.refreshList(refreshLayout);
        postUpdateGradeInfo();
        JPushInterface.stopPush(getContext());
        MobclickAgent.onProfileSignOff();
    }

    // token 如果存在 则重新刷新token
    public final void checkLoginToken() {
        UserInfo userInfo = UserSPUtils.getInstance().getUserInfo(getContext());
        // A stored access token is needed; without a user, token result or non-empty token nothing
        // is fetched.
        if (null == userInfo || userInfo.getUserTokenResult() == null || TextUtils.isEmpty(userInfo.getAccessToken())) {
            return;
        }
        loginPresenter.get().fetchUserInfo();
    }

    // 收到登录失效通知时, 清除用户信息并刷新列表
    @Subscribe(tags = {@Tag("start_login")})
    public void startLoginPage(Integer code) {
        // Ignored unless MainActivity or MusicActivity is on top.
        if (!(ActivityUtils.getTopActivity() instanceof MainActivity) && !(ActivityUtils.getTopActivity() instanceof MusicActivity)) {
            return;
        }
        // Only code 4002 clears the login and reloads; other codes do nothing.
        if (code == 4002) {
            UserSPUtils.getInstance().saveUserInfo(getContext(), null); // 先清除用户信息
            AddCommonHeaderUtils.clearAuthHeaders();
            mPresenter.refreshList(refreshLayout);
        }
    }

    @Override
    public void showUpdateDialog(CheckSoftModel result, KProgressHUD progressHUD) {
        super.showUpdateDialog(result, progressHUD);
        mPresenter.model.showUpdateTip(hostActivity, result.d(), "测试包——来自蒲公英更新\n" + result
                .a(), result.b() + "." + result.c(), false);
    }

    @Permission(value = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private void checkAppUpdate() {
        mPresenter.checkAppVersion();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_type1_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = (MainActivity) hostActivity;
        // Subscribes to RxBus events; onDestroyView unsubscribes.
        RxBus.getBus().register(this);
        regionPresenter = new RegionPresenter(this, MyApplication.getDaoSession()
                .getRegionModelDao());
        tabPairs = new ArrayList<>();
        // The pager adapter is built over the fragments list, and the tab strip uses 18sp for the
        // selected tab and 16sp for the others.
        pagerAdapter = new ViewpagerFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        tab.setSelectSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_18));
        tab.setUnSelectSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_16));
        tab.setViewPager(viewPager);
        tab.setCurrentTab(0);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != dataList) {
            // The injected list is emptied with the view.
            dataList.clear();
        }
        JZUtils.clearSavedProgress(getContext(), null);
        // Pairs with the registration in onCreateView, so events stop reaching a destroyed view.
        RxBus.getBus().unregister(this);
        unbinder.unbind();
    }


}
