/*
 * Runs a course lesson page: it loads the course catalogue through MainPresenter, finds the lesson
 * that matches lessonNo, and then plays it in the AGVideo player or shows a locked cover, an audio
 * cover, or buy and VIP buttons, depending on the course and lesson flags. The first load runs
 * onLazyInitView → switchCourse → coursesDetailsCallBack → handlerCourseDetails. Later lesson
 * changes run prepareLessonAt → loadLessonPlayer → switchLesson. The fields courseInfo,
 * currentLesson, lessonNo, lessonList and playableLessons hold shared state, as do SPUtils keys
 * such as "lessonsNo", "catalogueNo" and the navigation flags. Casting runs a timed device search
 * whose results arrive through castStatusListener.
 */
package com.welvotia.ui.fragment.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.superLei.aoparms.annotation.Async;
import cn.com.superLei.aoparms.annotation.Intercept;
import cn.com.superLei.aoparms.annotation.MainThread;
import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.model.DotModel;
import com.dy.common.model.book.ErrorDotDBModel;
import com.dy.common.model.book.LessonsDBModel;
import com.dy.common.model.user.UserInfo;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.NumberUtil;
import com.dy.common.util.RxBus;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.UrlConfigString;
import com.dy.common.util.UserSPUtils;
import com.dy.common.view.popup.DetailSharePOP;
import com.dy.common.view.popup.TipPOP;
import com.welvotia.MyApplication;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.adapter.ViewpagerFragmentAdapter;
import com.welvotia.bean.CourseDetailInfoBean;
import com.welvotia.cast.CastDeviceBrowseFragment;
import com.welvotia.cast.CastFragment;
import com.welvotia.cast.manager.AbsCastStatusUpdateListener;
import com.welvotia.cast.manager.CastDeviceManager;
import com.welvotia.cast.manager.CastPlayManager;
import com.welvotia.helps.AudioPlayerManager;
import com.welvotia.ui.fragment.Mine.PdfFragment;
import com.welvotia.ui.fragment.Mine.vip.OpenVIPFragment;
import com.welvotia.ui.fragment.home.free.FreeWatchListPlayFragment;
import com.welvotia.ui.fragment.root.RootFragment;
import com.welvotia.ui.video.AGEpsodeEntity;
import com.welvotia.ui.video.AGVideo;
import com.welvotia.ui.video.CustomMedia.JZMediaAliyun;
import com.welvotia.ui.video.CustomMedia.JZMediaIjk;
import com.welvotia.ui.video.popup.SpeedHorizontalPOP;
import com.welvotia.ui.video.popup.SpeedOrientationBasePOP;
import com.welvotia.ui.video.popup.SpeedVerticalPOP;
import com.welvotia.ui.video.popup.VideoEpisodePopup;
import com.welvotia.ui.video.popup.VideoListPOP;
import com.welvotia.ui.video.popup.VideoSharePOP;
import com.welvotia.ui.video.utils.ScreenRotateUtils;
import com.welvotia.util.BookCacheDBManager;
import com.welvotia.util.DownLoadBookManager;
import com.welvotia.util.GlideUtils;
import com.welvotia.util.MobclickAgentUtils;
import com.welvotia.util.QiNiuHex;
import com.welvotia.util.SYDSAgentUtils;
import com.welvotia.util.ToastMsgLesson;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.reflect.TypeToken;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.lzy.okgo.model.Progress;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The player, the orientation helper, the speed popups and the episode popup all call back into
 * this fragment through the interfaces it implements. Most player callbacks act on the same fields
 * that the course-loading path fills in, so they assume a course response has already arrived.
 */
