/*
 * Hosts the audio player screen as a single-tab pager whose only page is a
 * DetailMusicPlay1Fragment, and drives the cache button in the header. The page reports back
 * through an IPlayerCacheStateListener: cache-state changes update cacheState and the icon, and
 * course changes update courseNo, lessonsNo, lessonJson and freeFlag. Clicking the cache button
 * reads that shared state to queue and start a download, or to show a purchase or VIP dialog.
 * setupTabs runs from onCreateView right after binding, because it uses the bound views; the back
 * button finishes the hosting activity.
 */
package com.welvotia.ui.fragment.home.musicd;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dy.common.base.adapter.ViewpagerFragmentAdapter;
import com.dy.common.base.presenter.Presenter;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.model.TabEntity;
import com.dy.common.model.book.LessonsDBModel;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.widget.SlidingTabLayout;
import com.welvotia.R;
import com.welvotia.ui.fragment.home.DetailMusicPlay1Fragment;
import com.welvotia.ui.fragment.home.listener.IPlayerCacheStateListener;
import com.welvotia.util.BookCacheDBManager;
import com.welvotia.util.DownLoadBookManager;

import java.util.ArrayList;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.json.JSONObject;

public class MusicPlayRootFragment extends MVPBaseFragment {
    public View vEmpty;
    public ImageView flyBack;
    public ImageView ivCache;
    public LottieAnimationView lavCacheIng;
    public TextView tvNameTitle;
    public SlidingTabLayout tab;
    public RelativeLayout rly;
    public FrameLayout rlyHead;
    public Toolbar toolbarHead;
    public ViewPager viewPager;
    public Unbinder unbinder;

    /**
     * Last cache state, 0 until a report arrives. The click handler answers 1 (also set locally
     * after queueing) with a toast and 2 with nothing; the listener shows the finished icon for 5.
     */
    public int cacheState = 0;

    /**
     * Empty until onCourseInfoChanged fills them, which keeps the download branch of the click
     * handler from running before then.
     */
    public String courseNo = "", lessonsNo = "";
    public JSONObject lessonJson;
    public ViewpagerFragmentAdapter pagerAdapter;
    public ArrayList<Pair<TabEntity, Fragment>> tabFragments;

    /**
     * -1 until onCourseInfoChanged reports the lesson, then 1 for free and 0 otherwise; the click
     * handler does nothing while it is -1.
     */
    public int freeFlag = -1;


