/*
 * Controls casting a course's video lessons to a Lelink receiver and shows a remote-control screen
 * for them. Once the view exists, the fragment asks the presenter for the course's lessons. When
 * showMainMessage gets a payload with couresLessons, it builds the episode array and connects to
 * the device given in the arguments. The connect callback then starts playback of the selected
 * episode. Player callbacks from the SDK are posted to the UI thread to switch the play/pause
 * button, step through episodes, update the progress bar and upload watch progress. Listeners on
 * the shared cast singletons are added in onCreateView and removed in onDestroyView.
 */
package com.welvotia.cast;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.model.book.ErrorDotDBModel;
import com.dy.common.model.user.UserInfo;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.ToolBarUtils;
import com.dy.common.util.UrlConfigString;
import com.dy.common.util.UserSPUtils;
import com.welvotia.MyApplication;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.cast.manager.AbsCastStatusUpdateListener;
import com.welvotia.cast.manager.CastDeviceManager;
import com.welvotia.cast.manager.CastPlayManager;
import com.welvotia.util.MobclickAgentUtils;
import com.welvotia.util.QiNiuHex;
import com.hpplay.sdk.source.api.INewPlayerListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.bean.DramaInfoBean;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.umeng.commonsdk.UMConfigure;


import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;

public class CastFragment extends MVPBaseFragment<MainPresenter> implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Unbinder unbinder;

    /**
     * Packs the receiver device, course and lesson numbers and a resume position into arguments;
     * onLazyInitView and showMainMessage read them back under the same keys.
     */
    public static CastFragment newInstance(LelinkServiceInfo connectInfo, String courseNo, String lessonNo, long seekTo) {
        Bundle args = new Bundle();
        args.putParcelable("connect_service_info", connectInfo);
        args.putString("course_no", courseNo);
        args.putString("lesson_no", lessonNo);
        args.putLong("play_progress", seekTo);
        CastFragment fragment = new CastFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_cast, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Both managers are singletons, so these listeners outlive the view unless onDestroyView
        // removes them.
        CastPlayManager.getInstance().addListener(playerListener);
        UMConfigure.setLogEnabled(true);
        CastDeviceManager.getInstance().addListener(castStatusListener);
        // Only the cast_root_view subtree is searched for the control views and click targets.
        bindViews(view.findViewById(R.id.cast_root_view));
        return attachToSwipeBack(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Besides removing the listeners, tearing down the view stops device browsing, disconnects
        // and stops playback, so leaving the screen ends the cast session.
        unbinder.unbind();
        CastPlayManager.getInstance().removeListener(playerListener);
        CastDeviceManager.getInstance().removeListener(castStatusListener);
        CastDeviceManager.getInstance().stopBrowse2();
        CastDeviceManager.getInstance().disconnect2();
        CastDeviceManager.getInstance().stopPlay2();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ToolBarUtils.setupFragmentToolbar(this, toolbar, "投屏", R.mipmap.back);
        toolbar.inflateMenu(R.menu.cast_stop);
        toolbar.setOnMenuItemClickListener(item -> handleMenuItem(item));
        Bundle arguments = getArguments();
        // Course and lesson numbers are read only when both the device and course keys are
        // present; otherwise courseNo stays null when the lesson list is requested below.
        if (arguments != null
                && arguments.containsKey("connect_service_info")
                && arguments.containsKey("course_no")) {
            courseNo = arguments.getString("course_no");
            lessonNo = arguments.getString("lesson_no");
            if (arguments.containsKey("play_progress")) {
                // Held in resumePosition until the first startPlayback, which converts it to
                // seconds for the seek.
                resumePosition = arguments.getLong("play_progress", 0);

            }
        }
        loadLessonsIfEmpty();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        FloatAudioPlayerViewManager.hideView();
        // userInfo is only assigned here, and the position-update handler reads its access token,
        // so this must run before progress uploads can happen.
        userInfo = UserSPUtils.getInstance().getUserInfo(getContext());
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Keeps the last shown position under cast_play_progress whenever the fragment is hidden.
        SPUtils.getInstance().put("cast_play_progress", playPosition);
    }

    /**
     * Pops the fragment for the stop item and returns true for every item, so all menu clicks
     * count as handled.
     */
    private boolean handleMenuItem(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_cast_stop) {
            this.popFragment();
        }
        return true;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Handles the result of the device browser opened from onClick with request code 10000,
        // connecting to the device it returns.
        if (requestCode == 10000 && resultCode == -1 && data != null) {
            if (data.containsKey("connect_service_info")) {
                LelinkServiceInfo serviceInfo = data.getParcelable("connect_service_info");
                connectDevice(serviceInfo);
            }
        }
    }

    @Override
    public void showMainMessage(String message) {
        super.showMainMessage(message);
        try {
            JSONObject data = JsonUtils.parseDataObject(message);
            if (data != null) {
                List<JSONObject> result = new ArrayList<>();
                // Only lessons whose lessonsType is "1" become episodes; lessons holds this
                // filtered list, not the raw array.
                JSONArray couresLessons = data.getJSONArray("couresLessons");
                for (int i = 0; i < couresLessons.length(); i++) {
                    JSONObject jsonObject = couresLessons.getJSONObject(i);
                    String lessonsType = jsonObject.getString("lessonsType");
                    if (TextUtils.equals(lessonsType, "1")) {
                        result.add(jsonObject);
                    }
                }
                lessons = result;
                int count = lessons.size();
                // Finds the argument lesson in the filtered list; if it is absent, episodeIndex
                // keeps its prior value (0 initially). An empty list returns before any episodes
                // are built.
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        JSONObject jsonObject = lessons.get(i);
                        String lessonsNo = jsonObject.getString("lessonsNo");
                        if (TextUtils.equals(lessonNo, lessonsNo)) {
                            episodeIndex = i;
                            break;
                        }
                    }
                } else {
                    return;
                }

                DramaInfoBean[] videosList = new DramaInfoBean[count];
                for (int i = 0; i < count; i++) {
                    JSONObject jsonObject = lessons.get(i);
                    DramaInfoBean mDramaInfoBean;
                    DramaInfoBean.UrlBean[] mUrlBeans;
                    mDramaInfoBean = new DramaInfoBean();
                    mDramaInfoBean.name = jsonObject.getString("name");
                    DramaInfoBean.UrlBean mUrlBean = new DramaInfoBean.UrlBean();
                    mUrlBean.category = "std";
                    // Each lesson's fileUrl is passed through QiNiuHex.decryptDes with the sign
                    // key, and lessonsNo becomes the URL id, which playCurrentEpisode later copies
                    // into lessonNo.
                    mUrlBean.url = QiNiuHex.decryptDes(jsonObject.getString("fileUrl"), UrlConfigString.signKey);
                    mUrlBean.id = jsonObject.getString("lessonsNo");
                    mUrlBeans = new DramaInfoBean.UrlBean[1];
                    mUrlBeans[0] = mUrlBean;
                    mDramaInfoBean.urls = mUrlBeans;
                    videosList[i] = mDramaInfoBean;
                }
                episodes = videosList;
                titleText.setText(videosList[episodeIndex].name);
                Bundle args = getArguments();
                if (args != null) {
                    LelinkServiceInfo connectInfo = args.getParcelable("connect_service_info");
                    if (connectInfo != null) {
                        // Connecting only after episodes exist matters: the onConnect callback
                        // calls startPlayback, which refuses to play without episodes.
                        CastDeviceManager.getInstance().connect2(connectInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private DramaInfoBean[] episodes;
    private int episodeIndex = 0;
    private View reconnectButton;
    private long playPosition = 0;
    private boolean seeking = false;
    // Target position of a pending seek; progress updates are ignored until it is reached
    private int seekTarget = -1;
    private long resumePosition = 0;
    private List<JSONObject> lessons;
    private String courseNo;
    private String lessonNo;
    private UserInfo userInfo;

    /**
     * Reacts to device connection events. Both callbacks post to the UI thread before they touch
     * views.
     */
    private final AbsCastStatusUpdateListener castStatusListener = new AbsCastStatusUpdateListener() {
        @Override
        public void onConnect(LelinkServiceInfo info) {
            CastFragment.this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // connectedService is set before startPlayback because hasSelectedDevice
                    // checks it.
                    connectedService = info;
                    startPlayback();
                    statusText.setText("已连接");
                    hideReconnectButton();
                }
            });
        }

        @Override
        public void onConnectFailed(final LelinkServiceInfo lelinkServiceInfo) {
            CastFragment.this.activity.runOnUiThread(() -> showConnectFailed(lelinkServiceInfo));
        }

        private void showConnectFailed(final LelinkServiceInfo lelinkServiceInfo) {
            ToastUtils.showShortToast("连接失败，点击重连");
            statusText.setText("连接失败");
            // The reconnect button retries the same device that failed and is hidden again by
            // connectDevice or a successful connect.
            reconnectButton.setOnClickListener(v -> reconnect(lelinkServiceInfo, v));
            reconnectButton.setVisibility(View.VISIBLE);
        }
    };

    private void reconnect(LelinkServiceInfo info, View v) {
        connectDevice(info);
    }


    /**
     * Maps SDK player events onto the controls. Pause, stop and error show the resume button,
     * start shows the pause button, and completion advances to the next episode.
     */
    private final INewPlayerListener playerListener = new INewPlayerListener() {
        @Override
        public void onLoading(CastBean castBean) {
            Map<String, Object> map = new HashMap<>();
            map.put("extra", 100);
            // Records an analytics event with extra 100 each time the SDK reports loading; no UI
            // changes.
            MobclickAgentUtils.onEvent(activity, "cast_push_state", map);
        }

        @Override
        public void onPause(CastBean castBean) {
            CastFragment.this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showResumeButton();
                }
            });
        }

        @Override
        public void onStop(CastBean castBean) {
            CastFragment.this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showResumeButton();
                }
            });
        }

        @Override
        public void onCompletion(CastBean castBean, int i) {
            CastFragment.this.activity.runOnUiThread(() -> handleCompletion());
        }

        @Override
        public void onError(CastBean castBean, int category, int code) {
            String errorMsg;
            // Codes -2 and 0 share one message, a few other codes get their own, and any other
            // code gets the generic playback-error text.
            switch (code) {
                case -2:
                case 0:
                    errorMsg = "SDK认证失败";
                    break;
                case 100000:
                    errorMsg = "无效推送";
                    break;
                case 210004:
                    errorMsg = "接收端不在线";
                    break;
                case 210011:
                    errorMsg = "网络通讯异常";
                    break;
                case 211026:
                    errorMsg = "请输入密码";
                    break;
                default:
                    errorMsg = "播放异常";
            }
            ToastUtils.showShortToast(errorMsg);
            CastFragment.this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showResumeButton();
                }
            });
        }

        @Override
        public void onInfo(CastBean castBean, int i, int i1) {

        }

        @Override
        public void onInfo(CastBean castBean, int category, String infoStr) {

        }

        @Override
        public void onPositionUpdate(CastBean castBean, final long duration, final long position) {
            // While the user drags the seek bar, updates are dropped here on the SDK thread,
            // before anything is posted.
            if (seeking) {
                return;
            }
            CastFragment.this.activity.runOnUiThread(new Runnable() {
                // Stores a local progress point for the current user, course and lesson.
                // Long.parseLong needs numeric user, course and lesson numbers and throws
                // otherwise. Users without a user number are skipped.
                private Unit saveErrorDot(int second, String errorDot) {
                    UserInfo userInfo = UserSPUtils.getInstance().getUserInfo(MyApplication.getOrCreateInstance());
                    UserInfo.UserTokenResult result = userInfo.getUserTokenResult();
                    if (result == null || TextUtils.isEmpty(result.getUserNo())) {
                        return null;
                    }
                    ErrorDotDBModel mErrorDotDBModel = new ErrorDotDBModel();
                    mErrorDotDBModel.setUserId(Long.parseLong(result.getUserNo()));
                    mErrorDotDBModel.setBookId(Long.parseLong(courseNo));
                    mErrorDotDBModel.setLessonId(Long.parseLong(lessonNo));
                    mErrorDotDBModel.setPointValue(second * 10);
                    MyApplication.getDaoSession().getErrorDotDBModelDao().insert(mErrorDotDBModel);
                    return null;
                }

                @Override
                public void run() {
                    // While a seek is pending, the stale pre-seek positions are skipped. The first
                    // update at or past the target (and, for a backward seek, before the old
                    // position) clears the guard and is itself skipped.
                    if (seekTarget != -1) {
                        // Example: at playPosition 100, a seek to 300 ignores 102 and clears at
                        // 301. A seek back to 50 ignores 302 (not below 300) and clears at 51.
                        if (seekTarget <= position && (seekTarget >= playPosition || position < playPosition)) {
                            seekTarget = -1;
                        }
                        return;
                    }
                    if (progressBar == null) {
                        return;
                    }
                    // Position and duration go straight into the bar, so the bar's units match the
                    // SDK's; onStopTrackingTouch sends the bar's progress back to seekTo
                    // unchanged.
                    progressBar.setMax((int) duration);
                    progressBar.setProgress((int) position);
                    playPosition = position;
                    currentTimeText.setText(formatTime((int) position));
                    totalTimeText.setText(formatTime((int) duration));
                    // Progress is bucketed by tens: positions 120 to 129 all give 12 and upload
                    // "120", so each bucket is sent once. Zero is never sent.
                    int seconds = (int) position / 10;
                    if (seconds <= 0) {
                        return;
                    }
                    if (lastSentSecond == seconds) {
                        return;
                    }

                    // Uploads only for users with an access token, and the bucket is marked sent
                    // before the request completes. The callback saves the same bucket through
                    // saveErrorDot.
                    if (!TextUtils.isEmpty(userInfo.getAccessToken())) {
                        lastSentSecond = seconds;
                        presenter.uploadLessonPoint(courseNo, lessonNo, String.valueOf(seconds * 10), value -> saveErrorDotCallback(seconds, value));
                    }
                }

                public Unit saveErrorDotCallback(int second, String errorDot) {
                    saveErrorDot(second, errorDot);
                    return null;
                }
            });
        }

        @Override
        public void onSeekComplete(CastBean castBean, int i) {

        }

        @Override
        public void onVolumeChanged(CastBean castBean, float v) {

        }

        @Override
        public void onStart(CastBean castBean) {
            CastFragment.this.activity.runOnUiThread(() -> handleStart(castBean));
        }


    };
    /**
     * Completion tries the next episode, then shows the resume button; at the last episode only
     * the toast appears.
     */
    private void handleCompletion() {
        playNextEpisode();
        showResumeButton();
    }
    private void handleStart(CastBean castBean) {
        String url = castBean.url;
        // The episode the receiver actually started is found by its URL, which keeps the index,
        // title and arrow icons in step with the device, even when playback was started elsewhere.
        selectEpisodeByUrl(url);
        showPauseButton();
    }
    /**
     * Last progress bucket uploaded; starts at 0, which is never uploaded because nonpositive
     * buckets return early.
     */
    private int lastSentSecond = 0;

    /**
     * Shows a toast as a side effect when no device is connected, so callers only need to return
     * on false.
     */
    private boolean hasSelectedDevice() {
        if (connectedService == null) {
            ToastUtils.showShortToast("请先选择接收端设备");
            return false;
        }
        return true;
    }

    /**
     * Skips the request once lessons holds a non-empty list, so returning to the view does not
     * reload it.
     */
    private void loadLessonsIfEmpty() {
        if (lessons == null || lessons.isEmpty()) {
            presenter.loadVideoPlayList(courseNo);
        }
    }

    private ImageView playButton;
    private TextView statusText;
    private TextView titleText;
    @Nullable
    private LelinkServiceInfo connectedService;
    private SeekBar progressBar;
    private TextView currentTimeText;
    private TextView totalTimeText;


    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    private void bindViews(View view) {
        view.findViewById(R.id.switch_cast_device).setOnClickListener(this);
        view.findViewById(R.id.btn_video_pre).setOnClickListener(this);
        view.findViewById(R.id.btn_video_next).setOnClickListener(this);
        view.findViewById(R.id.btn_volume_up).setOnClickListener(this);
        view.findViewById(R.id.btn_volume_down).setOnClickListener(this);
        view.findViewById(R.id.btn_volume_up).setOnClickListener(this);

        playButton = view.findViewById(R.id.btn_video_play);
        statusText = view.findViewById(R.id.cast_status);
        titleText = view.findViewById(R.id.cast_title);
        reconnectButton = view.findViewById(R.id.cast_reconnect_btn);
        progressBar = view.findViewById(R.id.seekbar_progress);
        progressBar.setOnSeekBarChangeListener(seekBarListener);
        currentTimeText = view.findViewById(R.id.play_current);
        totalTimeText = view.findViewById(R.id.play_total);

        prevButton = view.findViewById(R.id.btn_video_pre);
        nextButton = view.findViewById(R.id.btn_video_next);
    }

    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                currentTimeText.setText(formatTime(progress));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            seeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Records the drop point as seekTarget before seeking, so the position handler ignores
            // stale updates until the player reaches it; seeking is cleared afterwards.
            int progress = seekBar.getProgress();
            int id = seekBar.getId();
            if (id == R.id.seekbar_progress) {
                seekTarget = progress;
                LelinkSourceSDK.getInstance().seekTo(progress);
            }
            seeking = false;
        }
    };

    /**
     * Input is in seconds: 125 gives 02:05, 3725 gives 1:02:05. Zero, negatives and anything from
     * a full day up give 00:00.
     */
    public static String formatTime(int totalSeconds) {
        if (totalSeconds <= 0 || totalSeconds >= 24 * 60 * 60) {
            return "00:00";
        }
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        StringBuilder stringBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }

    }

    private ImageView prevButton;
    private ImageView nextButton;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_video_pre:
                playPreviousEpisode();
                break;
            case R.id.btn_video_next:
                playNextEpisode();
                break;
            case R.id.switch_cast_device:
                // Opens the device browser with request code 10000 and replaces this fragment; the
                // chosen device comes back through onFragmentResult.
                activity.findFragment(CastFragment.class).startFragmentWithPop(CastDeviceBrowseFragment.newInstance("jump_from_cast", courseNo, lessonNo, episodeIndex), 10000);
                break;
            case R.id.btn_volume_up:
                LelinkSourceSDK.getInstance().addVolume();
                break;
            case R.id.btn_volume_down:
                LelinkSourceSDK.getInstance().subVolume();
                break;
        }
    }

    private void playCurrentEpisode() {
        // Checks only the upper bound. The stale seek guard and drag flag are reset so progress
        // from the new episode is shown at once.
        if (episodeIndex > episodes.length - 1) {
            ToastUtils.showShortToast("播放失败");
            return;
        }
        seekTarget = -1;
        seeking = false;
        String id = episodes[episodeIndex].urls[0].id;
        // lessonNo follows the episode being played, so later progress uploads and saved points
        // use that lesson.
        lessonNo = id;
        LelinkSourceSDK.getInstance().startPlayMediaImmed(connectedService, episodes[episodeIndex].urls[0].url, 102, false);
    }

    private void playNextEpisode() {
        // The end check is skipped while episodes is null. The index moves even without a device,
        // so the next play uses the new index.
        if (episodes != null && (episodeIndex == episodes.length - 1)) {
            ToastUtils.showShortToast("已经没有下一集啦");
            return;
        }
        episodeIndex++;
        if (connectedService != null && hasSelectedDevice()) {
            playCurrentEpisode();
        }
    }

    private void playPreviousEpisode() {
        // At index 0 only the toast appears; otherwise the index drops before the device check, as
        // in playNextEpisode.
        if (episodeIndex == 0) {
            ToastUtils.showShortToast("已经没有上一集啦");
            return;
        }
        episodeIndex--;
        if (connectedService != null && hasSelectedDevice()) {
            playCurrentEpisode();
        }
    }

    private void hideReconnectButton() {
        reconnectButton.setVisibility(View.GONE);
        reconnectButton.setOnClickListener(null);
    }

    /**
     * Each state change replaces the play button's listener, so one button toggles between pause
     * and resume depending on the last player event.
     */
    private void showPauseButton() {
        playButton.setImageResource(R.drawable.cast_controller_video_pause);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LelinkSourceSDK.getInstance().pause();
            }
        });
    }

    private void showResumeButton() {
        playButton.setImageResource(R.drawable.cast_controller_video_resume);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LelinkSourceSDK.getInstance().resume();
            }
        });
    }

    private void startPlayback() {
        if (episodes == null || episodes.length <= 0) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortToast("没有投屏内容");
                }
            });
            return;
        }
        if (!hasSelectedDevice()) {
            return;
        }
        playCurrentEpisode();
        // Example: a resume position of 90500 ms becomes seekTo(90). Zeroing it means later
        // reconnects start from the beginning instead of seeking again.
        if (resumePosition > 0) {
            // 乐播的seekTo单位是秒，传入的播放进度单位是毫秒
            LelinkSourceSDK.getInstance().seekTo((int) (resumePosition / 1000));
            resumePosition = 0;
        }
    }

    private void connectDevice(LelinkServiceInfo serviceInfo) {
        // Hides any earlier reconnect button first so it cannot be tapped again while a new
        // connect is pending.
        hideReconnectButton();
        statusText.setText("连接中......");
        CastDeviceManager.getInstance().connect2(serviceInfo);
    }

    private void selectEpisodeByUrl(String url) {
        // The break leaves only the inner loop, so if two episodes share a URL the later one ends
        // up selected. Without a match, nothing changes.
        for (int i = 0; i < episodes.length; i++) {
            DramaInfoBean.UrlBean[] urls = episodes[i].urls;
            for (DramaInfoBean.UrlBean mUrlBean : urls) {
                if (url.equals(mUrlBean.url)) {
                    episodeIndex = i;
                    titleText.setText(episodes[episodeIndex].name);
                    // The arrow icons show the disabled look at the first and last episode. The
                    // click listeners stay attached, and the play methods toast instead.
                    if (episodeIndex == 0) {
                        prevButton.setImageResource(R.drawable.cast_controller_video_pre_disable);
                    } else {
                        prevButton.setImageResource(R.drawable.cast_controller_video_pre);
                    }
                    if (episodeIndex == episodes.length - 1) {
                        nextButton.setImageResource(R.drawable.cast_controller_video_next_disable);
                    } else {
                        nextButton.setImageResource(R.drawable.cast_controller_video_next);
                    }
                    break;
                }
            }
        }
    }
}