public class DetailPlayFragment extends MVPBaseFragment<MainPresenter> implements AGVideo.JzVideoListener,
        ScreenRotateUtils.OrientationChangeListener, SpeedOrientationBasePOP.SpeedChangeListener, VideoEpisodePopup.EpisodeClickListener {
    /**
     * Bundle keys written by newInstance and handlerStart and read back in onLazyInitView and
     * onNewBundle; both values are plain strings.
     */
    private static final String LESSON_NO = "lessonsNo";
    private static final String COURSE_NO = "courseNo";
    private Unbinder unbinder;
    @BindView(R.id.flyBack)
    ImageView flyBack;
    @BindView(R.id.iv_toobar)
    ImageView ivToobar;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_confirm_vip)
    Button btnConfirmVip;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.rlyHead)
    FrameLayout rlyHead;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_name)
    TextView tvName1;
    @BindView(R.id.rly)
    RelativeLayout rly;
    @BindView(R.id.rlyBotton)
    RelativeLayout rlyBotton;
    @BindView(R.id.vEmpty)
    View vEmpty;
    @BindView(R.id.btn_confirm_vip1)
    Button btnConfirmVip1;
    @BindView(R.id.rlyBotton1)
    RelativeLayout rlyBotton1;
    @BindView(R.id.btn_confirm_vip11)
    Button btnConfirmPDF;
    @BindView(R.id.rlyBottonPDF)
    LinearLayout rlyBottonPDF;
    @BindView(R.id.vEmpty1)
    View vEmpty1;
    @BindView(R.id.jzvdStd)
    AGVideo mPlayer;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.ivShare1)
    ImageView ivShare1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar1)
    Toolbar toolbarHead;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.rlyBotton2)
    RelativeLayout rlyBotton2;
    @BindView(R.id.vEmpty2)
    View vEmpty2;
    @BindView(R.id.tv_pdf_name)
    TextView tvPdfName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_line_price)
    TextView tvLinePrice;
    @BindView(R.id.iv_symbol)
    ImageView ivSymbol;
    @BindView(R.id.cdl)
    CoordinatorLayout cdl;
    @BindView(R.id.ctl)
    CollapsingToolbarLayout ctl;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.image11)
    ImageView image11;
    @BindView(R.id.iv_unbuy_image)
    ImageView ivUnbuyImage;
    @BindView(R.id.lly_content)
    LinearLayout llyContent;
    @BindView(R.id.lly_image)
    RelativeLayout llyImage;
    @BindView(R.id.btn_purchase)
    Button btnPurchase;
    @BindView(R.id.ivStudyFlag)
    ImageView ivStudyFlag;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /** 开始学习时间 */
    private long playStartTime = 0L;

    /**
     * Catalogue number of the current lesson, copied from its JSON in handlerCourseDetails and
     * also saved under the "catalogueNo" SPUtils key.
     */
    private String catalogueNo;
    /**
     * Lessons of the play list in server order, filled by videoPlayListCallBack; lessonIndex
     * indexes into it, and releasePlayPage sets it back to null.
     */
    private ArrayList<JSONObject> lessonList;
    private JSONObject currentLesson;
    /**
     * Zero-based position of the playing lesson in lessonList. It changes only when a list
     * response matches the "lessonsNo" SPUtils value, on previous/next, on a list-popup click or
     * on a cast-sync switch.
     */
    private int lessonIndex = 0;

    private String coverUrl;

    private JSONObject courseInfo;
    private String lessonNo;
    private String courseNo;
    private String courseName;
    /**
     * Media source built by loadLessonPlayer and consumed by startPlay and playChangeUrl;
     * applyPlaybackSpeed also writes the chosen speed into its objects array.
     */
    private JZDataSource dataSource;
    private UserInfo userInfo;
    private VideoSharePOP videoSharePop;
    private VideoListPOP videoListPop;
    private SpeedOrientationBasePOP speedPop;
    private DetailSharePOP sharePop;

    private DotModel dotModel;
    private VideoDetailPageLessonListFragment lessonListFragment;
    /**
     * Download status of the current lesson as reported by the cache row or the download listener;
     * onDownloadClick treats 1 as queued and 5 as finished, and 0 means no cache row was found.
     */
    private int downloadState = 0;

    /**
     * Set by loadPricing when the price response flags a coupon; onSupportVisible reloads pricing
     * while it is true so the discounted price is refreshed after returning to the page.
     */
    private boolean hasCoupon = false;

    /**
     * Last AppBarLayout offset handled; the offset listener returns early when the same value
     * arrives again.
     */
    private int lastAppBarOffset;
    /**
     * True while setupLessonPlayer shows the unbought cover; the app-bar listener uses it to
     * decide whether the cover block rly is shown when the bar is fully expanded.
     */
    private boolean isLocked = true;
    /**
     * Lessons used for previous/next navigation, rebuilt from courseInfo each time;
     * coursesDetailsCallBack and startLessonLeftOrRight keep only lessons with hideFlag "0", while
     * switchLesson adds every lesson.
     */
    private List<JSONObject> playableLessons = new ArrayList<>();
    /**
     * One-based position of the current lesson in playableLessons (the list size right after it is
     * reached), or -1 when it was not found; for example the second kept lesson gives 2.
     */
    private int playableIndex = -1;

    /** 最近一次上报的进度区间 */
    private int pointProgress = 0;
    /** 是否已购买 */
    private boolean isPurchased = false;

    private boolean isLessonSwitched;

    /**
     * First non-empty device list received since the last onCastClick; it stays null until then,
     * so later batches for the same click are ignored.
     */
    private List<LelinkServiceInfo> castServices = null;
    /** 投屏设备搜索倒计时 */
    @Nullable
    private Timer castSearchTimer;
    /**
     * Remaining ticks of the cast search timer, decremented once per second on the Timer thread.
     */
    private int countdownSeconds = 0;
    /**
     * Whether the last used cast device appeared in the found list; when true, a later disconnect
     * does not open the device browser.
     */
    private boolean castFound = false;
    /**
     * Whether the Lelink SDK was bound by this page; it decides between re-searching and
     * re-initialising on a cast click, and whether onDestroyView must unbind.
     */
    private boolean castSdkBound = false;

    /**
     * Cast callbacks may come from non-UI threads, so each UI step is posted with runOnUiThread.
     * onCastStop clears castSdkBound at once, on the calling thread.
     */
    private final AbsCastStatusUpdateListener castStatusListener = new AbsCastStatusUpdateListener() {
        @Override
        public void onServicesFound(List<LelinkServiceInfo> services) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty or null list is ignored, and the search timer keeps running until
                    // it times out on its own.
                    if (services != null && !services.isEmpty()) {
                        // castServices is reset to null in onCastClick, so only the first batch
                        // after each click is examined.
                        if (castServices == null) {
                            castServices = services;
                            castFound = false;

                            // If the saved device is in the batch, the search stops and the cast
                            // page opens at the player's current position, skipping the device
                            // browser.
                            LelinkServiceInfo service = CastDeviceManager.getInstance().loadLastDevice();
                            if (service != null) {
                                for (LelinkServiceInfo info : services) {
                                    if (service.equals(info)) {
                                        castFound = true;
                                        cancelCastSearch();
                                        hideKProgressHUD();
                                        // 找到上次连接的设备，直接进入投屏页
                                        ((MainActivity) activity).findFragment(RootFragment.class).startFragment(
                                                CastFragment.newInstance(service, courseNo, lessonNo, mPlayer.getCurrentPositionWhenPlaying()));
                                        break;
                                    }
                                }
                            }
                            // No saved device matched, so the search is ended here; the HUD stays
                            // until another callback or page hides it.
                            if (!castFound) {
                                cancelCastSearch();
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void onCastDisconnected() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A disconnect opens the device browser unless the saved device was already
                    // found and the cast page was started.
                    if (!castFound) {
                        showCastDeviceBrowse();
                    }
                }
            });
        }

        @Override
        public void onCastConnected() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Once the manager reports the SDK connected, a device search with its
                    // countdown begins.
                    startCastSearch();
                }
            });
        }

        @Override
        public void onCastStop() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideKProgressHUD();
                }
            });
            // Marking the SDK unbound makes the next onCastClick call initCastSdk again.
            castSdkBound = false;
            CastDeviceManager.getInstance().unbindSdk();
        }
    };

    /**
     * Orientation is in degrees. Any angle from 45 to 315 counts as sideways and enters fullscreen
     * from the normal screen; 0–44 or above 315 counts as upright and leaves fullscreen. For
     * example, 90 while playing in normal mode goes fullscreen, and 10 while in fullscreen goes
     * back.
     */
    @Override
    public void onOrientationChanged(int orientation) {
        if (Jzvd.CURRENT_JZVD == null) {
            return;
        }
        // Rotation is ignored unless a video is playing or paused, and never applies to the tiny
        // screen mode.
        if (mPlayer.state == AGVideo.STATE_PLAYING || mPlayer.state == AGVideo.STATE_PAUSE) {
            if (mPlayer.screen != AGVideo.SCREEN_TINY) {
                if ((orientation >= 45 && orientation <= 315) && mPlayer.screen == AGVideo.SCREEN_NORMAL) {
                    seekToPosition(ScreenRotateUtils.sensorX);
                } else if (((orientation >= 0 && orientation < 45) || orientation > 315) && mPlayer.screen == AGVideo.SCREEN_FULLSCREEN) {
                    stopFullscreenPlayback();
                }
            }
        }
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }


    /**
     * Builds the fragment with its course and lesson numbers in the arguments; nothing is loaded
     * until onLazyInitView reads them back.
     */
    public static DetailPlayFragment newInstance(String courseNo, String lessonsNo) {

        Bundle args = new Bundle();
        args.putString(COURSE_NO, courseNo);
        args.putString(LESSON_NO, lessonsNo);
        DetailPlayFragment fragment = new DetailPlayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_play, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registering with RxBus lets the @Subscribe methods below receive payment, login and
        // navigation events; onDestroyView unregisters it.
        RxBus.getBus().register(this);
        // The rotation helper keeps a single listener field, so this page replaces any earlier
        // listener until onDestroyView clears it.
        ScreenRotateUtils.getInstance(getActivity()).orientationListener = this;

        refreshFreeWatchList();
        return attachToSwipeBack(view);
    }

    /**
     * The download manager is a singleton, so its progress listener is replaced with an empty
     * lambda; otherwise the old lambda would keep referring to this fragment and its player after
     * destruction.
     */
    @Override
    public void onDestroy() {
        DownLoadBookManager.INSTANCE.setProgressListener((Progress progress) -> {
        });
        super.onDestroy();
    }

    /**
     * releasePlayPage runs before ButterKnife unbinds, because it reads fields and player state
     * that are still bound at that point.
     */
    @Override
    public void onDestroyView() {
        releasePlayPage();
        unbinder.unbind();
        RxBus.getBus().unregister(this);
        ScreenRotateUtils.getInstance(getActivity()).orientationListener = null;
        // The SDK is unbound only if this page bound it and onCastStop has not already unbound it.
        if (castSdkBound) {
            CastDeviceManager.getInstance().unbindSdk();
        }
        super.onDestroyView();
    }

    /** The placeholder under the player stays hidden until a lesson is bound (setupLessonPlayer). */
    private void bindEmptyView(int viewId) {
        // getView() is null before onCreateView returns, and findViewById returns null for an id
        // not in the layout; in both cases nothing is changed.
        View emptyView = getView() == null ? null : getView().findViewById(viewId);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /** Shows the loading indicator for the first course request; the request's end hides it. */
    private void initLoadingView() {
        showKProgressHUD();
    }

    /**
     * Fetches share data for the current course and lesson, creates the share popup once, and
     * reuses it later. A description that is empty or the literal text "null" is left out.
     */
    private void loadShareInfo() {
        mPresenter.getShareInfo(courseNo, lessonNo, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = JsonUtils.toJSONObject(s);
                if (jsonObject != null) {
                    if (sharePop == null) {
                        sharePop = new DetailSharePOP(activity);
                    }
                    sharePop.setShareUrl(jsonObject.getString("sharedLinks"));
                    sharePop.setShareTitle(jsonObject.getString("title"));
                    if (!TextUtils.isEmpty(jsonObject.getString("description")) && !TextUtils.equals(jsonObject.getString("description"), "null")) {
                        sharePop.setDescription(jsonObject.getString("description"));
                    }
                    sharePop.setCoverUrl(coverUrl);

                    // The popup is given fresh data on each request, but t() is called only when
                    // g() returns false.
                    if (!sharePop.g()) {
                        sharePop.t();
                    }
                }
            }
        });
    }

    /**
     * The arguments supply the lesson and course numbers. Jzvd.SAVE_PROGRESS is switched off
     * because this page stores play points itself in the DotModel table. The retry action reloads
     * the same course.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        resetMainActivity();

        lessonNo = getArguments().getString(LESSON_NO);
        courseNo = getArguments().getString(COURSE_NO);
        mPlayer.setHasNext(false);
        Jzvd.SAVE_PROGRESS = false;
        setRetryAction(() -> switchCourse(courseNo));

        bindEmptyView(R.id.vEmpty2);
        initLoadingView();

        // One throttled handler serves all listed views and branches on the clicked view; the PDF
        // branch reads attachment fields from currentLesson, and a JSONException there only prints
        // the stack trace.
        RxViewUtils.bindThrottledClick(v -> {
            if (v == flyBack || v == ivToobar) {
                goBack();
            } else if (v == btnConfirm) {
                startConfirmOrder();
            } else if (v == share || v == ivShare1) {
                loadShareInfo();
            } else if (v == btnConfirmPDF) {
                try {
                    activity.findFragment(RootFragment.class).startFragment(PdfFragment.newInstance(currentLesson.getString("attachementUrl"), currentLesson.getString("attachementName"),
                            currentLesson.getString("attachementCosKey")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (v == btnConfirmVip || v == btnConfirmVip1) {
                startFragment((ISupportFragment) OpenVIPFragment.newInstance("详情-视频播放"));
            }
        }, flyBack, ivToobar, btnConfirm, share, ivShare1, btnConfirmPDF, btnConfirmVip1, btnConfirmVip);

        // Offset 0 means fully expanded, and a magnitude at or above getTotalScrollRange means
        // fully collapsed. Before the first course response currentLesson is null; the resulting
        // exception is caught by the outer catch.
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            try {
//                同样值，不处理
                if (lastAppBarOffset == i) {
                    return;
                }
                // The offset is recorded before the isAdded check, so a repeat value after
                // detaching is also skipped.
                lastAppBarOffset = i;
                if (!isAdded()) {
                    return;
                }
                if (i == 0) {
//                    展开状态
                    toolbar.setVisibility(View.GONE);
                    rly.setVisibility(isLocked ? View.VISIBLE : View.GONE);
                    ctl.setContentScrim(null);
                    if (TextUtils.equals(currentLesson.getString("lessonsType"), "2"/*音频*/)) {
                        setStatusBarDark(true);
                    } else {
                        if (mPlayer != null && mPlayer.screen == AGVideo.SCREEN_FULLSCREEN) {
//                            全屏时不处理
                        } else {
                            setStatusBarDark(true);
                        }
                    }
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
//                    完全折叠状态
                    toolbar.setVisibility((TextUtils.equals(currentLesson.getString("lessonsType"), "2"/*音频*/)) ? View.VISIBLE : View.GONE);
                    ctl.setContentScrimResource(R.color.color_FFFFFF);
                    if (TextUtils.equals(currentLesson.getString("lessonsType"), "2"/*音频*/)) {
                        setStatusBarDark(false);
                    } else {
                        setStatusBarDark(true);
                    }
                } else if (isAdded()) {
                    toolbar.setVisibility((TextUtils.equals(currentLesson.getString("lessonsType"), "2"/*音频*/)) ? View.VISIBLE : View.GONE);
//                    中间滑动过渡过程
                    float alpha = (float) Math.abs(i) / appBarLayout.getTotalScrollRange();
                    toolbar.setAlpha(alpha);
                    toolbar.setBackgroundColor(Color.argb((int) (alpha * 255), 255, 255, 255));
                    ctl.setContentScrim(null);
                    if (TextUtils.equals(currentLesson.getString("lessonsType"), "2"/*音频*/)) {
                        setStatusBarDark(false);
                    } else {
                        setStatusBarDark(true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Loading starts from the argument value rather than the courseNo field, although both
        // hold the same number at this point.
        switchCourse(getArguments().getString(COURSE_NO));
        mPlayer.setShowCache(true);
//        下载进度监听
        DownLoadBookManager.INSTANCE.setProgressListener((Progress progress) -> {
            if (mPlayer == null) {
                return;
            }
            if (TextUtils.equals(progress.extra3.toString(), lessonNo)) {
                downloadState = progress.status;
                mPlayer.setDownloadState(downloadState);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rotation sensing starts on each resume and stops in onSupportInvisible.
        ScreenRotateUtils.getInstance(getActivity()).start(getActivity());
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // User info is re-read on each return to the page, so a login made elsewhere is seen by
        // the token checks below.
        userInfo = UserSPUtils.getInstance().getUserInfo(getContext());
        setStatusBarDark(true);
        Jzvd.goOnPlayOnResume();
        CastDeviceManager castDeviceManager = CastDeviceManager.getInstance();
        // The cast listener is attached while the page is visible and removed in
        // onSupportInvisible and before opening the device browser.
        castDeviceManager.addListener(castStatusListener);
        String lessonNo = SPUtils.getInstance().getString("lessonsNo");
        String id = SPUtils.getInstance().getString("cast_play_id", "");
        long seek = SPUtils.getInstance().getLong("cast_play_progress", 0L);

        // These SPUtils values are left by the cast screens. The stored progress is in seconds, so
        // 75 becomes a seek to 75000 ms. Both keys are cleared afterwards so the sync runs once.
        if (!TextUtils.isEmpty(lessonNo) && !TextUtils.isEmpty(id)) {
            if (lessonNo.equals(id)) {
                // 投屏的是当前课节，同步进度
                if (seek > 0L) {
                    long seekMs = seek * 1000L;
                    // The seek is skipped when the player is already at the exact target position;
                    // with no media interface, nothing happens.
                    if (seekMs != mPlayer.getCurrentPositionWhenPlaying()) {
                        JZMediaInterface mediaInterface = mPlayer.mediaInterface;
                        if (mediaInterface != null) {
                            mediaInterface.seekTo(seekMs);
                            mPlayer.resumeAfterSeek();
                        }
                    }
                }
            } else {
                // 投屏的是其他课节，切换章节
                if (lessonList != null && !lessonList.isEmpty()) {
                    // A lesson cast from another part of the course is found in lessonList by
                    // lessonsNo. The player switches to it at the cast position, and that position
                    // is stored as its DotModel point so the later seek resumes there.
                    int size = lessonList.size();
                    for (int i = 0; i < size; i++) {
                        try {
                            JSONObject lesson = lessonList.get(i);
                            if (id.equals(lesson.getString("lessonsNo"))) {

                                lessonIndex = i;
                                if (videoListPop != null) {
                                    videoListPop.setSelectedIndex(lessonIndex);
                                }
                                prepareLessonAt(i);
                                loadLessonPlayer(lesson);
                                long dragProgressTonMs = seek * 1000L;
                                switchLesson(lesson, dragProgressTonMs);
                                DotModel dotModel = new DotModel();
                                dotModel.setCourseNo(courseNo);
                                dotModel.setLessonsNo(lesson.getLong("lessonsNo"));
                                dotModel.setPointValue(dragProgressTonMs);
                                MyApplication.getDaoSession().getDotModelDao().insertOrReplace(dotModel);
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            SPUtils.getInstance().put("cast_play_id", "");
            SPUtils.getInstance().put("cast_play_progress", 0L);
        }
        // Pricing is fetched again only while a coupon was last seen, because the coupon may have
        // been used on another page.
        if (hasCoupon) {
            loadPricing();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        Jzvd.goOnPlayOnPause();
        ScreenRotateUtils.getInstance(getActivity()).stop();
        CastDeviceManager castDeviceManager = CastDeviceManager.getInstance();
        castDeviceManager.removeListener(castStatusListener);
        cancelCastSearch();
    }

    /**
     * After a payment the play list is reloaded so lock states in lessonList are refreshed.
     */
    @Subscribe(tags = {@Tag("paySuccessful_KEY")})
    public void paySuccessful_KEY(Boolean aBoolean) {
        try {
            mPresenter.loadVideoPlayList(courseNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(tags = {@Tag("success_pay")})
    public void success_pay(String result) {
        loginSuccessful_key(0);
    }

    /**
     * Nothing is reloaded until a course has been shown at least once, since currentLesson is null
     * before that.
     */
    @Subscribe(tags = {@Tag("loginSuccessful_key")})
    public void loginSuccessful_key(Integer event) {
        if (currentLesson != null) {
            switchCourse(this.courseNo);
        }
    }

    /**
     * A playing video is paused first. The course is then requested again, and the response goes
     * to coursesDetailsCallBack, which rebuilds the whole page for the stored lessonNo.
     */
    public void switchCourse(String courseNo) {
        try {
            if (mPlayer.state == AGVideo.STATE_PLAYING) {
                mPlayer.pauseVideo();
            }
            this.courseNo = courseNo;
            mPresenter.loadCourseList(this.courseNo, this::coursesDetailsCallBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewBundle(Bundle arguments) {
        super.onNewBundle(arguments);
        // A bundle without a course number is ignored, so the lesson number is not changed either.
        if (!TextUtils.isEmpty(arguments.getString(COURSE_NO))) {
            this.lessonNo = arguments.getString(LESSON_NO);
            this.courseNo = arguments.getString(COURSE_NO);
            switchCourse(this.courseNo);
        }
    }

    /**
     * Swaps the media source without recreating the player, starting at seekTo milliseconds. It
     * then records the last played course and lesson, and calls speed1View's click handler so the
     * speed popup's selection moves to that view.
     */
    @MainThread
    private void playChangeUrl(long seekTo) {
        mPlayer.changeUrl(dataSource, seekTo);
        SPUtils.getInstance().put(Config.LAST_PLAY_COURSE_NO, this.courseNo);
        SPUtils.getInstance().put(Config.LAST_PLAY_LESSON_NO, this.lessonNo);
        RxBus.getBus().post("close_last_play_tip_key", "");
        if (speedPop != null) {
            speedPop.speed1View.callOnClick();
        }
    }

    /**
     * Posted when playback starts. A local DotModel point, keyed by lessonsNo, wins when present.
     * Without one, a logged-in user's last point is asked from the server; a guest just starts
     * from the beginning.
     */
    @Subscribe(tags = {@Tag("video_playing_KEY")})
    public void video_playing_KEY(Integer position) {
        try {
            if (currentLesson == null) {
                return;
            }
            dotModel = MyApplication.getDaoSession().getDotModelDao().load(currentLesson.getLong("lessonsNo"));
            if (!TextUtils.isEmpty(userInfo.getAccessToken())) {
                if (dotModel != null) {
                    //seek到指定位置
                    seekToPoint(dotModel.getPointValue());
                } else {
                    mPresenter.loadLastPlayedPoint(courseNo, lessonNo, this::lastPlayedPointCallBack);
                }
            } else {
                if (dotModel != null) {
                    //seek到指定位置
                    seekToPoint(dotModel.getPointValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * If the saved point is within 2 s of the end, playback restarts at 0. For example, with
     * videoTime 600 s and a point of 599000 ms, 601000 > 600000, so it seeks to 0. Otherwise it
     * seeks to the point and also sets seekToInAdvance.
     */
    private void seekToPoint(long pointValue) {
        try {
            if (pointValue + 2000 > currentLesson.getLong("videoTime") * 1000) {
                mPlayer.seekToInAdvance = 0L;
                mPlayer.mediaInterface.seekTo(0L);
            } else {
                mPlayer.seekToInAdvance = pointValue;
                mPlayer.mediaInterface.seekTo(pointValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks every catalogue and every lesson in it. Lessons with hideFlag "0" go into
     * playableLessons, and the lesson matching lessonNo configures the page. playableIndex is the
     * list size right after that match, so if a hidden lesson matches, it points at the last kept
     * lesson before it.
     */
    @Override
    @Async
    public void coursesDetailsCallBack(String result) {
        super.coursesDetailsCallBack(result);
        try {
            playableLessons.clear();
            playableIndex = -1;

            courseInfo = JsonUtils.toJSONObject(result);
            courseName = courseInfo.getString("name");
            JSONArray catalogues = courseInfo.getJSONArray("courseCatalogue");
//            遍历目录
            for (int i = 0; i < catalogues.length(); i++) {
                JSONArray lessons = catalogues.getJSONObject(i).getJSONArray("couresLessons");
//                遍历目录里的课程
                for (int j = 0; j < lessons.length(); j++) {
                    JSONObject object = lessons.getJSONObject(j);
                    if (TextUtils.equals(object.getString("hideFlag"), "0")) {
                        playableLessons.add(object);
                    }
                    if (TextUtils.equals(lessons.getJSONObject(j).getString("lessonsNo"), lessonNo)) {
                        handlerCourseDetails(catalogues, i, lessons, j);
                        // Example: lessons A and B both have hideFlag "0" and B is current; B is
                        // added first, so playableIndex becomes 2, which is one-based.
                        playableIndex = playableLessons.size();
                    }
                }
            }
            // Navigation flags are written after the whole catalogue is scanned, because they
            // depend on the final list size.
            updateNavigationFlags();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order matters: the number fields and SPUtils keys are set first, because
     * startPlayFromJson, refreshLessonPanel and setupLessonPlayer read lessonNo, courseNo and the
     * "lessonsNo" SPUtils value.
     */
    @MainThread
    private void handlerCourseDetails(JSONArray courseCatalogue, int i, JSONArray couresLessons, int j) throws Exception {
        currentLesson = couresLessons.getJSONObject(j);
        coverUrl = currentLesson.getString("coverUrl");
        this.lessonNo = currentLesson.getString("lessonsNo");
        this.courseNo = currentLesson.getString("courseNo");
        this.catalogueNo = currentLesson.getString("catalogueNo");
        SPUtils.getInstance().put("lessonsNo", lessonNo);
        SPUtils.getInstance().put("catalogueNo", catalogueNo);
        startPlayFromJson(couresLessons.getJSONObject(j).toString());
        refreshLessonPanel();
        setupLessonPlayer(courseInfo, currentLesson);
        updateBuyButtons(courseInfo);
        if (TextUtils.equals(currentLesson.getString("hideFlag"), "0")) {
            // The chapter is shown only when there is more than one catalogue. Both numbers are
            // one-based, and j counts hidden lessons too; for example i = 1, j = 2 passes 2 and 3
            // to NumberUtil.toChineseNumber.
            if (courseCatalogue.length() > 1) {
                tvPosition.setText(String.format("第%s章 | 第%s节", NumberUtil.toChineseNumber(i + 1), NumberUtil.toChineseNumber(j + 1)));
            } else {
                tvPosition.setText(String.format("第%s节", NumberUtil.toChineseNumber(j + 1)));
            }
        } else {
            tvPosition.setText("");
        }
    }

    /**
     * Lays out the page for the lesson type and lock state. When called from switchLesson, the
     * lesson is passed as both arguments, so the attachment-name check then reads the lesson's own
     * status.
     */
    private void setupLessonPlayer(JSONObject courseInfo, JSONObject currentLesson) throws JSONException {
        FrameLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) llyContent.getLayoutParams();
        // The default content offset sits below the player area plus the status bar; the audio and
        // locked branches override it.
        layoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_200) + BarUtils.getStatusBarHeight();
        llyContent.setLayoutParams(layoutParams);
        try {
            if (TextUtils.equals(courseInfo.getString("status"), "1") && !TextUtils.isEmpty(currentLesson.getString("attachementName"))) {
                tvPdfName.setText(String.valueOf(currentLesson.getString("attachementName")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Audio lessons (type "2") show a cover image instead of the player and return early. A
        // logged-in user gets a point of "1" uploaded at once, since there is no playback progress
        // to report.
        if (TextUtils.equals(currentLesson.getString("lessonsType"), "2")/*音频*/) {
            loadCoverImage(currentLesson.getString("coverUrl"), currentLesson.getString("coverCosKey"));
            layoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_0);
            llyContent.setLayoutParams(layoutParams);
            image1.setVisibility(View.GONE);
            image11.setVisibility(View.VISIBLE);
            mPlayer.setVisibility(View.GONE);
            rly.setVisibility(View.GONE);
            llyImage.setVisibility(View.GONE);
            vEmpty2.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(userInfo.getAccessToken())) {
                mPresenter.uploadLessonPoint(courseNo, currentLesson.getString("lessonsNo"), "1", null);
            }
            recordLearningProgress(courseNo, SPUtils.getInstance().getString("lessonsNo"));
            return;
        }
        // A lesson not in status "1" gets the locked cover, unless the player is fullscreen; in
        // that case it takes the unlocked branch so fullscreen layout is not torn down.
        if (!TextUtils.equals(currentLesson.getString("status"), "1") && mPlayer.screen != AGVideo.SCREEN_FULLSCREEN) {
//            未购买，显示封面
            isLocked = true;
            rly.setVisibility(View.VISIBLE);
            llyImage.setVisibility(View.VISIBLE);
            mPlayer.setVisibility(View.GONE);
            vEmpty2.setVisibility(View.GONE);
            image1.setVisibility(View.GONE);
            image11.setVisibility(View.GONE);
            Glide.with(getContext()).load(Integer.valueOf(R.drawable.img_video_default)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivUnbuyImage);
            layoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_215);
            llyContent.setLayoutParams(layoutParams);
        } else {
            isLocked = false;
            recordLearningProgress(courseNo, SPUtils.getInstance().getString("lessonsNo"));
            mPlayer.setLessonInfo(TextUtils.equals(currentLesson.getString("status"), "0"), currentLesson.getString("coverUrl"), currentLesson.toString());
            mPlayer.setVisibility(View.VISIBLE);
            image1.setVisibility(View.GONE);
            image11.setVisibility(View.GONE);
            llyImage.setVisibility(View.GONE);
            rly.setVisibility(View.GONE);
            // Reaching this branch with status "0" is only possible in fullscreen, and then the
            // placeholder under the player stays hidden.
            if (TextUtils.equals(currentLesson.getString("status"), "0")) {
                vEmpty2.setVisibility(View.GONE);
            } else {
                vEmpty2.setVisibility(View.VISIBLE);
            }
            mPlayer.setStartPlayeringListener(new AGVideo.StartPlayeringListener() {
                @Override
                public void onProgress(long position, long duration) {
                    try {
                        // Each progress tick stores the local point first, so a reload can resume
                        // even when the server report below is skipped.
                        savePlayPoint(position);
                        // pointValue is the reporting interval in seconds; zero or less turns
                        // reporting off for the lesson.
                        int minute = currentLesson.getInt("pointValue");
                        if (minute <= 0) {
                            return;
                        }
                        // Example: with an interval of 60 and a position of 130000 ms, 130 / 60 =
                        // 2, so "120" is uploaded once. pointProgress stops repeats until the
                        // position reaches 180 s.
                        int allMinute = (int) (position / 1000) / minute;
                        // 每跨过一个上报间隔上报一次进度，上报成功后记录到本地
                        if (allMinute > 0 && pointProgress != allMinute && !TextUtils.isEmpty(userInfo.getAccessToken())) {
                            pointProgress = allMinute;
                            mPresenter.uploadLessonPoint(courseNo, currentLesson.getString("lessonsNo"), String.valueOf(allMinute * minute), response -> {
                                final UserInfo.UserTokenResult userTokenResult = UserSPUtils.getInstance().getUserInfo(MyApplication.getAppContext()).getUserTokenResult();
                                // After a successful upload, the reported second is also stored in
                                // the ErrorDotDBModel table under the user, course and lesson
                                // numbers, all parsed as longs.
                                if (userTokenResult != null && !TextUtils.isEmpty(userTokenResult.getUserNo())) {

                                    ErrorDotDBModel dotModel = new ErrorDotDBModel();
                                    dotModel.setUserId(Long.parseLong(userTokenResult.getUserNo()));
                                    dotModel.setBookId(Long.parseLong(courseInfo.optString("courseNo")));
                                    dotModel.setLessonId(Long.parseLong(currentLesson.optString("lessonsNo")));
                                    dotModel.setPointValue(allMinute * minute);
                                    MyApplication.getDaoSession().getErrorDotDBModelDao().insert(dotModel);
                                }
                                return null;
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPlayStarted() {
                }
            });
        }
    }

    /**
     * Stores the position only while the state is playing. DotModel rows are replaced per
     * lessonsNo, so each lesson keeps one latest point.
     */
    private void savePlayPoint(long position) {
        try {
            if (mPlayer != null && mPlayer.state == AGVideo.STATE_PLAYING) {
                DotModel dotModel = new DotModel();
                dotModel.setCourseNo(courseNo);
                dotModel.setLessonsNo(currentLesson.getLong("lessonsNo"));
                dotModel.setPointValue(position);

                MyApplication.getDaoSession().getDotModelDao().insertOrReplace(dotModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载封面图片
     */
    private void loadCoverImage(String url, String coverCosKey) {
        GlideUtils.INSTANCE.displayUrl(url, image11);
    }

    /**
     * The server's pointValue is in seconds and is converted to milliseconds before seekToPoint; a
     * value of 0 leaves playback at the start.
     */
    @Override
    @MainThread
    public void lastPlayedPointCallBack(String result) {
        super.lastPlayedPointCallBack(result);
        try {
            JSONObject jsonObject = JsonUtils.toJSONObject(result);
            if (jsonObject != null) {
                Long pointValue = jsonObject.getLong("pointValue");
                if (pointValue != 0) {
                    seekToPoint(pointValue * 1000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The lesson-list fragment and the ViewPager adapter are each created only once and then
     * re-fed with the newly parsed CourseDetailInfoBean. A course with status "1" loses the bottom
     * margin kept for the buy bar.
     */
    private void refreshLessonPanel() throws JSONException {
        mPresenter.loadCourseSummary(courseNo);
        loadPricing();
        if (lessonListFragment == null) {
            lessonListFragment = VideoDetailPageLessonListFragment.newInstance();
        }
        mPresenter.loadVideoPlayList(courseNo);
        setLessonTitle(currentLesson);

        Type type = new TypeToken<CourseDetailInfoBean>() {
        }.getType();
        // courseInfo is parsed again with Gson into the typed bean the list fragment expects.
        CourseDetailInfoBean bean = GsonUtils.getGson().fromJson(courseInfo.toString(), type);

        lessonListFragment.bindCourseDetail(bean);
        if (viewPager.getAdapter() == null) {
            setupViewPager();
        }
        if (TextUtils.equals(courseInfo.getString("status"), "1")) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cdl.getLayoutParams();
            layoutParams.bottomMargin = 0;
            cdl.setLayoutParams(layoutParams);
        }
    }

    private void setupViewPager() {
        ArrayList<Pair<String, Fragment>> fragments = new ArrayList<>();
        fragments.add(new Pair<>("目录", lessonListFragment));

        ViewpagerFragmentAdapter mAdapter = new ViewpagerFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(mAdapter);
    }

    /**
     * Reads the cached download row for the current course and lesson; with no row, the state
     * resets to 0, so a lesson that was never downloaded shows no progress.
     */
    private void refreshDownloadState() {
        LessonsDBModel lessonsDBModel = BookCacheDBManager.INSTANCE.getLessonByBook(courseNo, lessonNo);
        if (lessonsDBModel != null && mPlayer != null) {
            downloadState = lessonsDBModel.getDownLoadStats();
            mPlayer.setDownloadState(downloadState);
        } else {
            if (mPlayer != null) {
                downloadState = 0;
                mPlayer.setDownloadState(0);
            }
        }
    }

    /**
     * 更新购买按钮显示
     * @param jsonObject
     */
    private void updateBuyButtons(JSONObject jsonObject) throws JSONException {
        String courseVipFlag = jsonObject.getString("courseVipFlag");
        String buyFlag = jsonObject.getString("buyFlag");
        String vipFlag = jsonObject.getString("vipFlag");

        // courseVipFlag "0" marks a course that is bought directly, where the buy bar is hidden
        // once buyFlag is "1". Other courses count as purchased for any vipFlag other than "0",
        // whatever buyFlag says.
        if (TextUtils.equals(courseVipFlag, "0")) {
            if ("1".equals(buyFlag)) {
            }
            rlyBotton.setVisibility(TextUtils.equals(buyFlag, "1")
                    ? View.GONE : View.VISIBLE);
            isPurchased = TextUtils.equals(buyFlag, "1");
        } else {
//            vip课程需要判断vip
            if (TextUtils.equals(vipFlag, "0")) {
                if (TextUtils.equals(buyFlag, "0")) {
                    rlyBotton.setVisibility(View.VISIBLE);

//                    免费课程不显示开通VIP
                    if (TextUtils.equals(jsonObject.getString("pricingType"), "0")) {
                        btnConfirmVip.setVisibility(View.GONE);
                    } else {
                        btnConfirmVip.setVisibility(View.VISIBLE);
                    }
                    isPurchased = false;
                } else {
                    isPurchased = true;
                    rlyBotton.setVisibility(View.GONE);
                }
            } else {
                isPurchased = true;
                rlyBotton.setVisibility(View.GONE);
            }
        }
        // 更新播放器状态
        mPlayer.setShowCastTv(isPurchased);
        if (jsonObject.getInt("pricingType") == 2) {
            mPlayer.setBuyVIPButtonVisibility(View.VISIBLE);
        } else {
            mPlayer.setBuyVIPButtonVisibility(btnConfirmVip.getVisibility());
        }
    }

    /**
     * 设置视频数据源
     * @param dataSource
     */
    private void startPlayFromJson(String dataSource) {
        // The listener is attached before playback so the player's callbacks reach this page. The
        // download state is refreshed after startPlay, which has just rebuilt dataSource.
        try {
            mPlayer.setJzVideoListener(this);
            startPlay(new JSONObject(dataSource));
            refreshDownloadState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始播放
     * @param jsonObject
     */
    public final void startPlay(JSONObject jsonObject) {
        try {
            // Only type "1" lessons play here. For other types, status "0" shows the lesson toast
            // and any other status shows the audio hint, and playback is not started.
            if (jsonObject != null && !"1".equals(jsonObject.getString("lessonsType"))) {
                if ("0".equals(jsonObject.getString("status"))) {
                    ToastMsgLesson.show(jsonObject);
                } else {
                    ToastUtils.showShort("此节为音频课程，请到上一级目录点击播放");
                }
                return;
            }
            rly.setVisibility(View.GONE);

            // dataSource is rebuilt before releaseAllVideos and setUp, because setUp reads that
            // field.
            loadLessonPlayer(jsonObject);

            Jzvd.releaseAllVideos();

            mPlayer.setUp(dataSource, 0);
            Glide.with(getContext()).load(Integer.valueOf(R.drawable.img_video_default)).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.img_video_default).dontAnimate().autoClone().into(mPlayer.posterImageView);
            // Aliyun is the default decoder. The core listener lets the player swap to the Ijk
            // decoder, or back, and restart the same source.
            mPlayer.setMediaInterface(JZMediaAliyun.class);
            mPlayer.startVideo();

            reportPlayEvent();

            mPlayer.setVideoCord(AGVideo.VideoCore.ALI);
            mPlayer.setOnChangeVideoCoreListener(core -> {
                if (mPlayer != null) {
                    switch (core) {
                        case ALI:
                            mPlayer.setMediaInterface(JZMediaAliyun.class);
                            break;
                        case IJK:
                            mPlayer.setMediaInterface(JZMediaIjk.class);
                            break;
                        default:
                            break;
                    }
                    mPlayer.startVideo();
                }
            });
            // The start time is kept from the first lesson played on this page, so the duration
            // reported in releasePlayPage covers every lesson watched here.
            if (playStartTime == 0L) {
                playStartTime = System.currentTimeMillis();
            }
            SPUtils.getInstance().put(Config.LAST_PLAY_COURSE_NO, courseNo);
            SPUtils.getInstance().put(Config.LAST_PLAY_LESSON_NO, lessonNo);
            RxBus.getBus().post("close_last_play_tip_key", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置播放数据源，已下载完成的课节优先使用本地文件
     * @param lessonJson
     */
    private void loadLessonPlayer(JSONObject lessonJson) {
        // The cache lookup uses the courseNo field and the lesson number from lessonJson, while
        // the name and remote URL also come from lessonJson.
        LessonsDBModel lessonsDBModel = BookCacheDBManager.INSTANCE.getLessonByBook(this.courseNo, lessonJson.optString("lessonsNo"));
        // A cache status of 5 is the finished state. Without a logged-in user, the remote URL is
        // used even for a downloaded file.
        if (lessonsDBModel != null && lessonsDBModel.getDownLoadStats() == 5) {
            final UserInfo.UserTokenResult userTokenResult = UserSPUtils.getInstance().getUserInfo(MyApplication.getAppContext()).getUserTokenResult();
            if (userTokenResult == null) {
                dataSource = new JZDataSource(
                        QiNiuHex.decodeUrl(lessonJson.optString("fileUrl"), UrlConfigString.URL_KEY),
                        lessonJson.optString("name"));
            } else {
                // All of this user's finished lessons of the course with IS_ENCRYPT 0 get their
                // flag set from encryptFileHeader's result, and each row is updated.
                List<LessonsDBModel> totalList = MyApplication.getDaoSession().getLessonsDBModelDao().queryBuilder().where(
                        new WhereCondition.StringCondition("T.USER_ID =? and T.BOOK_ID =? and T.IS_ENCRYPT =? and T.DOWN_LOAD_STATS =?",
                                userTokenResult.getUserNo(), this.courseNo, Integer.valueOf(0), Integer.valueOf(5))).list();
                if (totalList != null) {
                    for (LessonsDBModel lessonsDBModel1 : totalList) {
                        lessonsDBModel1.setIsEncrypt(
                                DownLoadBookManager.INSTANCE.encryptFileHeader(lessonsDBModel1.getFilePath()));
                        MyApplication.getDaoSession().getLessonsDBModelDao().update(lessonsDBModel1);
                    }
                }
                // For the current lesson, a flag of 1 is cleared to 0 when encryptFileHeader
                // returns 1. The row is then saved, and its local file path becomes the source.
                if (lessonsDBModel.getIsEncrypt() == 1) {
                    if (DownLoadBookManager.INSTANCE.encryptFileHeader(lessonsDBModel.getFilePath()) == 1) {
                        lessonsDBModel.setIsEncrypt(0);
                    }
                }
                MyApplication.getDaoSession().getLessonsDBModelDao().update(lessonsDBModel);
                dataSource = new JZDataSource(
                        lessonsDBModel.getFilePath(),
                        lessonJson.optString("name"));
            }
        } else {
            dataSource = new JZDataSource(
                    QiNiuHex.decodeUrl(lessonJson.optString("fileUrl"), UrlConfigString.URL_KEY),
                    lessonJson.optString("name"));
        }
        // Both numbers travel in the source's header map, so the media layer can tell which course
        // and lesson a request belongs to.
        dataSource.headerMap.put("courseNo", this.courseNo);
        dataSource.headerMap.put("lessonsNo", lessonJson.optString("lessonsNo"));
    }

    private void recordLearningProgress(String courseNo, String lessonNo) {
        try {
            // The DotModel point is cached in the field. A logged-in user also registers the
            // lesson with the server, and the returned history lesson is stored under
            // "historyLessonsNo".
            dotModel = MyApplication.getDaoSession().getDotModelDao().load(Long.valueOf(lessonNo));
            if (!TextUtils.isEmpty(userInfo.getAccessToken())) {
                mPresenter.insertTempLessonsNo(courseNo, lessonNo, null);
                mPresenter.getHistoryLessonsNo(courseNo, new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        JSONObject jsonObject = JsonUtils.toJSONObject(result);
                        if (jsonObject != null) {
                            SPUtils.getInstance().put("historyLessonsNo", jsonObject.getString("historyLessonsNo"));
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自动全屏
     */
    private void seekToPosition(float x) {
        // Auto fullscreen runs only outside fullscreen, and at most once per 2000 ms, using the
        // shared Jzvd.lastAutoFullscreenTime; sensorX is passed on to the player.
        if (mPlayer != null && mPlayer.screen != AGVideo.SCREEN_FULLSCREEN && System.currentTimeMillis() - Jzvd.lastAutoFullscreenTime > 2000L) {
            mPlayer.autoFullscreen(x);
            Jzvd.lastAutoFullscreenTime = System.currentTimeMillis();
        }
    }

    @Override
    public void loadPlayingInterface(String lessonNo) {
        super.loadPlayingInterface(lessonNo);
    }

    /**
     * Logs the dialog display and the confirmation with the lesson name; confirming goes to
     * startBuyCourse, which picks the free-claim or order page from pricingType.
     */
    private void showBuyCourseDialog(JSONObject lesson) {
        try {
            MobclickAgentUtils.onEventPayDialogShow(getContext(), lesson.getString("name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showTipDialog(getString(R.string.string_title_tip),
                "购买后可收听全部课程", new OnPopBtnListener() {
                    @Override
                    public void onConfirm(Object result) {
                        try {
                            MobclickAgentUtils.onEventPayDialogConfirmClick(getContext(), lesson.getString("name"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        startBuyCourse(lesson);
                    }

                    @Override
                    public void cancel() {
                    }
                });
    }

    /**
     * Same flow as the course dialog, but confirming opens the VIP page through RootFragment, and
     * only when hosted in MainActivity.
     */
    private void showBuyVipDialog(JSONObject lesson) {
        try {
            MobclickAgentUtils.onEventPayDialogShow(getContext(), lesson.getString("name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showTipDialog(getString(R.string.string_title_tip),
                "加入会员可收听全部课程", new OnPopBtnListener() {
                    @Override
                    public void onConfirm(Object result) {
                        try {
                            MobclickAgentUtils.onEventPayDialogConfirmClick(getContext(), lesson.getString("name"));
                            if (getActivity() instanceof MainActivity) {
                                RootFragment fragment = ((MainActivity) getActivity()).findFragment(RootFragment.class);
                                fragment.startFragment(OpenVIPFragment.newInstance("详情-视频播放"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void cancel() {
                    }
                });
    }

    /**
     * Builds a fresh TipPOP on each call; the listener gets the confirm and cancel actions.
     */
    private void showTipDialog(String title, String content, OnPopBtnListener listener) {
        TipPOP tipPOP = new TipPOP(getContext());
        tipPOP.setTitleText(title);
        tipPOP.setMessageText(content);
        tipPOP.setDefaultTexts();
        tipPOP.setListener(listener);
        tipPOP.t();
    }

    /**
     * Always consumes back, so the fragment stack never pops on its own; onPlayerBack decides
     * between leaving fullscreen and closing the page.
     */
    @Override
    public boolean onBackPressed() {
        onPlayerBack();
        return true;
    }

    @Override
    public void reportCosUrl() {
        try {
            // The report runs only while the "cosRequestSwitch" SPUtils value is "1"; the path is
            // the decoded remote URL and the key is the lesson's fileCosKey.
            if (TextUtils.equals(SPUtils.getInstance().getString("cosRequestSwitch"), "1")) {
                String path = QiNiuHex.decodeUrl(currentLesson.getString("fileUrl"), UrlConfigString.URL_KEY);
                String key = currentLesson.getString("fileCosKey");
                ((MainPresenter) mPresenter).uploadCosRequest(key, path, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上一集
     */
    @Override
    public void onPlayPrevious() {
        try {
            // At index 0 the index stays 0, so "previous" on the first lesson replays it from the
            // start.
            lessonIndex = lessonIndex == 0 ? lessonIndex : --lessonIndex;
            JSONObject jsonObject = lessonList.get(lessonIndex);
            prepareLessonAt(lessonIndex);
            loadLessonPlayer(jsonObject);
            switchLesson(jsonObject, 0L);
            reportPlayEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下一集
     */
    @Override
    public void playNextLesson() {
        try {
            // At the last lesson, get throws IndexOutOfBoundsException, the catch prints it, and
            // nothing changes. A next lesson that is not a video opens the switch dialog and
            // cancels auto-advance.
            JSONObject nextLesson = lessonList.get(lessonIndex + 1);
            if (nextLesson != null && !"1".equals(nextLesson.getString("lessonsType"))) {
                showAllSwitchDialog(nextLesson);
                mPlayer.cancelAutoPlayNext();
                return;
            }
            lessonIndex++;
            JSONObject jsonObject = lessonList.get(lessonIndex);
            prepareLessonAt(lessonIndex);
            loadLessonPlayer(jsonObject);
            switchLesson(jsonObject, 0L);
            mPlayer.setHasClickNext(true);
            // After moving on, a buy or VIP dialog is shown if the new lesson is locked.
            showBuyVipOrBuyCourseDialog(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDownloadClick() {
        // A locked lesson shows its dialog and nothing else is done.
        if (showBuyVipOrBuyCourseDialog(currentLesson)) {
            return;
        }
        if (downloadState == 1) {
            ToastUtils.showShort("已经在下载列表，请稍候");
        } else if (downloadState == 5) {
            ToastUtils.showShort("下载成功");
        } else if (courseInfo != null) {
            if (!isPurchased) {
                if ("0".equals(courseInfo.optString("courseVipFlag"))) {
                    showBuyCourseDialog(courseInfo);
                } else {
                    showBuyVipDialog(courseInfo);
                }
            } else {
                // The task is queued and the state marked 1 at once. The manager is started only
                // if idle, by the queued row's tag; if that row is not found, the method returns
                // with the state left at 1.
                DownLoadBookManager.INSTANCE.addTask(courseName, courseInfo.optString("coverUrl"), currentLesson);
                DownLoadBookManager downLoadBookManager = DownLoadBookManager.INSTANCE;
                downloadState = 1;
                if (!downLoadBookManager.isDownloading()) {
                    LessonsDBModel lessonsDBModel = BookCacheDBManager.INSTANCE.getLessonByBook(currentLesson.optString("courseNo"),
                            currentLesson.optString("lessonsNo"));
                    if (lessonsDBModel == null) {
                        return;
                    }
                    downloadState = 1;
                    DownLoadBookManager.INSTANCE.startDownload(lessonsDBModel.getTag());
                }
            }
        }
    }

    /**
     * Shows the HUD and clears castServices so the next device batch is examined. A bound SDK
     * searches at once; otherwise the SDK is initialised first.
     */
    @Override
    public void onCastClick() {
        MobclickAgentUtils.onEventCastClick(activity, courseName);
        showKProgressHUD();
        castServices = null;
        if (castSdkBound) {
            startCastSearch();
        } else {
            initCastSdk();
        }
    }

    private void initCastSdk() {
        // The flag is set before binding, so a second click during binding searches instead of
        // binding again.
        castSdkBound = true;
        CastDeviceManager manager = CastDeviceManager.getInstance();
        // The browse, connect and play listeners are taken from the cast managers before bindSdk
        // is called, so results from the SDK reach them.
        LelinkSourceSDK.getInstance().setBindSdkListener(manager.getBindListener()).setBrowseResultListener(manager.getBrowseListener())
                .setConnectListener(manager.getConnectListener()).setNewPlayListener(CastPlayManager.getInstance().getPlayerListener())
                .setSdkInitInfo(getContext(), "YOUR_LELINK_APP_ID", "YOUR_LELINK_APP_SECRET").bindSdk();
    }

    private void startCastSearch() {
        // Without a network the browse is skipped and the device browser opens directly.
        if (NetworkUtils.isConnected()) {
            CastDeviceManager.getInstance().startBrowse2();
            startCastSearchTimer();
        } else {
            showCastDeviceBrowse();
        }
    }

    /**
     * Any running timer is stopped first. With a 0 ms delay and a 1000 ms period, the count goes 5
     * → 4 at once, then down to 0 after about 4 s, when the search is cancelled; the player
     * animation is updated at 4, 3, 2 and 1.
     */
    private void startCastSearchTimer() {
        stopCastSearchTimer();
        countdownSeconds = 5;
        castSearchTimer = new Timer();
        castSearchTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                countdownSeconds--;
                if (countdownSeconds <= 0) {
                    cancelCastSearch();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPlayer.stopCastSearchAnim();
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPlayer.updateCastSearchAnim();
                        }
                    });
                }
            }
        }, 0L, 1000L);
    }

    private void cancelCastSearch() {
        stopCastSearchTimer();
    }

    /**
     * Synchronized because the Timer thread and the UI thread both call it. The null check and
     * reset make repeat calls do nothing, and browsing stops together with the timer.
     */
    private synchronized void stopCastSearchTimer() {
        if (castSearchTimer != null) {
            CastDeviceManager.getInstance().stopBrowse2();
            castSearchTimer.cancel();
            castSearchTimer.purge();
            castSearchTimer = null;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPlayer.stopCastSearchAnim();
                }
            });
        }
    }

    private void showCastDeviceBrowse() {
        hideKProgressHUD();
        // The listener is removed before leaving so cast events no longer drive this page;
        // onSupportVisible adds it back on return.
        CastDeviceManager.getInstance().removeListener(castStatusListener);
        ((MainActivity) activity).findFragment(RootFragment.class)
                .startFragment(CastDeviceBrowseFragment.newInstance("jump_from_course", courseNo, lessonNo, mPlayer.getCurrentPositionWhenPlaying()));
    }

    /**
     * If a free-watch list is on the stack, its adapter is told to redraw, since this page changes
     * which lesson is playing.
     */
    private void refreshFreeWatchList() {
        FreeWatchListPlayFragment fragment = activity.findFragment(FreeWatchListPlayFragment.class);
        if (fragment != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    private void resetMainActivity() {
        ((MainActivity) activity).setFullScreenMode(false);
    }

    /**
     * Releases every Jzvd player and reports the watch time in whole seconds. It keeps the played
     * lesson under "lessonsNoUpdate" and "historyLessonsNo", removes the playing-lesson and
     * navigation keys, and drops the popups and lesson list.
     */
    private void releasePlayPage() {
        Jzvd.releaseAllVideos();
        if (playStartTime > 0L) {
            long duration = System.currentTimeMillis() - playStartTime;
            if (duration > 0L) {
                MobclickAgentUtils.onEventVideoPlayDuration(getContext(), courseName, (int) (duration / 1000L));
            }
        }
        SPUtils.getInstance().put("lessonsNoUpdate", SPUtils.getInstance().getString("lessonsNo"));
        SPUtils.getInstance().put("historyLessonsNo", lessonNo);
        SPUtils.getInstance().remove("lessonsNo");
        SPUtils.getInstance().remove("isMoreLeftLessons");
        SPUtils.getInstance().remove("isMoreRightLessons");
        try {
            // The close event is posted only after a course loaded; it carries currentLesson.
            if (courseInfo != null) {
                RxBus.getBus().post("closePlayMusicPage_key", currentLesson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoListPop = null;
        lessonList = null;
        speedPop = null;
    }

    /**
     * pricingType "1" is paid, "0" is free, and "2" is the VIP-only layout; other values leave the
     * bar unchanged except for hiding rlyBotton2 and btnPurchase.
     */
    private void loadPricing() {
        ((MainPresenter) mPresenter).loadCoursePrice(courseNo, s -> {
            JSONObject object = JsonUtils.toJSONObject(s);
            if (object != null) {
                String pricingType = object.optString("pricingType");
                rlyBotton2.setVisibility(View.GONE);
                btnPurchase.setVisibility(View.GONE);
                if (TextUtils.equals(pricingType, "1")) {
                    rlyBotton1.setVisibility(View.VISIBLE);
                    tvPrice.setText(String.format("%.2f", Double.valueOf(object.optDouble("price"))));
                    if (object.has("linePrice")) {
                        tvLinePrice.setText(new SpanUtils()
                                .append(String.format("%.2f", Double.valueOf(object.optDouble("linePrice"))))
                                .setStrikethrough().create());
                        // The check formats with Locale.US so the comparison with "0.00" does not
                        // depend on the device's decimal separator; a zero list price is blanked.
                        if (TextUtils.equals(String.format(Locale.US, "%.2f", Double.valueOf(object.optDouble("linePrice"))), "0.00")) {
                            tvLinePrice.setText("");
                        } else {
                            tvLinePrice.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvLinePrice.setText("");
                    }
                    hasCoupon = object.optInt("isHasCoupon") == 1;
                    // With a coupon, the shown price is price minus couponPrice; for example 99
                    // and 20 give "79.00", and the purchase button replaces the plain buy button.
                    if (hasCoupon) {
                        btnConfirm.setVisibility(View.GONE);
                        btnPurchase.setVisibility(View.VISIBLE);
                        tvPrice.setText(String.format("%.2f",
                                Double.valueOf(object.optDouble("price") - object.optDouble("couponPrice"))));
                    } else {
                        btnConfirm.setVisibility(View.VISIBLE);
                        btnConfirm.setText("立即购买");
                        tvPrice.setText(String.format("%.2f", Double.valueOf(object.optDouble("price"))));
                    }
                    ivSymbol.setVisibility(View.VISIBLE);
                    // The player's buy button copies the page button's text so both read the same.
                    mPlayer.setBuyButtonText(btnConfirm.getText().toString());
                } else if (TextUtils.equals(pricingType, "0")) {
                    rlyBotton1.setVisibility(View.VISIBLE);
                    tvPrice.setText("免费");
                    btnConfirm.setVisibility(View.VISIBLE);
                    btnConfirm.setText("立即领取");
                    tvLinePrice.setText("");
                    ivSymbol.setVisibility(View.GONE);
                    mPlayer.setBuyButtonText(btnConfirm.getText().toString());
                } else if (TextUtils.equals(pricingType, "2")) {
                    ivSymbol.setVisibility(View.GONE);
                    tvPrice.setText("");
                    tvLinePrice.setText("");
                    rlyBotton1.setVisibility(View.GONE);
                    rlyBotton2.setVisibility(View.VISIBLE);
                    mPlayer.setBuyButtonVisibility(View.GONE);
                }
            }
            return null;
        });
    }

    /**
     * Rebuilds lessonList from "couresLessons" and points lessonIndex at the lesson stored under
     * "lessonsNo". If none matches, the previous index is kept. The next-lesson state is then
     * refreshed.
     */
    @Override
    public void videoPlayListCallBack(String s) {
        super.videoPlayListCallBack(s);
        try {
            JSONObject object = JsonUtils.toJSONObject(s);
            if (object != null) {
                ArrayList<JSONObject> list = new ArrayList<>();
                JSONArray jsonArray = object.getJSONArray("couresLessons");
                String playingLessonNo = SPUtils.getInstance().getString("lessonsNo");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (TextUtils.equals(playingLessonNo, jsonObject.getString("lessonsNo"))) {
                        lessonIndex = i;
                    }
                    list.add(jsonObject);
                }
                setLessonList(list);
                prepareLessonAt(lessonIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showVideoListPop() {
        // The list is requested again on each opening; setLessonList pushes the response into the
        // popup if it is still open.
        mPresenter.loadVideoPlayList(courseNo);
        if (videoListPop == null) {
            videoListPop = new VideoListPOP(activity);
            videoListPop.setSelectedIndex(lessonIndex);

            // The item listener is created once with the popup. Clicking the lesson already
            // playing does nothing, and a non-video lesson gets the switch dialog instead of
            // playback.
            videoListPop.setOnItemClickListener((list, index) -> {
                try {
                    if (TextUtils.equals(SPUtils.getInstance().getString("lessonsNo"), list.get(index).getString("lessonsNo"))) {
                        return;
                    }
                    JSONObject lessonJSONObject = list.get(index);
                    if (lessonJSONObject != null && !"1".equals(lessonJSONObject.getString("lessonsType"))) {
                        showAllSwitchDialog(lessonJSONObject);
                        mPlayer.cancelAutoPlayNext();
                        return;
                    }
                    lessonIndex = index;
                    videoListPop.setSelectedIndex(lessonIndex);
                    JSONObject jsonObject = lessonList.get(index);

                    prepareLessonAt(index);
                    loadLessonPlayer(jsonObject);
                    switchLesson(jsonObject, 0L);
                    showBuyVipOrBuyCourseDialog(lessonJSONObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        if (lessonList != null && lessonList.size() > 0) {
            videoListPop.setVideos(lessonList);
        }

        videoListPop.setSelectedIndex(lessonIndex);
        if (mPlayer != null) {
            mPlayer.hideControls();
        }
        videoListPop.t();
    }

    public void setLessonList(ArrayList<JSONObject> jsonObjects) {
        this.lessonList = jsonObjects;
        if (videoListPop != null && videoListPop.g()) {
            videoListPop.setVideos(lessonList);
        }
    }

    /**
     * The speed popup is recreated when the player's orientation no longer matches its type. The
     * old selected id is carried across, or -1 when there was none, so the chosen speed stays
     * selected.
     */
    @Override
    public void showSpeedPop() {
        if (mPlayer == null) {
            return;
        }
        int oldPositon = -1;
        if (mPlayer.isPortrait()) {
            if (!(speedPop instanceof SpeedVerticalPOP)) {
                if (speedPop instanceof SpeedHorizontalPOP) {
                    oldPositon = speedPop.getSelectedId();
                }
                speedPop = new SpeedVerticalPOP(activity);
                speedPop.setSpeedChangeListener(this);
                speedPop.selectSpeedById(oldPositon);
            }
        } else {
            if (!(speedPop instanceof SpeedHorizontalPOP)) {
                if (speedPop instanceof SpeedVerticalPOP) {
                    oldPositon = speedPop.getSelectedId();
                }
                speedPop = new SpeedHorizontalPOP(activity);
                speedPop.setSpeedChangeListener(this);
                speedPop.selectSpeedById(oldPositon);
            }
        }
        mPlayer.hideControls();
        speedPop.t();
    }

    @Override
    public void onFeatureNotOpen() {
        ToastUtils.show(R.string.string_not_open);
    }

    @Override
    public void onPlayerBack() {
        try {
            // In fullscreen, back closes popups and leaves fullscreen. For status "0" the content
            // offset returns to dp_200 without the status bar height. Outside fullscreen the page
            // closes.
            if (mPlayer.screen == AGVideo.SCREEN_FULLSCREEN) {
                dismissPopups();
                Jzvd.backPress();
                setStatusBarDark(true);
                if (TextUtils.equals(currentLesson.getString("status"), "0")) {
                    FrameLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) llyContent.getLayoutParams();
                    layoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_200);
                    llyContent.setLayoutParams(layoutParams);
                }
            } else {
                goBack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoStop() {
        dismissPopups();
    }

    @Override
    public void onVideoStarted() {
    }

    @Override
    public void onVideoPrepared() {
    }

    @Override
    public void onVideoPaused() {
    }

    @Override
    public void onVideoCompleted() {
    }

    @Override
    public void onVideoReset() {
    }

    /** The player's retry reloads the whole course, like the page's retry action. */
    @Override
    public void onRetry() {
        switchCourse(courseNo);
    }

    @Override
    public void onVideoProgress(int progress) {
    }

    /**
     * Fullscreen uses the player's share popup with its own data request; otherwise the page share
     * popup is used through loadShareInfo.
     */
    @Override
    public void showSharePop() {
        if (mPlayer.screen == AGVideo.SCREEN_FULLSCREEN) {
            mPresenter.getShareInfo(courseNo, lessonNo, new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    JSONObject jsonObject = JsonUtils.toJSONObject(s);
                    if (jsonObject != null) {
                        if (videoSharePop == null) {
                            videoSharePop = new VideoSharePOP(activity);
                        }
                        videoSharePop.setShareUrl(jsonObject.getString("sharedLinks"));
                        videoSharePop.setTitle(jsonObject.getString("title"));
                        if (!TextUtils.isEmpty(jsonObject.getString("description")) && !TextUtils.equals(jsonObject.getString("description"), "null")) {
                            videoSharePop.setDescription(jsonObject.getString("description"));
                        }

                        videoSharePop.setCoverUrl(coverUrl);

                        if (!videoSharePop.g()) {
                            videoSharePop.t();
                        }
                    }
                }
            });
        } else {
            loadShareInfo();
        }
    }

    @Override
    public void onEpisodeClick(AGEpsodeEntity data, int position) {

    }

    /**
     * 切换到指定课节并刷新页面状态
     * @param lesson 播放的课程
     * @param lproggress 起始播放位置（毫秒）
     */
    public final void switchLesson(JSONObject lesson, long lproggress) throws JSONException {
        // The previous lessonNo is saved under "lessonsNoUpdate" before it is replaced. The
        // current lesson is then written to the fields and SPUtils keys that other screens read.
        this.currentLesson = lesson;
        SPUtils.getInstance().put("lessonsNoUpdate", lessonNo);
        lessonNo = this.currentLesson.getString("lessonsNo");
        SPUtils.getInstance().put("lessonsNo", lessonNo);
//        记录目录id
        SPUtils.getInstance().put("catalogueNo", lesson.getString("catalogueNo"));
        RxBus.getBus().post("closePlayMusicPage_key", this.currentLesson);
//        刷新下载状态
        refreshDownloadState();
        // Unlike the other rebuilds, this one adds every lesson, hidden ones included, so
        // playableIndex here counts hidden lessons too.
        playableLessons.clear();
        playableIndex = -1;

        JSONArray catalogues = courseInfo.getJSONArray("courseCatalogue");
        for (int i = 0; i < catalogues.length(); i++) {
            JSONArray lessons = catalogues.getJSONObject(i).getJSONArray("couresLessons");
            for (int j = 0; j < lessons.length(); j++) {
                playableLessons.add(lessons.getJSONObject(j));
                if (TextUtils.equals(lessons.getJSONObject(j).getString("lessonsNo"), this.currentLesson.getString("lessonsNo"))) {
                    playableIndex = playableLessons.size();
                    if (TextUtils.equals(this.currentLesson.getString("hideFlag"), "0")) {
                        if (catalogues.length() > 1) {
                            tvPosition.setText(String.format("第%s章 | 第%s节", NumberUtil.toChineseNumber(i + 1), NumberUtil.toChineseNumber(j + 1)));
                        } else {
                            tvPosition.setText(String.format("第%s节", NumberUtil.toChineseNumber(j + 1)));
                        }
                    } else {
                        tvPosition.setText("");
                    }
                }
            }
        }
        updateNavigationFlags();
//        标题
        setLessonTitle(lesson);
        setupLessonPlayer(lesson, lesson);
        // A visible player swaps the URL and starts at lproggress; a hidden player in fullscreen
        // only has its popups closed.
        if (mPlayer.getVisibility() == View.VISIBLE) {
            playChangeUrl(lproggress);
        } else if (mPlayer.screen == AGVideo.SCREEN_FULLSCREEN) {
//            全屏时关闭弹窗
            dismissPopups();
        }
    }

    /** 记录是否还有上一节、下一节 */
    public void updateNavigationFlags() {
        // Writes the flags with playableIndex taken as one-based. For example, with 3 lessons and
        // index 3, there is no right lesson and there is a left one. An index of -1 with a
        // non-empty list marks right as available.
        boolean isMoreRightLessons = playableLessons.size() > 0 && playableLessons.size() > playableIndex;
        boolean isMoreLeftLessons = playableIndex > 1;
        SPUtils.getInstance().put("isMoreLeftLessons", isMoreLeftLessons);
        SPUtils.getInstance().put("isMoreRightLessons", isMoreRightLessons);
    }

    /**
     * Reports a play event with the course number as businessNo and the current lesson number.
     */
    private void reportPlayEvent() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("businessNo", courseNo);
        map.put("lesson_no", lessonNo);
        SYDSAgentUtils.INSTANCE.report("APP_video_play", map);
    }

    /**
     * 设置title
     * @param lesson
     * @throws JSONException
     */
    private void setLessonTitle(JSONObject lesson) throws JSONException {
        String catalogeName = lesson.getString("name");
        tvName1.setText(catalogeName);
    }

    /**
     * Confirming returns to the course detail page: an existing DetailFragment is popped back to,
     * otherwise a new one replaces this page.
     */
    private void showAudioLessonTip(JSONObject jsonObject, String tip) {
        showTipDialog("提示", tip, new OnPopBtnListener() {
            @Override
            public void onConfirm(Object result) {
                try {
                    if (getActivity() instanceof MainActivity) {
                        RootFragment fragment = ((MainActivity) getActivity()).findFragment(RootFragment.class);
                        DetailFragment bfragment = fragment.findChildFragment(DetailFragment.class);
                        if (bfragment == null) {
                            fragment.startFragmentWithPop(DetailFragment.newInstance(jsonObject.getString("courseNo"), "其他"), DetailPlayFragment.class, true);
                        } else {
                            fragment.popToFragment(DetailFragment.class, false);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Fullscreen is left first so the dialog shows over the normal page. Lock type 1 asks for VIP,
     * 2 asks to buy, and 0 means the lesson plays but is not a video, so the audio hint is shown;
     * the video is paused in all cases.
     */
    public final void showAllSwitchDialog(JSONObject lessonJson) {
        if (mPlayer.isFullscreen()) {
            onPlayerBack();
        }
        int flag = getLessonLockType(courseInfo, lessonJson);
        if (flag == 1) {
            showBuyVipDialog(courseInfo);
        } else if (flag == 2) {
            showBuyCourseDialog(courseInfo);
        } else {
            showAudioLessonTip(lessonJson, "该节为音频，请到课程目录页点击播放");
        }
        mPlayer.pauseVideo();
    }

    /** 0 for a lesson that plays (status "1"); else 1 on a VIP course, 2 on a course to buy. */
    private static int getLessonLockType(JSONObject course, JSONObject lesson) {
        if (lesson == null || TextUtils.equals(lesson.optString("status"), "1")) {
            return 0;
        }
        return course != null && !TextUtils.equals(course.optString("courseVipFlag"), "0") ? 1 : 2;
    }

    /**
     * Returns true when a dialog was shown, so callers such as onDownloadClick stop there.
     * Fullscreen is left first in either case.
     */
    public final boolean showBuyVipOrBuyCourseDialog(JSONObject lessonJson) {
        int flag = getLessonLockType(courseInfo, lessonJson);
        int LESSON_FLAG_VIP = 1;
        if (flag == LESSON_FLAG_VIP) {
            if (mPlayer.isFullscreen()) {
                onPlayerBack();
            }
            showBuyVipDialog(courseInfo);
            return true;
        } else {
            int LESSON_FLAG_BOOK = 2;
            if (flag == LESSON_FLAG_BOOK) {
                if (mPlayer.isFullscreen()) {
                    onPlayerBack();
                }
                showBuyCourseDialog(courseInfo);
                return true;
            }
        }
        return false;

    }


    /**
     * rxbus 事件
     */
    @Subscribe(tags = {@Tag("detail_left")})
    public void rlyReadLeft(String s) throws NoSuchMethodException {
        startLessonLeftOrRight(true);
    }

    @Subscribe(tags = {@Tag("detail_right")})
    public void rlyReadRight(String s) throws NoSuchMethodException {
        startLessonLeftOrRight(false);
    }

    /**
     * Collapses the app bar with animation only for a course already bought (buyFlag "1").
     */
    @Subscribe(tags = {@Tag("detail_scroll")})
    public void detailScroll(String s) {
        try {
            if (courseInfo != null && TextUtils.equals(courseInfo.getString("buyFlag"), "1")) {
                appBar.setExpanded(false, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(tags = {@Tag("detail_play_list_pause_video_play")})
    public void pauseVideo(String s) {
        mPlayer.pauseVideo();
    }

    /**
     * Previous/next skip hidden lessons. With a one-based playableIndex p, the previous lesson is
     * get(p - 2) and the next is get(p); for example, p = 2 of 4 goes back to get(0) or forward to
     * get(2).
     */
    @MainThread
    private void startLessonLeftOrRight(boolean isLeft) {
        try {
            playableLessons.clear();
            playableIndex = -1;
            JSONArray catalogues = courseInfo.getJSONArray("courseCatalogue");
            for (int i = 0; i < catalogues.length(); i++) {
                JSONArray lessons = catalogues.getJSONObject(i).getJSONArray("couresLessons");
                for (int j = 0; j < lessons.length(); j++) {
                    JSONObject object = lessons.getJSONObject(j);
                    if (TextUtils.equals(object.getString("hideFlag"), "0")) {
                        playableLessons.add(object);
                        if (TextUtils.equals(lessons.getJSONObject(j).getString("lessonsNo"), currentLesson.getString("lessonsNo"))) {
                            playableIndex = playableLessons.size();
                        }
                    }
                }
            }
            // playableIndex 从 1 开始计数
            if (isLeft) {
                if (playableLessons.size() > 0 && playableIndex > 1) {
                    handlerStart(playableLessons.get(playableIndex - 2).getString("lessonsType"),
                            playableLessons.get(playableIndex - 2).getString("courseNo"),
                            playableLessons.get(playableIndex - 2).getString("lessonsNo"));
                } else {
                    ToastUtils.showShort("没有更多课节");
                }
            } else if (playableLessons.size() > 0 && playableIndex != -1 && playableLessons.size() > playableIndex) {
                handlerStart(playableLessons.get(playableIndex).getString("lessonsType"),
                        playableLessons.get(playableIndex).getString("courseNo"),
                        playableLessons.get(playableIndex).getString("lessonsNo"));
            } else {
                ToastUtils.showShort("没有更多课节");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @MainThread
    public void handlerStart(String lessonsType, String courseNo, String lessonsNo) {
        try {
            // When both the current and target lessons are videos, this fragment is reused through
            // onNewBundle; otherwise a new page is started with launch mode 2.
            if (TextUtils.equals(currentLesson.getString("lessonsType"), lessonsType) && TextUtils.equals(lessonsType, "1")) {
                Bundle bundle = new Bundle();
                bundle.putString(LESSON_NO, lessonsNo);
                bundle.putString(COURSE_NO, courseNo);
                isLessonSwitched = true;
                onNewBundle(bundle);
            } else {
                DetailPlayFragment fragment = newInstance(courseNo, lessonsNo);
                start(fragment, 2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each popup that exists is told to close; the share popup only when g() returns true.
     */
    void dismissPopups() {
        if (speedPop != null) {
            speedPop.a();
        }
        if (videoListPop != null) {
            videoListPop.a();
        }
        if (videoSharePop != null && videoSharePop.g()) {
            videoSharePop.a();
        }
    }

    @Override
    public void onSpeedChanged(float speed) {
        applyPlaybackSpeed(speed);
    }

    /**
     * Sets the speed on the media interface, and stores it wrapped in an Object[] in
     * dataSource.objects[0], so it is kept with the source.
     */
    private void applyPlaybackSpeed(float speed) {
        Object[] objects = new Object[1];
        objects[0] = speed;
        mPlayer.mediaInterface.setSpeed(speed);
        dataSource.objects[0] = objects;
        mPlayer.setSpeedText(speed);
    }

    /**
     * Leaving fullscreen closes popups first so none are left over the normal-size player.
     */
    private void stopFullscreenPlayback() {
        if (mPlayer != null && mPlayer.screen == AGVideo.SCREEN_FULLSCREEN) {
            dismissPopups();
            //退出全屏
            Jzvd.backPress();
            setStatusBarDark(true);
        }
    }

    /**
     * Free courses (pricingType "0") go to the claim page with the course price; others go to
     * order confirmation. Runs behind the "aop_intercepter_login" interceptor, only when hosted in
     * MainActivity.
     */
    @Intercept("aop_intercepter_login")
    private void startBuyCourse(JSONObject lesson) {
        try {
            if (getActivity() instanceof MainActivity) {
                RootFragment bfragment = ((MainActivity) getActivity()).findFragment(RootFragment.class);
                if (TextUtils.equals(lesson.getString("pricingType"), "0")) {
                    bfragment.startFragment(PayLoadingFragment.newInstance(lesson.getString("courseNo"), lesson.getString("price"), "1", "0"));
                } else {
                    bfragment.startFragment(ConfirmFragment.newInstance(lesson.getString("courseNo")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Intercept("aop_intercepter_login")
    private void startConfirmOrder() {
        try {
            if (courseInfo != null && TextUtils.equals(courseInfo.getString("pricingType"), "0")) {
                // A free price label is sent as "0"; otherwise the price text shown on screen is
                // passed on as is.
                startFragment((ISupportFragment) PayLoadingFragment.newInstance(courseNo,
                        TextUtils.equals("免费", tvPrice.getText().toString()) ? "0" : tvPrice.getText().toString(), "1", "0"));
            } else {
                startFragment((ISupportFragment) ConfirmFragment.newInstance(courseNo));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves fullscreen through Jzvd.backPress, then flag 1 starts the order; any other flag opens
     * the VIP page.
     */
    @Override
    public void onPayDialogResult(int flag) {
        Jzvd.backPress();
        int VIP_PAY_COURCE = 1;
        if (flag == VIP_PAY_COURCE) {
            startConfirmOrder();
        } else {
            startFragment((ISupportFragment) OpenVIPFragment.newInstance("详情-视频播放"));
        }
    }

    /**
     * 根据下一节是否存在及其类型更新播放器的下一集状态
     */
    private void prepareLessonAt(int position) {
        // There is a next lesson when position < size - 1; for example, with 5 lessons position 3
        // has next index 4 but position 4 has none. A next lesson that is not type "1" is marked
        // so the player does not auto-play it.
        if (lessonList != null && position < lessonList.size() - 1) {
            mPlayer.setHasNext(true);
            JSONObject jsonObject = lessonList.get(position + 1);
            if (jsonObject != null) {
                try {
                    String LESSON_VIDEO_TYPE = "1";
                    if (!LESSON_VIDEO_TYPE.equals(jsonObject.getString("lessonsType"))) {
                        mPlayer.markNextNotVideo();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            mPlayer.setHasNext(false);
        }
    }
}
