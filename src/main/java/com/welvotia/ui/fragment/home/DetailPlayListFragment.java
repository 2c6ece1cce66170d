/*
 * Shows a course's lessons in a RecyclerView inside a NestedScrollView and drives the course's
 * playback through MediaPlayerHelp and MusicService. A tap on the play button either asks the
 * presenter for the course playlist or resumes or pauses the shared player. videoPlayListCallBack
 * turns the returned lessons into MusicModel entries and, once firstLoad is cleared, loads them
 * into the service and starts a track. RxBus events from the player call updatePlayHistory and
 * updatePlayButton, which keep the button label and the last-studied row in step. The button's
 * label text is itself read back as the state that chooses the next action.
 */
package com.welvotia.ui.fragment.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.model.book.LessonsDBModel;
import com.dy.common.model.user.UserInfo;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxBus;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.UrlConfigString;
import com.dy.common.util.UserSPUtils;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.adapter.home.DetailType2Adapter;
import com.welvotia.helps.MediaPlayerHelp;
import com.welvotia.model.MusicModel;
import com.welvotia.services.MusicService;
import com.welvotia.ui.fragment.home.listener.ICheckPayed;
import com.welvotia.ui.fragment.root.RootFragment;
import com.welvotia.util.BookCacheDBManager;
import com.welvotia.util.QiNiuHex;
import com.welvotia.util.ToastMsgLesson;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.suke.widget.SwitchButton;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lesson list for one course, with a play-all / continue / pause button and a "last studied" row.
 * It is passed to its adapter as the ICheckPayed, so the adapter can call isPayed().
 */