    public static MusicPlayRootFragment newInstance(String courseNo, String lessonsNo) {
        Bundle args = new Bundle();
        args.putString("courseNo", courseNo);
        args.putString("lessonsNo", lessonsNo);
        MusicPlayRootFragment fragment = new MusicPlayRootFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Marks the arguments with handlerProgress so setupTabs builds the page with
     * newInstanceWithProgress and passes the saved progress on.
     */
    public static MusicPlayRootFragment newInstanceWithProgress(String courseNo, String lessonsNo, long progress) {
        Bundle args = new Bundle();
        args.putString("courseNo", courseNo);
        args.putString("lessonsNo", lessonsNo);
        args.putLong("progress", progress);
        args.putBoolean("handlerProgress", true);
        MusicPlayRootFragment fragment = new MusicPlayRootFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void setupTabs() {
        tabFragments = new ArrayList<>();
        DetailMusicPlay1Fragment mediaListFragment = null;
        if (!getArguments().getBoolean("handlerProgress", false)) {
            mediaListFragment = DetailMusicPlay1Fragment.newInstanceForLesson(getArguments().getString("courseNo"), getArguments().getString("lessonsNo"));
        } else {
            mediaListFragment = DetailMusicPlay1Fragment.newInstanceWithProgress(getArguments().getString("courseNo"), getArguments().getString("lessonsNo"), getArguments().getLong("progress"));
        }
        tabFragments.add(Pair.create(new TabEntity("音频"), mediaListFragment));
        // mediaListFragment is assigned twice, so this copy is the effectively final variable that
        // the click lambda below can capture.
        DetailMusicPlay1Fragment finalMediaListFragment = mediaListFragment;
        mediaListFragment.setCacheStateListener(new IPlayerCacheStateListener() {
            @Override
            public void onCacheStateChanged(int state, JSONObject lessonJson) {
                cacheState = state;
                MusicPlayRootFragment.this.lessonJson = lessonJson;

                // Each report first resets to the plain icon; state 2 then swaps in the animation
                // and 5 the finished icon, while any other state keeps the default icon.
                lavCacheIng.setVisibility(View.GONE);
                ivCache.setVisibility(View.VISIBLE);
                if (state == 5) {
                    ivCache.setImageResource(R.mipmap.cache_detail_finish_icon);
                } else if (state == 2) {
                    lavCacheIng.setVisibility(View.VISIBLE);
                    ivCache.setVisibility(View.GONE);
                } else {
                    ivCache.setImageResource(R.mipmap.cache_detail_icon);
                }
            }

            @Override
            public void onCourseInfoChanged(String courseNo, String lessonsNo, boolean free, JSONObject lessonJson) {
                MusicPlayRootFragment.this.courseNo = courseNo;
                MusicPlayRootFragment.this.lessonsNo = lessonsNo;
                MusicPlayRootFragment.this.lessonJson = lessonJson;
                freeFlag = free ? 1 : 0;
            }
        });
        ivCache.setOnClickListener(view -> {
            switch (cacheState) {
                case 1:
                    ToastUtils.show("已经在缓存列表，请稍候");
                    break;
                case 2:
                    break;
                default:
                    // The default branch needs both a lesson JSON and a known free flag, that is,
                    // at least one onCourseInfoChanged call.
                    if (lessonJson != null && freeFlag != -1) {
                        if (freeFlag == 1) {
                            // Downloading goes ahead only if the page shows no purchase dialog for
                            // the current lesson and both numbers are set. For example, freeFlag 1
                            // with a non-empty course and lesson queues the task and sets
                            // cacheState 1, so later clicks only show the toast until a new state
                            // is reported.
                            if (!finalMediaListFragment.showCurrentLessonPurchaseDialog() &&
                                    !TextUtils.isEmpty(courseNo) && !TextUtils.isEmpty(lessonsNo)) {
                                DownLoadBookManager.INSTANCE.addTask(courseNo, lessonsNo, lessonJson);
                                cacheState = 1;
                                // If the download manager is already busy, the click returns after
                                // adding the task. Otherwise the lesson is looked up through
                                // BookCacheDBManager by the numbers inside lessonJson, and its tag
                                // starts the download; a null lookup starts nothing.
                                if (DownLoadBookManager.INSTANCE.isDownloading()) {
                                    //缓存任务还在进行中
                                    return;
                                }
                                //需要重新下载的缓存
                                LessonsDBModel lessonsModel = BookCacheDBManager.INSTANCE.getLessonByBook(lessonJson.optString("courseNo"), lessonJson.optString("lessonsNo"));
                                if (lessonsModel == null) {
                                    return;
                                }
                                DownLoadBookManager.INSTANCE.startDownload(lessonsModel.getTag());
                            }
                        } else {
                            //是否可以购买单课
                            if ("0".equals(lessonJson.optString("courseVipFlag"))) {
                                finalMediaListFragment.showBuyDialog(lessonJson);
                            } else {
                                finalMediaListFragment.showVipDialog(lessonJson);
                            }
                        }
                    }
                    break;
            }
        });

        // Pages are held by the child fragment manager, so they belong to this fragment rather
        // than to the activity.
        pagerAdapter = new ViewpagerFragmentAdapter(getChildFragmentManager(), tabFragments);
        viewPager.setAdapter(pagerAdapter);
        tab.setSelectSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_18));
        tab.setUnSelectSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_18));
        tab.setViewPager(viewPager);
        // Neither factory puts "position", so for fragments they build this selects page 0, the
        // only page.
        viewPager.setCurrentItem(getArguments().getInt("position", 0));
        tab.setCurrentTab(0);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public FragmentAnimator createFragmentAnimator() {
        return new FragmentAnimator(R.anim.activity_enter, R.anim.activity_exit1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_play_root, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupTabs();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The transition flag is dropped when the view goes away, so a later back press on a
        // screen opened without it takes the plain finish path.
        SPUtils.getInstance().remove("makeSceneTransitionAnimation_key");
        setStatusBarMode(false);
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        RxViewUtils.bindThrottledClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flyBack == v) {
                    // With the flag set on Lollipop or newer, the activity reverses its scene
                    // transition while finishing; otherwise it finishes with the custom enter and
                    // exit animations.
                    if (SPUtils.getInstance().getBoolean("makeSceneTransitionAnimation_key", false) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        activity.finishAfterTransition();
                    } else {
                        ActivityUtils.finishActivity(activity, R.anim.activity_enter1, R.anim.activity_exit1);
                    }
                }
            }
        }, flyBack);
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reapplies false on each return to visibility, the same mode that onDestroyView sets.
        setStatusBarMode(false);
    }

    @Override
    public Presenter createPresenter() {
        // No presenter is used here; the base class receives null.
        return null;
    }
}
