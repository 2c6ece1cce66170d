/*
 * Hosts a course's lesson catalogue for a subclass-supplied layout and decides what tapping a
 * lesson does. bindCourseDetail stores the course, merges in the live state of the floating audio
 * player, hands the data to a CourseChapterListManager and attaches scroll handling to whichever
 * list the manager shows. On scrolling, the floating player is hidden or shown again, and outside
 * listeners are notified. checkCanPlay gates playback: it posts a purchase-dialog event on the
 * RxBus and stops the audio service when the course is locked. Later visits and same-course events
 * call reloadCourseDetail, which pushes the stored course back into the manager.
 */
package com.welvotia.ui.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.RxBus;
import com.dy.common.util.ToastUtils;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.adapter.home.CourseChapterSimpleListAdapter;
import com.welvotia.bean.CourseDetailInfoBean;
import com.welvotia.bean.CourseLessonInfoBean;
import com.welvotia.player.audio.AudioPlayServiceWrapper;
import com.welvotia.player.audio.AudioPlayerManager;
import com.welvotia.ui.fragment.home.manager.CourseChapterListManager;
import com.welvotia.ui.fragment.root.RootFragment;

public abstract class DetailPlayListNewFragment extends MVPBaseFragment<MainPresenter> implements CourseChapterSimpleListAdapter.OnItemClickListener {
    /**
     * Created in onCreateView and released in onDestroyView, so view fields are only valid between
     * those two calls.
     */
    public Unbinder unbinder;
    /**
     * Starts true so the first onSupportVisible is skipped; every later visit reloads the course.
     */
    public boolean firstVisible = true;
    /**
     * Null until bindCourseDetail runs; every method that reads it checks for null first.
     */
    @Nullable
    public CourseDetailInfoBean courseDetailInfo;
    /**
     * May stay null; the simple list's scroll listener checks it before calling onScrolling.
     */
    public DetailFragment.OnScrollIngListener scrollListener;
    /**
     * Created lazily by bindCourseDetail; other public methods do nothing while it is null.
     */
    public CourseChapterListManager chapterListManager;
    /**
     * Kept so the previous listener can be removed before a new one is added, because RecyclerView
     * keeps every added scroll listener.
     */
    private RecyclerView.OnScrollListener simpleListScrollListener;
    @BindView(R.id.lesson_expand_list_view)
    public ExpandableListView mCourseChapterExpandListView;
    @BindView(R.id.lesson_expand_scroll_view)
    public NestedScrollView mNestedScrollView;
    //    固定头部
    @BindView(R.id.sticky_header)
    public ConstraintLayout stickyHeader;
    @BindView(R.id.llDefault)
    public LinearLayout llDefault;
    @BindView(R.id.flImage)
    public FrameLayout flImage;
    @BindView(R.id.chapter_image)
    public ImageView chapterImageView;
    @BindView(R.id.chapter_title)
    public TextView chapterTitleView;
    @BindView(R.id.tvLessonsCount1)
    public TextView tvLessonsCount1;
    @BindView(R.id.tvLessonsCount2)
    public TextView tvLessonsCount2;
    @BindView(R.id.expand_indicator1)
    public ImageView mExpandIndicatorView1;
    @BindView(R.id.expand_indicator2)
    public ImageView mExpandIndicatorView2;

    @BindView(R.id.tvPlan)
    public TextView tvPlan;//完成学习计划
    @BindView(R.id.rvCategory)
    public RecyclerView rvCategory;
    @BindView(R.id.tvFinishTip)
    public TextView tvFinishTip;

    @BindView(R.id.lesson_simple_list_view)
    public RecyclerView mCourseChapterSimpleListView;

    public DetailPlayListNewFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout comes from the subclass and must contain every id bound below, since a
        // required view that is missing makes the binding fail.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so callbacks arriving after this must not touch them.
        unbinder.unbind();
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    //判断是否能够播放
    public final boolean checkCanPlay() {
        // Any showWhat other than 0, 1 or 2 returns false and posts nothing; so does a null
        // course.
        boolean canPlay = false;
        if (courseDetailInfo != null) {
            int showWhat = courseDetailInfo.showWhat();
            if (showWhat == 0) {
                canPlay = true;
            }
            // Locked courses stop any playing audio before asking the user to buy, e.g. showWhat 2
            // returns false after posting "show_buy_course_dialog" with the course as payload.
            if (showWhat == 2) {
                stopAudioPlayService();
                RxBus.getBus().post("show_buy_course_dialog", courseDetailInfo);
            } else if (showWhat == 1) {
                stopAudioPlayService();
                RxBus.getBus().post("show_buy_vip_dialog", courseDetailInfo);
            }
        }
        return canPlay;
    }

    public final void stopAudioPlayService() {
        //关闭播放服务
        AudioPlayServiceWrapper.stopService(getContext());
    }

    public abstract int getLayoutId();

