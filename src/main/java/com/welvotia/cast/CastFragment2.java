/*
 * Drives a casting screen that plays a course's lessons on a receiver device. onLazyInitView reads
 * the course, lesson and start progress from the arguments and asks the presenter for the
 * playlist. showMainMessage turns the lessons of type "1" into DramaInfoBean entries, binds the
 * casting SDK and connects to any device passed in. When binding succeeds, the fragment reconnects
 * to the last device or browses for one. On connection it starts the current lesson, and player
 * callbacks update the seek bar, the play/pause button and the lesson title, then move to the next
 * lesson on completion. The callbacks and the seek bar listener share dramaIndex, pendingSeek,
 * seeking and lastProgress.
 */
package com.welvotia.cast;

import android.os.Bundle;
import android.provider.Settings;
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

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.model.book.ErrorDotDBModel;
import com.dy.common.model.user.UserInfo;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.CrashUtils;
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
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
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

public class CastFragment2 extends MVPBaseFragment<MainPresenter> implements View.OnClickListener {

    /**
     * Set only when a connection succeeds; stays null until then, so checkConnected refuses to
     * cast before any device has connected.
     */
    @Nullable
    private LelinkServiceInfo connectedService;
    /**
     * Stays null until the first non-empty browse result arrives or onDeviceReady seeds it; once
     * set, onServicesFound ignores later results.
     */
    private List<LelinkServiceInfo> browsedServices;
    /**
     * Index into dramas of the lesson being cast; changed by the previous/next buttons, by
     * playback start and by the lesson lookup in showMainMessage.
     */
    private int dramaIndex = 0;
    private DramaInfoBean[] dramas;
    private ImageView playButton;
    private TextView statusText;
    private TextView titleText;
    private Unbinder unbinder;
    /**
     * True between a successful connect callback and a connect failure; playNext and playPrevious
     * do nothing while it is false.
     */
    private boolean connected = false;
    private String courseNo;
    private List<JSONObject> lessons;
    private String lessonNo;
    /**
     * Start position taken from the arguments; startCast divides it by 1000 before seeking, then
     * clears it so the seek happens only once.
     */
    private long playProgress;
    /**
     * Last position drawn on the seek bar; it is saved on invisibility and compared against
     * pendingSeek to tell forward seeks from backward ones.
     */
    private long lastProgress = 0;
    /**
     * True while the user drags the seek bar thumb; position reports are dropped during that time
     * so the thumb is not pulled away.
     */
    private boolean seeking = false;
    private TextView currentTimeText;
    private TextView totalTimeText;
    private SeekBar seekBar;
    private ImageView preButton;
    private ImageView nextButton;
    private UserInfo userInfo;
    private View reconnectButton;