public class DetailPlayListFragment extends MVPBaseFragment<MainPresenter> implements ICheckPayed {
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.nsv)
    public NestedScrollView nsv;
    @BindView(R.id.rlyPlayHistory)
    public LinearLayout rlyPlayHistory;
    /**
     * Created in onViewCreated around itemList and this fragment, so it is null until then.
     */
    public DetailType2Adapter adapter;
    public Unbinder unbinder;
    /**
     * Read once from the isDetailPlay argument in onCreateView. When true, the history area stays
     * hidden and updatePlayButton never rewrites the label.
     */
    public boolean isDetailPlay;
    @BindView(R.id.LLyFilter)
    public LinearLayout LLyFilter;
    @BindView(R.id.rlyPlayAll)
    public RelativeLayout rlyPlayAll;
    @BindView(R.id.switchButton)
    public SwitchButton switchButton;
    @BindView(R.id.tvPlay)
    public TextView tvPlay;
    @BindView(R.id.rlyPlayHistoryName)
    public LinearLayout rlyPlayHistoryName;
    @BindView(R.id.tvHistoryLessonsName)
    public TextView tvHistoryLessonsName;
    /**
     * Shared with the adapter. Each entry is a lesson group whose showExpand flag the head-click
     * handler flips in place.
     */
    public ArrayList<JSONObject> itemList = new ArrayList<>();
    public JSONObject courseInfo;
    public JSONArray playList;
    public UserInfo userInfo;
    /**
     * Lesson number the player is on, set from closePlayMusicPage_key events and from the first
     * track of a fresh playlist. indexOfMusic compares it against MusicModel ids.
     */
    public String currentLessonsNo;
    /**
     * Rebuilt on every playlist callback, with one MusicModel per lesson in server order. It stays
     * null until the first callback.
     */
    public List<MusicModel> musicList;
    /**
     * Set as a side effect of findLessonName and read when the last-studied row is tapped.
     */
    public JSONObject lastLesson;
    public View mSpecialImageContainerView;
    public ImageView mSpecialImageView;

    /**
     * Set in onLazyInitView and cleared only inside the runnable that scrollToPendingLesson posts.
     */
    public boolean pendingScroll = false;
    /**
     * A value of -1 means no target. Together with childIndex it names the group and row that
     * scrollToPendingLesson turns into a pixel offset.
     */
    public int lessonIndex = -1;
    public int childIndex = -1;
    /**
     * While true, a playlist callback only builds musicList and leaves the service alone. The play
     * taps clear it so the next callback hands the list to the player, and a login event sets it
     * back.
     */
    public boolean firstLoad = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_pay, container, false);
        // Views are bound before LLyFilter is used below; the Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        userInfo = UserSPUtils.getInstance().getUserInfo(getContext());
        Bundle args = getArguments();
        if (args != null && args.containsKey("isDetailPlay")) {
            isDetailPlay = args.getBoolean("isDetailPlay");
        }
        // The filter bar is shown only when the user has an access token.
        LLyFilter.setVisibility(TextUtils.isEmpty(userInfo.getAccessToken()) ? View.GONE : View.VISIBLE);
        // This pairs with the unregister in onDestroyView; without it the bus would keep calling
        // into a destroyed view.
        RxBus.getBus().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.getBus().unregister(this);
        unbinder.unbind();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Touches on the history row are forwarded to the scroll view, so a drag that starts on
        // the row still scrolls the page.
        rlyPlayHistory.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return nsv.onTouchEvent(event);
            }
        });
        pendingScroll = true;//等待滚动
        // The adapter's playing flag is read from the arguments again, which matches isDetailPlay
        // from onCreateView.
        adapter.setPlaying(getArguments().getBoolean("isDetailPlay"));
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.llyHead:
                    try {
                        JSONObject jsonObject = itemList.get(position);
                        // A missing showExpand key throws here, and the catch below skips the
                        // toggle.
                        jsonObject.getBoolean("showExpand");
                        jsonObject.put("showExpand", !jsonObject.getBoolean("showExpand"));
                        // A full refresh makes the group's rows appear or disappear.
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }

        });
        // The 1-unit divider thickness set here is the dp_1 term in each row height used by
        // scrollToPendingLesson.
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).b(R.color.color_F7F7F7)//颜色
                .b(R.dimen.dp_16, R.dimen.dp_0)//左右留白padding
                .d(R.dimen.dp_1)//粗细
                .c());
        // With nested scrolling off, the outer NestedScrollView does the scrolling, and that is
        // the view scrollHandler moves.
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInBottom);
        rv.setAdapter(adapter);
        // Called after setAdapter, so the runnable it posts to rv runs against an attached list.
        scrollToPendingLesson();
        // Flipping the switch expands or collapses every group through the adapter, then redraws.
        switchButton.setOnCheckedChangeListener((view, isChecked) -> {
            if (!isChecked) {
                adapter.setAllExpanded(false);
            } else {
                adapter.setAllExpanded(true);
            }
            adapter.notifyDataSetChanged();
        });
        // One throttled listener serves both the play button and the last-studied row, and tells
        // them apart by view identity.
        RxViewUtils.bindThrottledClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rlyPlayAll == v) {
                    // Any tap on the play button first hides the last-studied row.
                    rlyPlayHistoryName.setVisibility(View.GONE);
                    try {
                        // Play-all path: start MusicService if it is not running, clear firstLoad
                        // so the coming playlist callback loads the service, then request the
                        // course playlist.
                        if (TextUtils.equals(tvPlay.getText().toString(), "全部播放")) {
                            if (musicList != null && musicList.size() > 0) {
                                MusicModel musicModel = musicList.get(0);
                                JSONObject jsonObject = new JSONObject(musicModel.getJsonObject());
                                if (TextUtils.equals(jsonObject.getString("lessonsType"), "1")) {
                                    MainActivity mainActivity = (MainActivity) activity;
                                    RootFragment rootFragment = mainActivity.findFragment(RootFragment.class);
                                    return;
                                }
                            }
                            if (!ServiceUtils.isServiceRunning(MusicService.class)) {
                                Intent intent = new Intent(getContext(), MusicService.class);
                                getContext().startService(intent);
                            }
                            firstLoad = false;
                            presenter.loadVideoPlayList(courseInfo.getString("courseNo"));
                        } else if (TextUtils.equals(tvPlay.getText().toString(), "继续播放")) {
                            if (musicList != null && musicList.size() > 0) {
                                MusicModel musicModel = musicList.get(0);
                                JSONObject jsonObject = new JSONObject(musicModel.getJsonObject());
                                if (TextUtils.equals(jsonObject.getString("lessonsType"), "1")) {
                                    MainActivity mainActivity = (MainActivity) activity;
                                    RootFragment rootFragment = mainActivity.findFragment(RootFragment.class);
                                    return;
                                }
                            }
                            MediaPlayerHelp help = MediaPlayerHelp.getInstance(getContext());
                            if (help != null && TextUtils.equals(help.businessNo, courseInfo.getString("courseNo"))) {
                                // index is -1 when currentLessonsNo is null or not among this
                                // course's lessons, and then the player simply resumes.
                                int index = indexOfMusic(musicList, currentLessonsNo);
                                // Status "1" marks a playable lesson. Any other status leaves
                                // playback off, restores the continue label and shows the lesson
                                // toast.
                                if (index != -1 && TextUtils.equals(new JSONObject(musicList.get(index).getJsonObject()).getString("status"), "1")) {
                                    JSONObject jsonObject = new JSONObject(musicList.get(index).getJsonObject());
                                    // If the lesson has a file URL but the player has no current
                                    // URL, nothing is loaded yet, so the URL is encoded with
                                    // QiNiuHex and played fresh. Otherwise the loaded track is
                                    // resumed.
                                    if (!TextUtils.isEmpty(jsonObject.getString("fileUrl")) && TextUtils.isEmpty(help.getCurrentUrl())) {
                                        String fileUrl = QiNiuHex.encodeUrl(jsonObject.getString("fileUrl"), UrlConfigString.QINIU_KEY);
                                        help.playUrl(fileUrl);
                                    } else {
                                        help.startPlayback();
                                    }
                                } else if (index == -1) {
                                    help.startPlayback();
                                } else {
                                    rlyPlayHistoryName.setVisibility(View.GONE);
                                    updatePlayButton("继续播放", R.drawable.detail_music_icon1);
                                    ToastMsgLesson.show(new JSONObject(musicList.get(index).getJsonObject()));
                                    return;
                                }
                            } else {
                                if (!ServiceUtils.isServiceRunning(MusicService.class)) {
                                    Intent intent = new Intent(getContext(), MusicService.class);
                                    getContext().startService(intent);
                                }
                                firstLoad = false;
                                presenter.loadVideoPlayList(courseInfo.getString("courseNo"));
                            }
                            // Reached on both the resume and the reload paths, so the label turns
                            // to pause before any playlist arrives.
                            updatePlayButton("暂停播放", R.drawable.detail_music_icon1_1);
                        } else {
                            //点击停止播放
                            MediaPlayerHelp help = MediaPlayerHelp.getInstance(getContext());
                            // Any label other than play-all or continue is treated as pause, and
                            // the label changes only if a helper instance exists.
                            if (help != null) {
                                help.pausePlayback();
                                updatePlayButton("继续播放", R.drawable.detail_music_icon1);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (v == rlyPlayHistoryName) {
                    try {
                        // Records where the audio page was opened from before lastLesson is
                        // inspected.
                        SPUtils.getInstance().put("start_audioPage_source", "伴读详情-上次学习");
                        if (TextUtils.equals(lastLesson.getString("lessonsType"), "1")) {
                            MainActivity mainActivity = (MainActivity) activity;
                            RootFragment rootFragment = mainActivity.findFragment(RootFragment.class);
                        } else {
                            TextUtils.equals(lastLesson.getString("lessonsType"), "3");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, rlyPlayAll, rlyPlayHistoryName);
        nsv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Does nothing unless pendingScroll is set. While lessonIndex is still -1, pendingScroll also
     * stays set, so a later call can still scroll. The work is posted to rv so it runs after the
     * current layout pass.
     */
    public final void scrollToPendingLesson() {
        if (!pendingScroll) {
            return;
        }
        if (lessonIndex != -1) {
            rv.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (lessonIndex != -1) {
                            // Posts a detail_scroll offset of 0 ahead of the delayed smooth
                            // scroll.
                            sendScrollEvent(0f);
                            if (childIndex != -1) {
                                // The offset adds the group heads above the target to the rows
                                // above it inside its group, each with its divider. For example,
                                // lessonIndex 2 and childIndex 3 give 2×(dp_55+dp_1) +
                                // 3×(dp_73+dp_1) pixels.
                                int expandTotalPx = lessonIndex * getContext().getResources().getDimensionPixelSize(R.dimen.dp_55) + lessonIndex * getContext().getResources().getDimensionPixelSize(R.dimen.dp_1);
                                int collapseTotalPx = childIndex * getContext().getResources().getDimensionPixelSize(R.dimen.dp_73) + childIndex * getContext().getResources().getDimensionPixelSize(R.dimen.dp_1);

                                // The 300 ms delay lets pending layout settle before the scroll
                                // view moves.
                                scrollHandler.sendEmptyMessageDelayed(expandTotalPx + collapseTotalPx, 300);

                                // Both targets are cleared so a later call does not repeat the
                                // same scroll.
                                lessonIndex = -1;
                                childIndex = -1;
                            } else {
                                // With no child row, only the group heads above count: lessonIndex
                                // 2 gives 2×(dp_55+dp_1) pixels.
                                scrollHandler.sendEmptyMessageDelayed(lessonIndex * getContext().getResources().getDimensionPixelSize(R.dimen.dp_55) + lessonIndex * getContext().getResources().getDimensionPixelSize(R.dimen.dp_1), 300);

                                lessonIndex = -1;
                            }
                        }
                        pendingScroll = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    // msg.what carries the target scroll offset in pixels
    public Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                nsv.smoothScrollTo(0, msg.what);
                // Drops any other queued scroll to the same offset, so a duplicate message does
                // not scroll again.
                scrollHandler.removeMessages(msg.what);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    /**
     * Used by isPayed before a purchase dialog. In detail-play mode it posts
     * detail_play_list_pause_video_play for another listener; otherwise it pauses the running
     * MusicService's player. Without the isDetailPlay argument it does nothing.
     */
    public final void pausePlaybackOnExit() {
        Bundle args = getArguments();
        if (args == null || !args.containsKey("isDetailPlay")) {
            return;
        }

        if (args.getBoolean("isDetailPlay")) {
            RxBus.getBus().post("detail_play_list_pause_video_play", "");
        } else if (ServiceUtils.isServiceRunning(MusicService.class)) {
            MediaPlayerHelp help = MediaPlayerHelp.getInstance(activity);
            MusicService musicService = help.getService();
            if (musicService != null) {
                musicService.mediaPlayerHelp.pausePlayback();
            }
        }
    }

    /**
     * Recomputes the button label and the last-studied row from currentLessonsNo and the shared
     * player's state. When update is true and the player is paused on this course, it also saves
     * currentLessonsNo as the last played lesson.
     */
    public final void updatePlayHistory(JSONArray lessons, boolean update) {
        try {
            // The history area is shown only when course info exists and the first group has
            // lessons. An empty first group or a JSON error hides it.
            if (courseInfo != null && lessons.getJSONObject(0).getJSONArray("couresLessons").length() > 0) {
                if (!isDetailPlay) {
                    rlyPlayHistory.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(currentLessonsNo)) {
                    if (!isDetailPlay) {
                        rlyPlayHistory.setVisibility(View.VISIBLE);
                    }

                    MediaPlayerHelp help = MediaPlayerHelp.getInstance(getContext());
                    // The player counts as this course's only when the service is running, its
                    // business number equals this course number and it has a current URL.
                    if (ServiceUtils.isServiceRunning(MusicService.class) && help != null
                            && TextUtils.equals(help.businessNo, courseInfo.getString("courseNo"))
                            && !TextUtils.isEmpty(help.getCurrentUrl())
                    ) {
                        if (help.isPlaying()) {
                            updatePlayButton("暂停播放", R.drawable.detail_music_icon1_1);
                            rlyPlayHistoryName.setVisibility(View.GONE);
                        } else {
                            if (update) {
                                SPUtils.getInstance().put(Config.LAST_PLAY_LESSONS_NO, currentLessonsNo);
                            }
                            updatePlayButton("继续播放", R.drawable.detail_music_icon1);
                            // findLessonName returns null when the lesson is not found, which
                            // leaves the name text empty.
                            tvHistoryLessonsName.setText(findLessonName(currentLessonsNo, lessons));

                            rlyPlayHistoryName.setVisibility(View.GONE);
                        }
                    } else {
                        // With no active player for this course, continue is offered and the
                        // stored lesson name is shown. The label is set directly, so this also
                        // applies in detail-play mode.
                        tvPlay.setText("继续播放");
                        rlyPlayHistoryName.setVisibility(View.VISIBLE);
                        tvHistoryLessonsName.setText(findLessonName(currentLessonsNo, lessons));
                    }
                } else {
                    // With no known current lesson, the name row stays hidden, and the label turns
                    // to pause only if this course is playing.
                    rlyPlayHistoryName.setVisibility(View.GONE);
                    MediaPlayerHelp help = MediaPlayerHelp.getInstance(getContext());
                    if (ServiceUtils.isServiceRunning(MusicService.class) && help != null
                            && TextUtils.equals(help.businessNo, courseInfo.getString("courseNo"))
                    ) {
                        if (help.isPlaying()) {
                            updatePlayButton("暂停播放", R.drawable.detail_music_icon1_1);
                        }
                        rlyPlayHistoryName.setVisibility(View.GONE);
                    }
                }
            } else {
                rlyPlayHistory.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            rlyPlayHistory.setVisibility(View.GONE);
        }
        // In detail-play mode, updateHistoryVisibility decides the final visibility and overrides
        // the branches above.
        if (getArguments().getBoolean("isDetailPlay")) {
            updateHistoryVisibility();
        }
    }

    /**
     * In detail-play mode the label is left unchanged and only visibility is recomputed.
     */
    public final void updatePlayButton(String text, int resId) {
        if (getArguments().getBoolean("isDetailPlay")) {
            updateHistoryVisibility();
        } else {
            tvPlay.setText(text);
        }
    }

    public final void updateHistoryVisibility() {
        // User info is read fresh here, so a login or logout since onCreateView is reflected. A
        // logged-out user or detail-play mode hides the whole history area.
        if (TextUtils.isEmpty(UserSPUtils.getInstance().getUserInfo(getContext()).getAccessToken()) || isDetailPlay) {
            rlyPlayHistory.setVisibility(View.GONE);
        } else {
            rlyPlayHistory.setVisibility(View.VISIBLE);
            rlyPlayHistoryName.setVisibility(View.GONE);
            rlyPlayAll.setVisibility(View.GONE);
            LLyFilter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Walks every group's couresLessons in order and returns the name of the first lesson whose
     * lessonsNo equals currentLessonsNo, or null. Each visited lesson is stored in lastLesson, so
     * after a miss lastLesson holds the last lesson scanned. A group without couresLessons throws,
     * and the result is null.
     */
    public final String findLessonName(String currentLessonsNo, JSONArray lessons) {
        try {
            for (int i = 0; i < lessons.length(); i++) {
                JSONObject course = lessons.getJSONObject(i);
                JSONArray json = course.getJSONArray("couresLessons");
                if (json != null && json.length() > 0) {
                    for (int j = 0; j < json.length(); j++) {
                        JSONObject jsonObject = json.getJSONObject(j);
                        lastLesson = jsonObject;
                        if (TextUtils.equals(jsonObject.getString("lessonsNo"), currentLessonsNo)) {
                            return jsonObject.getString("name");
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both listener arguments are this fragment. The adapter shares itemList, so edits to its
        // entries show after a notify.
        adapter = new DetailType2Adapter(R.layout.item_detail_type2_1, itemList, this, this);
    }

    @Override
    public void videoPlayListCallBack(String data) {
        super.videoPlayListCallBack(data);
        try {
            JSONObject jsonObject = JsonUtils.parseJSONObject(data);
            if (jsonObject != null) {
                List<JSONObject> list = new ArrayList<>();
                musicList = new ArrayList<>();
                JSONArray couresLessons = jsonObject.getJSONArray("couresLessons");
                // Each lesson becomes a MusicModel whose id is lessonsNo and whose JSON is kept as
                // a string, which is why later reads re-parse it.
                for (int k = 0; k < couresLessons.length(); k++) {
                    JSONObject object = couresLessons.getJSONObject(k);
                    list.add(object);
                    MusicModel musicModel = new MusicModel();
                    musicModel.setJsonObject(object.toString());
                    musicModel.setMusicId(object.getString("lessonsNo"));
                    setLocalPath(musicModel, object);
                    musicList.add(musicModel);
                }
                MediaPlayerHelp help = MediaPlayerHelp.getInstance(getContext());
                MusicService musicService = help.getService();
                // The list reaches the player only when the service exists and a play tap has
                // cleared firstLoad; otherwise musicList is just kept for the continue path.
                if (musicService != null && !firstLoad) {
                    musicService.mediaPlayerHelp.addPlayMusicList(musicList);
                    musicService.mediaPlayerHelp.setBusinessNo(courseInfo.getString("courseNo"));
                    musicService.mediaPlayerHelp.setCourseName(courseInfo.getString("name"));
                    musicService.mediaPlayerHelp.setCoverUrl(courseInfo.getString("coverUrl"));
                    musicService.mediaPlayerHelp.applyCourseInfo();
                    // Course details are applied and the player is reset with no current audio
                    // before a track is chosen.
                    musicService.mediaPlayerHelp.resetPlayer();
                    musicService.mediaPlayerHelp.setCurrentAudioId("");
                    // A pause label when the list arrives means continue was tapped, so playback
                    // starts from currentLessonsNo if it is in the list with status "1". Otherwise
                    // the first lesson starts and becomes current.
                    if (TextUtils.equals(tvPlay.getText().toString(), "暂停播放")) {
                        int index = indexOfMusic(musicList, currentLessonsNo);
                        if (index != -1) {
                            MusicModel musicModel = musicList.get(index);
                            String mode = musicModel.getJsonObject();
                            JSONObject object = new JSONObject(mode);
                            SPUtils.getInstance().put(Config.LAST_PLAY_LESSONS_NO, currentLessonsNo);
                            if (TextUtils.equals(object.getString("status"), "1")) {
                                musicService.mediaPlayerHelp.playListItem(musicList, index);
                            } else {
                                // An unplayable lesson posts noPlay_KEY, which this fragment also
                                // receives, and shows the buy-course message instead.
                                RxBus.getBus().post("noPlay_KEY", musicModel.getJsonObject());
                                rlyPlayHistoryName.setVisibility(View.VISIBLE);
                                updatePlayButton("继续播放", R.drawable.detail_music_icon1);
                                ToastUtils.show(getString(R.string.string_Buy_courses));
                            }
                        }
                    } else {
                        currentLessonsNo = musicList.get(0).getMusicId();
                        musicService.mediaPlayerHelp.playListItem(musicList, 0);
                    }
                }
                // Cleared after any parsed response, so later callbacks feed the service.
                firstLoad = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 本地地址拼装
     */
    public final void setLocalPath(MusicModel model, JSONObject data) {
        // A lesson whose cached download state is 5 plays from its local file. Any other state, or
        // no cached record, uses the remote fileUrl, which is empty when absent.
        LessonsDBModel lessonsDBModel = BookCacheDBManager.INSTANCE.getLessonById(data.optString("lessonsNo"));
        if (lessonsDBModel == null || lessonsDBModel.getDownLoadStats() != 5) {
            model.setPath(data.optString("fileUrl"));
        } else {
            model.setPath(lessonsDBModel.getFilePath());
        }
    }

    public void sendScrollEvent(Float offest) {
        RxBus.getBus().post("detail_scroll", offest);
    }

    @Subscribe(tags = {@Tag("loginSuccessful_key")})
    public void closePlayMusicPage_key(Integer discountState) {
        // After login, the next playlist load only rebuilds musicList and does not start playback
        // on its own.
        firstLoad = true;
    }

    /**
     * 无权限播放
     *
     * @param tagLessonsNo
     */
    @Subscribe(tags = {@Tag("noPlay_KEY")})
    public void noPlay_KEY(String tagLessonsNo) {
        try {
            // Posted by videoPlayListCallBack among others. It resets the button to continue and
            // hides the name row.
            rlyPlayHistoryName.setVisibility(View.GONE);
            updatePlayButton("继续播放", R.drawable.detail_music_icon1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放按钮的显示状态
     */
    @Subscribe(tags = {@Tag("closePlayMusicPage_key")})
    public void replace(JSONObject mode) {
        if (mode == null) return;
        try {
            currentLessonsNo = mode.getString("lessonsNo");
            // Only lessonsType "1" refreshes the history and the list; any other type only updates
            // currentLessonsNo.
            if (TextUtils.equals(mode.getString("lessonsType"), "1")) {
                updatePlayHistory(playList, false);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放时的状态
     *
     * @param tagLessonsNo
     */
    @Subscribe(tags = {@Tag("playIndexStatuID_KEY")})
    public void playIndexStatuID_KEY(String tagLessonsNo) {
        // Only the start and pause statuses refresh; any other value is ignored.
        if (TextUtils.equals(tagLessonsNo, "playStatue_Start") || TextUtils.equals(tagLessonsNo, "playStatue_Pause")) {
            updatePlayHistory(playList, false);
            if (TextUtils.equals(tagLessonsNo, "playStatue_Start")) {
                MainActivity mainActivity = (MainActivity) activity;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    //关闭播放界面显示
    @Subscribe(tags = {@Tag("CloseImage_KEY")})
    public void CloseImage_KEY(Boolean downLoadStats) {
        // The name row returns only after updatePlayHistory has filled in a last-studied name.
        if (!TextUtils.isEmpty(tvHistoryLessonsName.getText().toString())) {
            if (getArguments().getBoolean("isDetailPlay")) {
                updateHistoryVisibility();
            } else {
                rlyPlayHistoryName.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Linear scan returning the first position whose music id equals lessonsNo, or -1 for a null
     * list or no match.
     */
    public int indexOfMusic(List<MusicModel> musicList, String lessonsNo) {
        if (musicList == null) return -1;
        for (int i = 0; i < musicList.size(); i++) {
            if (musicList.get(i).getMusicId().equals(lessonsNo)) return i;
        }
        return -1;
    }

    //判断付费
    @Override
    public boolean isPayed() {
        // Stays false when there is no course info or a JSON error occurs.
        boolean payed = false;
        if (courseInfo != null) {
            try {
                String special = courseInfo.getString("courseVipFlag");
                String buyFlag = courseInfo.getString("buyFlag");
                String vipFlag = courseInfo.getString("vipFlag");
                // When courseVipFlag is "0", only a purchase counts. Otherwise access is denied
                // only if vipFlag and buyFlag are both "0" and pricingType is not "0". For
                // example, vipFlag "0", buyFlag "0" and pricingType "2" pause playback and show
                // the VIP dialog, while pricingType "0" returns true.
                if (TextUtils.equals(special, "0")) {
                    payed = TextUtils.equals(buyFlag, "1");
                    if (!payed) {
                        pausePlaybackOnExit();
                        RxBus.getBus().post("show_buy_course_dialog", courseInfo);
                    }
                } else if (TextUtils.equals(vipFlag, "0") && TextUtils.equals(buyFlag, "0")
                        && !TextUtils.equals(courseInfo.getString("pricingType"), "0")) {
                    pausePlaybackOnExit();
                    RxBus.getBus().post("show_buy_vip_dialog", courseInfo);
                } else {
                    payed = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return payed;
    }

    @Subscribe(tags = {@Tag("video_state_KEY")})
    public void video_state_KEY(Integer state) {
        // Only states 5 and 6 redraw the list.
        if (state == 5 || state == 6) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public MainPresenter createPresenter() {
        // Supplies the presenter that loadVideoPlayList calls go through, built with this
        // fragment.
        return new MainPresenter(this);
    }
}