    @SuppressWarnings("WeakerAccess")//使用到
    public void refreshChapterList(final boolean initLocate) {
        if (chapterListManager != null) {
            // The initLocate flag is passed through to the manager; the subclass callback then
            // gets whether the filtered list is empty.
            chapterListManager.filterFinishedLessons(initLocate);
            onChapterListRefreshed(chapterListManager.isEmpty());
        }
    }

    @SuppressWarnings("WeakerAccess")//使用到
    public void setChapterListFlag(final boolean flag) {
        if (chapterListManager != null) {
            chapterListManager.setReversed(flag);
        }
    }

    //目录刷新回调
    public void onChapterListRefreshed(final boolean initLocate) {

    }

    /**
     * Returns the manager's last-learned lesson, or null before any course has been bound.
     */
    @SuppressWarnings("unused")
    @Nullable
    public CourseLessonInfoBean getCurrentLesson() {
        if (chapterListManager != null) {
            return chapterListManager.getLastLearnLesson();
        }
        return null;
    }

    @SuppressWarnings("unused")
    @Nullable
    public String getLastLearnLessonNo() {
        if (courseDetailInfo != null) {
            return courseDetailInfo.lastLearnLessonNo;
        }
        return "";
    }

    @SuppressWarnings("WeakerAccess")//使用到
    public void bindCourseDetail(@NonNull CourseDetailInfoBean bean) {
        // The old course's last-lesson number and playing flag are carried over because a fresh
        // bean may not hold them; syncPlayingState then overwrites both if the floating player is
        // on this course.
        if(courseDetailInfo != null) {
            //校正上一次播放的课程ID
            bean.lastLearnLessonNo = courseDetailInfo.lastLearnLessonNo;
            //校正上次播放课程播放情况
            bean.lastLearnLessonPlaying = courseDetailInfo.lastLearnLessonPlaying;
        }
        // Replaced before syncPlayingState, which reads and writes courseDetailInfo, not the bean
        // argument.
        courseDetailInfo = bean;
        //先校验播放信息
        syncPlayingState();
        //防止首次播放未设置 lastLearnLessonNo
        if (TextUtils.isEmpty(courseDetailInfo.lastLearnLessonNo)) {
            // Example: with no last-learned lesson but historyLessonsNo "L3", the catalogue treats
            // "L3" as the last lesson.
            courseDetailInfo.lastLearnLessonNo = courseDetailInfo.historyLessonsNo;
        }
        if (chapterListManager == null) {
            chapterListManager = new CourseChapterListManager();
        }
        chapterListManager.setItemClickListener(this);
        // Data is set before the manager is bound to the views below, so the refresh callback and
        // header update see the new course.
        chapterListManager.setCourseData(bean, false, false);
        if (tvPlan != null && courseDetailInfo != null) {
            tvPlan.setText(courseDetailInfo.updateProgress);
        }
        // The argument is whether the catalogue is empty, not a locate flag.
        onChapterListRefreshed(chapterListManager.isEmpty());
        refreshHeader();
        if (chapterListManager == null) {
            chapterListManager = new CourseChapterListManager();
        }
        //目录和分类点击
        chapterListManager.bind(activity, mCourseChapterExpandListView, mNestedScrollView, mCourseChapterSimpleListView, stickyHeader, rvCategory, tvFinishTip, new CourseChapterListManager.OnRefreshFinishStateListener() {
            @Override
            public void onRefresh() {
                onChapterListRefreshed(chapterListManager.isEmpty());
            }
        });
        // Runs last because it asks the manager which list view is visible.
        setupScrollListener();
    }