    /**
     * 投屏状态监听
     */
    private final AbsCastStatusUpdateListener castStatusListener = new AbsCastStatusUpdateListener() {
        // 连接失败
        @Override
        public void onFailure() {
            // Device callbacks post their work to the UI thread because they touch views and
            // fragment state.
            activity.runOnUiThread(CastFragment2.this::showConnectFailedAgain);
        }

        @Override
        public void onDisconnect() {
            activity.runOnUiThread(CastFragment2.this::showConnectFailedIfDisconnected);
        }

        // 服务设备已连接
        @Override
        public void onConnect(LelinkServiceInfo info) {
            activity.runOnUiThread(() -> onServiceConnected(info));
        }

        @Override
        public void onBindSuccess() {
            // Uses the device's ANDROID_ID as the identifier and falls back to the Umeng ZID if
            // reading the setting throws.
            String adId;
            try {
                adId = Settings.System.getString(activity.getContentResolver(), Settings.System.ANDROID_ID);
            } catch (Exception e) {
                adId = UMConfigure.getUmengZID(activity);
            }
            LelinkSourceSDK.getInstance().setPermissionMode(1, adId);
            activity.runOnUiThread(CastFragment2.this::onDeviceReady);
        }

        // 服务设备连接失败
        @Override
        public void onConnectFailed(LelinkServiceInfo info) {
            activity.runOnUiThread(() -> onServiceConnectFailed(info));
        }

        @Override
        public void onError() {
            activity.runOnUiThread(CastFragment2.this::showConnectFailed);
        }

        // 发现设备
        @Override
        public void onBrowseResult(List<LelinkServiceInfo> services) {
            activity.runOnUiThread(() -> CastFragment2.this.onServicesFound(services));
        }
    };
    private final INewPlayerListener playerListener = new INewPlayerListener() {
        // 播放完成
        @Override
        public void onCompletion(CastBean castBean, int i) {
            activity.runOnUiThread(this::onPlayFinished);
        }

        // 播放的错误回调
        @Override
        public void onError(CastBean castBean, int i, int i1) {
            String errorMsg;

            // Maps the extra error code to a user-facing message; codes not listed get the generic
            // playback error text.
            switch (i1) {
                case 210004:
                    errorMsg = "接收端不在线";
                    break;
                case 211026:
                    errorMsg = "请输入密码";
                    break;
                case -2:
                case 0:
                    errorMsg = "SDK认证失败";
                    break;
                case 210011:
                    errorMsg = "网络通讯异常";
                    break;
                case 100000:
                    errorMsg = "无效推送";
                    break;
                default:
                    errorMsg = "播放异常";
                    break;
            }

            // 上报投屏异常
            if (i != 212000 || i1 != 212001) {
                CrashUtils.Companion.reportCatchedError("lebo_extra_error", "乐播投屏playError",
                        "what = " + i + "        extra = " + i1 + "        text = " + errorMsg);
            }

            // Shows the message and then switches the button to resume, so the user can retry
            // playback.
            ToastUtils.showToast(errorMsg);

            activity.runOnUiThread(new Runnable() {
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
        public void onInfo(CastBean castBean, int i, String s) {

        }

        @Override
        public void onLoading(CastBean castBean) {
            // Only reports an analytics event; the loading state does not change the UI.
            Map<String, Object> map = new HashMap<>();
            map.put("extra", 100);
            MobclickAgentUtils.onEvent(activity, "cast_push_state", map);
        }

        // 暂停
        @Override
        public void onPause(CastBean castBean) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showResumeButton();
                }
            });
        }