    public void setScrollListener(final DetailFragment.OnScrollIngListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public final void setupScrollListener() {
        // Only one branch applies; if the manager shows neither list, no scroll listener is
        // attached.
        if (chapterListManager.getVisibleView() == mCourseChapterExpandListView) {
            // AbsListView holds a single scroll listener, so this replaces any earlier one without
            // removal.
            mCourseChapterExpandListView.setOnScrollListener(new AbsListView.OnScrollListener() {

                // Each new listener starts from position 0, so the first scroll-state change after
                // binding is compared against the top.
                private int lastFirstVisible = 0;

                @Override
                public void onScrollStateChanged(final AbsListView view, final int scrollState) {
                    //列表往上拉的时候关闭浮窗,往下拉出现浮窗
                    final int firstVisible = mCourseChapterExpandListView.getFirstVisiblePosition();
                    // Example: first visible row moving from 0 to 3 hides the floating player;
                    // moving back from 3 to 1 shows it again; no change does nothing.
                    if (lastFirstVisible < firstVisible) {
                        FloatAudioPlayerViewManager.hideView();
                    } else if (lastFirstVisible > firstVisible) {
                        FloatAudioPlayerViewManager.refreshView(getContext());
                    }
                    lastFirstVisible = firstVisible;
                }

                @Override
                public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                    // Runs on every scroll frame, keeping the sticky header in step with the top
                    // visible row.
                    chapterListManager.updateStickyHeader(firstVisibleItem);
                }
            });
        } else if (chapterListManager.getVisibleView() == mCourseChapterSimpleListView) {
            if (simpleListScrollListener != null) {
                mCourseChapterSimpleListView.removeOnScrollListener(simpleListScrollListener);
            }
            simpleListScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    //大于0往上拉关闭浮窗,小于0往下拉出现浮窗
                    if (dy > 0) {
                        FloatAudioPlayerViewManager.hideView();
                    } else if (dy < 0) {
                        FloatAudioPlayerViewManager.refreshView(getContext());
                    }
                    //dy不为0的时候，说明有在滑动，可以在此计算滑动距离
                    if (dy != 0 && getScrollListener(DetailPlayListNewFragment.this) != null) {
                        getScrollListener(DetailPlayListNewFragment.this).onScrolling();
                    }
                }
            };
            mCourseChapterSimpleListView.addOnScrollListener(simpleListScrollListener);
        }
    }

    /**
     * Static accessor used from the anonymous listener; returns null when no listener was set.
     */
    public static DetailFragment.OnScrollIngListener getScrollListener(DetailPlayListNewFragment fragment) {
        return fragment.scrollListener;
    }

    @Override
    public void onItemClick(final int groupPos, final int childPos) {
        if (courseDetailInfo != null) {
            // The entry source is saved before any checks, even when the tap ends up opening
            // nothing.
            SPUtils.getInstance().put("start_audioPage_source", "伴读详情-目录");
            // groupPos and childPos index the course's catalogue directly, so they must match the
            // data bound to the list.
            final CourseLessonInfoBean lesson = courseDetailInfo.courseCatalogue.get(groupPos).couresLessons.get(childPos);
            if (lesson != null) {
                // 视频课或音频课进入课程详情
                if (lesson.isTryLesson() || checkCanPlay()) {
                    if (lesson.isVideoLesson() || lesson.isAudioLesson()) {
                        // Video and audio lessons open the media player on top of the root
                        // fragment, with 1 as the request code.
                        activity.findFragment(RootFragment.class).startFragmentForResult(MediaPlayFragment.newInstance(courseDetailInfo, groupPos, childPos), 1);
                    } else {
                        // Any other lesson type only shows a toast naming its type.
                        ToastUtils.show("暂未开放lessonsType=" + lesson.lessonsType);
                    }
                }
            }
        }
    }

    public abstract void refreshHeader();

    /**
     * Unlike bindCourseDetail, this neither creates the manager nor rebinds views or scroll
     * listeners; hasLoading is passed on to the manager.
     */
    public void reloadCourseDetail(boolean hasLoading) {
        if (courseDetailInfo != null) {
            syncPlayingState();
            if (chapterListManager != null) {
                chapterListManager.setCourseData(courseDetailInfo, false, hasLoading);
                onChapterListRefreshed(chapterListManager.isEmpty());
            }
            refreshHeader();
            if (tvPlan != null && courseDetailInfo != null) {
                tvPlan.setText(courseDetailInfo.updateProgress);
            }
        }
    }

    @Override
    public void onLazyInitView(@Nullable final Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The first visible call is skipped; after that, each return to this screen reloads
        // without a loading indicator.
        if (firstVisible) {
            firstVisible = false;
        } else {
            reloadCourseDetail(false);
        }
    }

    public final void syncPlayingState() {
        if (courseDetailInfo != null) {
            FloatAudioPlayerViewManager floatAudioPlayerViewManager = FloatAudioPlayerViewManager.getInstance();
            // Live state is copied only when the floating player has a non-empty course number
            // equal to this course's; otherwise the stored values are left as they are.
            if (floatAudioPlayerViewManager != null && !TextUtils.isEmpty(floatAudioPlayerViewManager.getCourseNo()) &&
                floatAudioPlayerViewManager.getCourseNo().equals(courseDetailInfo.courseNo)) {
                //计算正在播放课程相关信息
                courseDetailInfo.lastLearnLessonNo = FloatAudioPlayerViewManager.getInstance().getCurrentLessonNo();
                // Reads the playing flag from the player instance keyed "audio_player_background".
                AudioPlayerManager audioPlayerManager = AudioPlayerManager.getInstance(getContext(), "audio_player_background");
                courseDetailInfo.lastLearnLessonPlaying = audioPlayerManager.isPlaying();
            }
        }
    }

    /**
     * Does nothing before the manager exists; otherwise the manager updates that lesson's stored
     * progress.
     */
    public void updateLessonProgress(@NonNull String lessonNo, int studyDuration, long seekPosition, long videoDuration) {
        if (chapterListManager != null) {
            chapterListManager.updatePlayPosition(lessonNo, studyDuration, seekPosition, videoDuration);
        }
    }

    // 如果是相同的课程，
    public void refreshIfSameCourse(@NonNull String courseNo) {
        // Reloads with a loading indicator only for the same course; other course numbers are
        // ignored.
        if (courseDetailInfo != null && courseNo.equals(courseDetailInfo.courseNo)) {
            reloadCourseDetail(true);
        }
    }
}