        @Override
        public void onPositionUpdate(CastBean bean, long duration, long position) {
            // Checked before posting, so reports that arrive while the thumb is being dragged are
            // dropped.
            if (seeking) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                // Runs when the presenter invokes the upload callback. If a user number is stored,
                // it inserts a local record with the user, course and lesson ids and the point
                // value times ten. Long.parseLong throws if courseNo, lessonNo or the user number
                // is not numeric.
                private Unit saveErrorPoint(int points, String text) {
                    UserInfo.UserTokenResult result =
                            UserSPUtils.getInstance().getUserInfo(MyApplication.getOrCreateInstance()).getUserTokenResult();
                    if (result != null && !TextUtils.isEmpty(result.getUserNo())) {
                        ErrorDotDBModel dbModel = new ErrorDotDBModel();
                        dbModel.setUserId(Long.parseLong(result.getUserNo()));
                        dbModel.setBookId(Long.parseLong(courseNo));
                        dbModel.setLessonId(Long.parseLong(lessonNo));
                        dbModel.setPointValue(points * 10);
                        MyApplication.getDaoSession()
                                .getErrorDotDBModelDao()
                                .insert(dbModel);
                    }
                    return null;
                }

                @Override
                public void run() {
                    // While a seek is pending, position reports are ignored until the receiver
                    // reaches the seek target, so the bar does not jump back to the old position.
                    // Once a report at or past the target arrives (and, for a backward seek,
                    // before the old position), the marker is cleared and normal updates resume.
                    if (pendingSeek != -1) {
                        // Forward seek example: lastProgress 100 and pendingSeek 300. A report of
                        // 120 is ignored, and a report of 305 clears the marker. Backward seek
                        // example: lastProgress 300 and target 100. A report of 310 is ignored,
                        // and a report of 105 clears it. The report that clears the marker is not
                        // drawn; the next one is.
                        if (pendingSeek <= position && (pendingSeek >= lastProgress || position < lastProgress)) {
                            pendingSeek = -1;
                        }
                    } else {
                        if (seekBar != null) {
                            seekBar.setMax((int) duration);
                            seekBar.setProgress((int) position);
                            lastProgress = position;
                            currentTimeText.setText(formatTime((int) position));
                            totalTimeText.setText(formatTime((int) duration));

                            // Buckets the position into steps of ten. For example, position 57
                            // gives 5, and "50" is uploaded; browsedIndex then blocks further
                            // uploads until position 60 gives bucket 6.
                            int pointValue = (int) position / 10;

                            if (pointValue > 0 && browsedIndex != pointValue) {
                                // Only signed-in users upload progress. browsedIndex changes only
                                // when an upload is sent.
                                if (!TextUtils.isEmpty(userInfo.getAccessToken())) {
                                    browsedIndex = pointValue;
                                    presenter.uploadLessonPoint(courseNo, lessonNo,
                                            String.valueOf(pointValue * 10), text -> {
                                                saveErrorPoint(pointValue, text);
                                                return null;
                                            });
                                }
                            }
                        }
                    }
                }
            });
        }

        // 开始播放
        @Override
        public void onStart(CastBean castBean) {
            activity.runOnUiThread(() -> onPlayStarted(castBean));
        }

        // 播放停止时回调
        @Override
        public void onStop(CastBean castBean) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showResumeButton();
                }
            });
        }

        // 拖动完成
        @Override
        public void onSeekComplete(CastBean castBean, int i) {

        }

        // 音量改变时的回调
        @Override
        public void onVolumeChanged(CastBean castBean, float v) {

        }

        private void onPlayStarted(CastBean castBean) {
            // Finds the started lesson by its URL, so dramaIndex and the title follow what the
            // receiver actually plays, not only what was requested.
            updateCurrentDrama(castBean.url);
            showPauseButton();
        }

        private void onPlayFinished() {
            // Advancing on completion gives continuous playback; playNext does nothing if the
            // device is no longer connected.
            playNext();
            showResumeButton();
        }
    };
    /**
     * Last progress bucket uploaded; it starts at 0, and bucket 0 is never uploaded.
     */
    private int browsedIndex = 0;
    /**
     * Seek target the player has not reached yet, or -1 for none; it is set by the seek bar and
     * reset when a new lesson starts.
     */
    private int pendingSeek = -1;
    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // Only user drags update the time text; programmatic progress from position reports
            // sets the text itself.
            if (b) {
                currentTimeText.setText(formatTime(i));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            seeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            if (seekBar.getId() == R.id.seekbar_progress) {
                // The target is recorded before seekTo is called, so reports from the old position
                // that arrive first are ignored rather than moving the bar back.
                pendingSeek = progress;
                LelinkSourceSDK.getInstance().seekTo(progress);
            }
            seeking = false;
        }
    };

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Packs the target device, course number, lesson number and start progress under the keys that
     * onLazyInitView and showMainMessage read back.
     */
    public static CastFragment2 newInstance(LelinkServiceInfo connectedService, String courseNo, String lessonNo, long progress) {
        Bundle args = new Bundle();
        CastFragment2 fragment = new CastFragment2();
        args.putParcelable("connect_service_info", connectedService);
        args.putString("course_no", courseNo);
        args.putString("lesson_no", lessonNo);
        args.putLong("play_progress", progress);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 格式化秒
     */
    public static String formatTime(int second) {
        // Values of zero or below, and values of one day or more, give "00:00". For example, 3725
        // gives hour 1, minute 2, second 5, shown as "1:02:05", and 65 gives "01:05".
        if (second > 0 && second < 24 * 60 * 60) {
            int sec = second % 60;
            int min = second / 60 % 60;
            int hour = second / 3600;
            StringBuilder timeBuilder = new StringBuilder();
            Formatter mFormatter = new Formatter(timeBuilder, Locale.getDefault());
            return hour > 0 ? mFormatter.format("%d:%02d:%02d", hour, min, sec).toString() : mFormatter.format("%02d:%02d", min, sec).toString();
        }
        return "00:00";
    }

    /**
     * @return 是否有可用的连接
     */
    private boolean checkConnected() {
        // Warns the user with a toast and returns false when no device has connected yet.
        if (connectedService == null) {
            ToastUtils.showToast("请先选择接收端设备");
            return false;
        }
        return true;
    }

    /**
     * 加载服务端课程内容
     */
    private void loadLessons() {
        // Requests the playlist only while no lessons are loaded, so repeated lazy init does not
        // reload it.
        if (lessons == null || lessons.isEmpty()) {
            presenter.loadVideoPlayList(courseNo);
        }
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * Registers this fragment's device listener on the shared device manager. It then wires the
     * manager's and the play manager's listeners into the SDK and binds it; onBindSuccess follows
     * from the bind listener path.
     */
    private void bindCastSdk() {
        CastDeviceManager deviceManager = CastDeviceManager.getInstance();
        deviceManager.addListener(castStatusListener);
        LelinkSourceSDK.getInstance()
                .setBindSdkListener(deviceManager.getBindListener())
                .setBrowseResultListener(deviceManager.getBrowseListener())
                .setConnectListener(deviceManager.getConnectListener())
                .setNewPlayListener(CastPlayManager.getInstance().getPlayerListener())
                .setSdkInitInfo(getContext(), "YOUR_LELINK_APP_ID", "YOUR_LELINK_APP_SECRET")
                .bindSdk();
    }

    /**
     * Takes the cast controls root view. It routes the device, volume and previous/next buttons to
     * onClick; the play button's handler is set later by showPauseButton and showResumeButton.
     */
    private void initViews(View view) {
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
        seekBar = view.findViewById(R.id.seekbar_progress);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        currentTimeText = view.findViewById(R.id.play_current);
        totalTimeText = view.findViewById(R.id.play_total);
        preButton = view.findViewById(R.id.btn_video_pre);
        nextButton = view.findViewById(R.id.btn_video_next);
    }

    /**
     * Returns true for every item; only the stop action leaves the screen.
     */
    private boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_cast_stop) {
            popFragment();
        }
        return true;
    }

    /**
     * Does nothing but warn when dramaIndex is past the last lesson.
     */
    private void playCurrentDrama() {
        if (dramaIndex <= dramas.length - 1) {
            // Clears seek state so a seek left over from the previous lesson cannot suppress
            // position updates for the new one.
            pendingSeek = -1;
            seeking = false;
            // lessonNo is switched to the new lesson so progress uploads and saved points go to
            // it.
            lessonNo = dramas[dramaIndex].urls[0].id;
            LelinkPlayerInfo playerInfo = new LelinkPlayerInfo();
            playerInfo.setType(102);
            playerInfo.setUrl(dramas[dramaIndex].urls[0].url); // 设置播放url
            playerInfo.setLoopMode(0);
            LelinkSourceSDK.getInstance().startPlayMedia(playerInfo); // 启动播放
        } else {
            ToastUtils.showToast("播放失败");
        }
    }

    private void playNext() {
        if (!connected) {
            return;
        }
        // With three lessons, index 2 is the last, so it shows "no next episode"; index 0 or 1
        // advances by one and plays.
        if (dramas == null || dramaIndex != dramas.length - 1) {
            dramaIndex += 1;
            if (connectedService != null && checkConnected()) {
                playCurrentDrama();
            }
        } else {
            ToastUtils.showToast("已经没有下一集啦");
        }
    }

    private void playPrevious() {
        if (!connected) {
            return;
        }
        // Index 0 has no previous lesson, so it only warns; otherwise it steps back one and plays.
        if (dramaIndex == 0) {
            ToastUtils.showToast("已经没有上一集啦");
        } else {
            dramaIndex -= 1;
            if (connectedService != null && checkConnected()) {
                playCurrentDrama();
            }
        }
    }

    /**
     * 设备连接已就绪
     */
    private void onDeviceReady() {
        CastDeviceManager manager = CastDeviceManager.getInstance();
        // Reconnects automatically to the last device if one is stored, otherwise starts a search.
        LelinkServiceInfo info = manager.loadLastDevice();
        //连接过就自动连接
        if (info != null) {
            // Seeding the list makes onServicesFound skip later browse results while this
            // reconnect is pending.
            if (browsedServices == null) {
                browsedServices = new ArrayList<>();
                browsedServices.add(manager.loadLastDevice());
            }
            connectService(manager.loadLastDevice());
        } else {
            searchDevices();
        }
    }

    private void hideReconnectButton() {
        reconnectButton.setVisibility(View.GONE);
        reconnectButton.setOnClickListener(null);
    }

    /**
     * The play button's icon and action are swapped together, so its action always matches the
     * icon: pause while playing.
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

    /**
     * Resume is shown after pause, stop, error or completion, and tapping it resumes on the
     * receiver.
     */
    private void showResumeButton() {
        playButton.setImageResource(R.drawable.cast_controller_video_resume);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LelinkSourceSDK.getInstance().resume();
            }
        });
    }

    private void searchDevices() {
        // Browses on a connected network; without one, it opens the device picker with request
        // code 10000, which onFragmentResultReceived handles.
        if (NetworkUtils.isConnected()) {
            CastDeviceManager.getInstance().startBrowse2();
        } else {
            activity.findFragment(CastFragment2.class).startFragmentForResult(CastDeviceBrowseFragment.newInstance("jump_from_cast", courseNo, lessonNo, dramaIndex), 10000);
        }
    }

    private void startCast() {
        // Needs both a loaded playlist and a connected device; the empty-playlist toast is posted
        // to the UI thread.
        if (dramas == null || dramas.length <= 0) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast("没有投屏内容");
                }
            });
            return;
        }

        if (!checkConnected()) {
            return;
        }

        // 视频开始投放
        playCurrentDrama();

        // 指定进度
        if (playProgress > 0) {
            // The seek comes right after startPlayMedia. For example, a playProgress of 90000
            // seeks to 90.
            LelinkSourceSDK.getInstance().seekTo((int) (playProgress / 1000));
            playProgress = 0;
        }
    }

    /**
     * Hides the reconnect button and shows the connecting state before asking the device manager
     * to connect; the result arrives through castStatusListener.
     */
    private void connectService(LelinkServiceInfo serviceInfo) {
        hideReconnectButton();
        statusText.setText("连接中......");
        CastDeviceManager.getInstance().connect2(serviceInfo);
    }

    private void updateCurrentDrama(String url) {
        // Searches every lesson's URLs for the played URL. On a match it updates dramaIndex and
        // the title, and it greys out the previous icon at index 0 and the next icon at the last
        // index.
        for (int i = 0; i < dramas.length; i++) {
            DramaInfoBean.UrlBean[] urls = dramas[i].urls;
            for (DramaInfoBean.UrlBean urlBean : urls) {
                if (url.equals(urlBean.url)) {
                    dramaIndex = i;
                    titleText.setText(dramas[i].name);
                    if (dramaIndex == 0) {
                        preButton.setImageResource(R.drawable.cast_controller_video_pre_disable);
                    } else {
                        preButton.setImageResource(R.drawable.cast_controller_video_pre);
                    }
                    if (dramaIndex != dramas.length - 1) {
                        nextButton.setImageResource(R.drawable.cast_controller_video_next);
                    } else {
                        nextButton.setImageResource(R.drawable.cast_controller_video_next_disable);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Stores the last drawn position so it persists after the screen is hidden.
        SPUtils.getInstance().put("cast_play_progress", lastProgress);
    }

    @Override
    public void onFragmentResultReceived(int pFragmentID, int pResultCode, Bundle pBundle) {
        super.onFragmentResultReceived(pFragmentID, pResultCode, pBundle);
        // 从选择服务界面返回
        if (pFragmentID == 10000 && pResultCode == -1 && pBundle != null &&
                pBundle.containsKey("connect_service_info")) {
            LelinkServiceInfo info = pBundle.getParcelable("connect_service_info");
            connectService(info);
        }
    }

    @Override
    public void showMainMessage(String pMessage) {
        super.showMainMessage(pMessage);
        try {
            // Keeps only entries whose lessonsType is "1". If none match, no dramas are built and
            // the SDK is not bound.
            JSONObject jObject = JsonUtils.parseDataObject(pMessage);
            if (jObject != null) {
                List<JSONObject> jItems = new ArrayList<>();
                JSONArray array = jObject.getJSONArray("couresLessons");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    if (TextUtils.equals(item.getString("lessonsType"), "1")) {
                        jItems.add(item);
                    }
                }
                lessons = jItems;
                int dramaCount = lessons.size();
                // 有正片
                if (dramaCount > 0) {
                    // Points dramaIndex at the lesson passed in; if none matches, the index keeps
                    // its previous value, which is 0 at first.
                    for (int i = 0; i < dramaCount; i++) {
                        JSONObject local = lessons.get(i);
                        if (TextUtils.equals(lessonNo, local.getString("lessonsNo"))) {
                            dramaIndex = i;
                            break;
                        }
                    }
                    DramaInfoBean[] infos = new DramaInfoBean[dramaCount];
                    for (int i = 0; i < dramaCount; i++) {
                        JSONObject lesson = lessons.get(i);
                        DramaInfoBean dramaInfoBean = new DramaInfoBean();
                        dramaInfoBean.name = lesson.getString("name");
                        DramaInfoBean.UrlBean urlBean = new DramaInfoBean.UrlBean();
                        urlBean.category = "std";
                        // The stored file URL is decrypted with the shared sign key before it is
                        // used as the play URL.
                        urlBean.url = QiNiuHex.decryptDes(lesson.getString("fileUrl"), UrlConfigString.signKey);
                        urlBean.id = lesson.getString("lessonsNo");
                        dramaInfoBean.urls = new DramaInfoBean.UrlBean[]{urlBean};
                        infos[i] = dramaInfoBean;
                    }
                    dramas = infos;
                    // The SDK is bound only after dramas exist, so connect callbacks that start
                    // casting find a playlist.
                    bindCastSdk();
                    titleText.setText(dramas[dramaIndex].name);
                    Bundle arg;
                    if ((arg = getArguments()) != null) {
                        LelinkServiceInfo info = arg.getParcelable("connect_service_info");
                        if (info != null) {
                            // Connects right away to a device passed in the arguments, without
                            // waiting for browsing.
                            CastDeviceManager.getInstance().connect2(info);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any parsing failure, such as a missing key, is printed and leaves the earlier state
            // in place.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.switch_cast_device:
                // Opens the device picker with request code 10000; the chosen device comes back
                // through onFragmentResultReceived.
                activity.findFragment(CastFragment2.class).startFragmentForResult(CastDeviceBrowseFragment.newInstance("jump_from_cast", courseNo, lessonNo, dramaIndex), 10000);
                break;
            case R.id.btn_volume_up:
                LelinkSourceSDK.getInstance().addVolume();
                break;
            case R.id.btn_volume_down:
                LelinkSourceSDK.getInstance().subVolume();
                break;
            case R.id.btn_video_pre:
                playPrevious();
                break;

            case R.id.btn_video_next:
                playNext();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_cast, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The player listener is registered here and removed in onDestroyView, so callbacks only
        // reach a fragment that has views.
        CastPlayManager.getInstance().addListener(playerListener);
        UMConfigure.setLogEnabled(true);
        initViews(view.findViewById(R.id.cast_root_view));
        return wrapContentView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters both listeners first, then stops browsing, disconnects, stops playback and
        // unbinds the SDK, leaving no casting session behind the screen.
        unbinder.unbind();
        CastPlayManager.getInstance().removeListener(playerListener);
        CastDeviceManager.getInstance().removeListener(castStatusListener);
        CastDeviceManager.getInstance().stopBrowse2();
        CastDeviceManager.getInstance().disconnect2();
        CastDeviceManager.getInstance().stopPlay2();
        CastDeviceManager.getInstance().unbindSdk();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ToolBarUtils.setupFragmentToolbar(this, toolbar, "投屏", R.mipmap.back);
        toolbar.inflateMenu(R.menu.cast_stop);
        toolbar.setOnMenuItemClickListener(this::onMenuItemClick);

        Bundle arg = getArguments();
        if (arg != null) {
            // Course data is read only when both the device key and the course key are present;
            // otherwise courseNo stays null when loadLessons runs.
            if (arg.containsKey("connect_service_info") && arg.containsKey("course_no")) {
                courseNo = arg.getString("course_no");
                lessonNo = arg.getString("lesson_no");
                if (arg.containsKey("play_progress")) {
                    playProgress = arg.getLong("play_progress", 0);
                }
            }
        }
        // 获取正片
        loadLessons();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        FloatAudioPlayerViewManager.hideView();
        // User info is refreshed each time the screen becomes visible, so the token check for
        // progress uploads sees the current login.
        userInfo = UserSPUtils.getInstance().getUserInfo(getContext());
    }

    private void onServicesFound(List<LelinkServiceInfo> services) {
        if (services == null || services.isEmpty()) {
            return;
        }
        // Only the first non-empty result is handled; later browse results are ignored.
        if (browsedServices != null) {
            return;
        }
        browsedServices = services;
        LelinkServiceInfo oldService = CastDeviceManager.getInstance().loadLastDevice();
        // If the last device is found, browsing stops and it is connected; otherwise browsing
        // stops and the picker opens.
        if (oldService != null) {
            for (LelinkServiceInfo info : services) {
                if (oldService.equals(info)) {
                    CastDeviceManager.getInstance().stopBrowse2();
                    connectService(info);
                    return;
                }
            }
        }
        CastDeviceManager.getInstance().stopBrowse2();
        activity.findFragment(CastFragment2.class).startFragmentForResult(CastDeviceBrowseFragment.newInstance("jump_from_cast", courseNo, lessonNo, dramaIndex), 10000);
    }

    private void onServiceConnected(LelinkServiceInfo info) {
        // Marks the connection before startCast so lesson navigation works, then casts the current
        // lesson.
        connected = true;
        connectedService = info;
        startCast();
        statusText.setText("已连接");
        hideReconnectButton();
    }

    private void onServiceConnectFailed(LelinkServiceInfo info) {
        connected = false;
        ToastUtils.showToast("连接失败，点击重连");
        statusText.setText("连接失败");
        // The reconnect button retries the same device that failed.
        reconnectButton.setOnClickListener(view -> connectService(info));
        reconnectButton.setVisibility(View.VISIBLE);
    }

    private void showConnectFailed() {
        statusText.setText("连接失败");
    }

    private void showConnectFailedAgain() {
        statusText.setText("连接失败");
    }

    private void showConnectFailedIfDisconnected() {
        // A disconnect changes the status only when no connection is currently marked as active.
        if (!connected) {
            statusText.setText("连接失败");
        }
    }
}
