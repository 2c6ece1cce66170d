/*
 * Builds and shows a course's chapter and lesson catalogue, either as a grouped expandable list
 * or, for a single chapter that hides its info, as a flat RecyclerView. setCourseData turns
 * courseDetail.courseCatalogue into `chapters` (one entry per chapter with its own copy of the
 * lesson list) and the flat `allLessons`, then applies reversal and the finished and category
 * filters and pushes the result to whichever adapter exists. bind stores the views and calls
 * setupAdapter, which creates the adapter only once course data has been set, so setCourseData
 * must run before an adapter exists. filterByCategory, filterFinishedLessons and setReversed
 * rework `chapters` later, each rebuilding from the catalogue or reordering in place. groupIndex
 * and childIndex hold a pending scroll target that scrollToLesson consumes and resets to -1.
 */
package com.welvotia.ui.fragment.home.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.adapter.CategoryAdapter;
import com.welvotia.adapter.home.CourseChapterExpandListAdapter;
import com.welvotia.adapter.home.CourseChapterSimpleListAdapter;
import com.welvotia.bean.CourseChapterInfoBean;
import com.welvotia.bean.CourseDetailInfoBean;
import com.welvotia.bean.CourseLessonInfoBean;
import com.welvotia.bean.CourseSimpleChapterInfoBean;
import com.welvotia.util.GlideUtils;

import app.ui.home.manager.callback.CourseChapterListImageCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import kotlin.Unit;

/**
 * 课程章节信息列表管理
 */
public class CourseChapterListManager {
    /**
     * 列表显示范围的展开列表
     */
    public ExpandableListView expandableListView;
    /**
     * 只有一个章节时的简单列表
     */
    public RecyclerView simpleRecyclerView;
    /**
     * Optional container that is shown and hidden together with the grouped list; every use checks
     * it for null first.
     */
    public NestedScrollView scrollView;
    /**
     * 列表悬停头部
     */
    public View stickyHeaderView;//悬停头部
    /**
     * 章节课件分类
     */
    public RecyclerView categoryRecyclerView;
    /**
     * Created in setupCategories over courseDetail.lessonCatetories; onCategoryClick marks the
     * tapped position as selected.
     */
    public CategoryAdapter categoryAdapter;
    /**
     * 当前选中的分类ID
     */
    public String categoryId;
    /**
     * Set on each category click to the category name followed by "已学完", or "全部已学完" when the name
     * is empty.
     */
    public TextView completionTextView;
    /**
     * 是否过滤掉已学完的课件
     */
    public boolean filterFinished;
    /**
     * 分组视图适配器
     */
    public CourseChapterExpandListAdapter expandAdapter;
    /**
     * 非分组适配器, 只有一个章节时使用简单列表
     */
    public CourseChapterSimpleListAdapter simpleAdapter;//非分组适配器
    /**
     * 章节列表是否使用分组视图
     */
    public boolean useExpandList = true;
    /**
     * 课程目录（包含章节）
     */
    public final List<CourseSimpleChapterInfoBean> chapters = new ArrayList<>();
    /**
     * 所有课程章节
     */
    public final List<CourseLessonInfoBean> allLessons = new ArrayList<>();
    /**
     * Stays null until setCourseData receives a non-empty catalogue; the filter, reverse and setup
     * methods return early while it is null.
     */
    @Nullable
    public CourseDetailInfoBean courseDetail;

    /**
     * Written only by the two filter methods after filtering: true when every chapter was removed,
     * which also hides the list views.
     */
    public boolean isEmpty = false;
    /**
     * Set when a lesson's lessonsNo matches lastLearnLessonNo; it is not cleared when nothing
     * matches, so an earlier match survives a later setCourseData call.
     */
    public CourseLessonInfoBean lastLearnLesson;
    /**
     * 是否逆序的章节目录
     */
    public boolean reversed = false;

    /**
     * Background URL of the group the sticky header currently shows; loadChapterImage checks it
     * when a bitmap arrives to decide whether to show it or clear the image.
     */
    public String chapterImageUrl;

    /**
     * Pending scroll target as positions in the displayed, filtered and possibly reversed
     * `chapters`; -1 means no target, and scrollToLesson's posted runnables reset both to -1 once
     * they have run.
     */
    public int groupIndex = -1, childIndex = -1;

    /**
     * Static accessors read or write fields for a given instance; the child click listener in
     * setupAdapter reads the listener and chapters through them.
     */
    public static CourseChapterSimpleListAdapter.OnItemClickListener getItemClickListener(CourseChapterListManager manager) {
        return manager.itemClickListener;
    }

    public static List<CourseSimpleChapterInfoBean> getChapters(CourseChapterListManager manager) {
        return manager.chapters;
    }

    public static ExpandableListView getExpandableListView(CourseChapterListManager manager) {
        return manager.expandableListView;
    }

    /**
     * Returns the value it stored, like an assignment expression; setChildIndex below works the
     * same way.
     */
    public static int setGroupIndex(CourseChapterListManager manager, int groupIndex) {
        manager.groupIndex = groupIndex;
        return groupIndex;
    }

    public static int setChildIndex(CourseChapterListManager manager, int childIndex) {
        manager.childIndex = childIndex;
        return childIndex;
    }

    public static RecyclerView getSimpleRecyclerView(CourseChapterListManager manager) {
        return manager.simpleRecyclerView;
    }

    /**
     * Called at the end of onCategoryClick after the list has been refiltered and repositioned.
     */
    public interface OnRefreshFinishStateListener {
        void onRefresh();
    }

    public OnRefreshFinishStateListener refreshListener;
    public Activity activity;

    /**
     * Returns without any change when the catalogue is null or empty. When ignorePlayPosition is
     * false, each lesson's playPositionMs is recomputed from seedingRate and then overwritten from
     * the floating player's cache for the same course. When isFresh is false, the scroll target is
     * reset and moved to the last learned lesson; when true, adapters are only notified.
     */
    public void setCourseData(@NonNull CourseDetailInfoBean courseDetail, boolean ignorePlayPosition, boolean isFresh) {
        if (courseDetail.courseCatalogue == null || courseDetail.courseCatalogue.isEmpty()) {
            return;
        }

        this.courseDetail = courseDetail;
        // 组装数据
        List<CourseChapterInfoBean> list = courseDetail.courseCatalogue;
        // Each chapter gets a fresh list copied from its couresLessons, so the filters and
        // reversal remove and reorder lessons in the copy and never in the catalogue.
        // couresLessons must not be null here, because copying a null collection throws.
        chapters.clear();
        for (CourseChapterInfoBean item : list) {
            CourseSimpleChapterInfoBean simpleChapterInfoBean = new CourseSimpleChapterInfoBean();
            simpleChapterInfoBean.chapterInfo = item;
            simpleChapterInfoBean.lessonList = new ArrayList<>(item.couresLessons);
            chapters.add(simpleChapterInfoBean);
        }

        // The grouped list is the default; nothing in this class sets useExpandList back to true
        // once it has been switched off.
        allLessons.clear();
        // 只有单个章节且不显示章节信息时，使用简单列表
        if (courseDetail.courseCatalogue.size() == 1 && !courseDetail.courseCatalogue.get(0).showChapterInfo()) {
            useExpandList = false;
        }
        // 最近学习课件No
        String lastLearnLessonNo = this.courseDetail.lastLearnLessonNo;
        // chapterIndex and lessonIndex record each lesson's place in the catalogue before any
        // reversal or filtering, so click callbacks report catalogue positions whatever the
        // displayed order. allLessons keeps catalogue order across all chapters.
        for (int i = 0, size = courseDetail.courseCatalogue.size(); i < size; i++) {
            List<CourseLessonInfoBean> list3 = courseDetail.courseCatalogue.get(i).couresLessons;
            // 处理课件播放信息
            if (list3 != null && list3.size() > 0) {
                for (int k = 0, size2 = list3.size(); k < size2; k++) {
                    CourseLessonInfoBean lesson = list3.get(k);
                    allLessons.add(lesson);
                    lesson.chapterIndex = i;
                    lesson.lessonIndex = k;
                    if (!ignorePlayPosition) {
                        // Example: videoTime 300 and seedingRate 40 give 1000 * 300 * 40 / 100 =
                        // 120000 ms.
                        lesson.playPositionMs = computePlayPosition(lesson);
                    }
                    // When several lessons share the number, the last one in catalogue order wins.
                    if (!TextUtils.isEmpty(lastLearnLessonNo) && TextUtils.equals(lastLearnLessonNo, lesson.lessonsNo)) {
                        lastLearnLesson = lesson;
                    }
                }
            }
        }
        // 同步播放器缓存数据
        if (!ignorePlayPosition && FloatAudioPlayerViewManager.getInstance() != null &&
                FloatAudioPlayerViewManager.getInstance().getCourseNo().equals(this.courseDetail.courseNo)) {
            List<CourseLessonInfoBean> lessonsCache = FloatAudioPlayerViewManager.getInstance().getLessons();
            int lessonsCacheSize = lessonsCache.size();
            int lessonSize = allLessons.size();
            // Pairs are copied only when both lists have the same length: the player's position
            // replaces the computed one, and the catalogue's seedingRate goes the other way into
            // the cache.
            if (lessonsCacheSize == lessonSize) {
                for (int i = 0; i < lessonSize; i++) {
                    CourseLessonInfoBean l1 = allLessons.get(i);
                    CourseLessonInfoBean l2 = lessonsCache.get(i);
                    l1.playPositionMs = l2.playPositionMs;
                    l2.seedingRate = l1.seedingRate;
                }
            }
        }
        // 刷新确定定位信息
        if (!isFresh) {
            groupIndex = 0;
            childIndex = 0;
        }
        // 逆序处理
        if (reversed) {
            reverseChapters();
        }
        // 按照是否已完成过滤
        if (filterFinished) {
            filterFinishedLessons(true);
        }
        // 此时categoryId应该为当前刷新前的categoryId
        if (!TextUtils.isEmpty(categoryId)) {
            filterByCategory(categoryId);
        }

        // If filtering left no chapters, the adapters are not updated and no scroll is attempted.
        if (!chapters.isEmpty()) {
            // 重新组装完数据，然后切换并刷新对于的适配器
            if (useExpandList) {
                if (expandAdapter != null) {
                    expandAdapter.setChapters(chapters, this.courseDetail.hasLearnPermission(), this.courseDetail.lastLearnLessonNo);
                    expandAdapter.setLastLearn(this.courseDetail.lastLearnLessonNo, this.courseDetail.lastLearnLessonPlaying);
                }
            } else if (simpleAdapter != null) {
                simpleAdapter.setChapters(chapters, this.courseDetail.hasLearnPermission(), this.courseDetail.lastLearnLessonNo);
                simpleAdapter.setLessonState(this.courseDetail.lastLearnLessonNo, this.courseDetail.lastLearnLessonPlaying);
            }
            // The search runs over the displayed chapters, so the indices match what is on screen.
            // Example: with reversed set and three lessons [a, b, c] in one chapter, last learned
            // lesson a is found at child 2.
            if (!isFresh) {
                // 切换后，定位到学习记录
                boolean isFound = false;
                for (int i = 0, size = chapters.size(); i < size; i++) {
                    List<CourseLessonInfoBean> list1 = chapters.get(i).lessonList;
                    if ((list1 != null) && (list1.size() > 0)) {
                        for (int k = 0, size2 = list1.size(); k < size2; k++) {
                            CourseLessonInfoBean lesson = list1.get(k);
                            if (!TextUtils.isEmpty(lastLearnLessonNo) && TextUtils.equals(lastLearnLessonNo, lesson.lessonsNo)) {
                                groupIndex = i;
                                childIndex = k;
                                isFound = true;
                                break;
                            }
                        }
                    }
                    if (isFound) {
                        break;
                    }
                }

                // Adapters must see the new data before the scroll, which scrollToLesson posts to
                // run after layout.
                notifyAdapters();

                scrollToLesson(groupIndex, childIndex);
            } else {
                notifyAdapters();
            }
        }
    }

    public void setItemClickListener(CourseChapterSimpleListAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * lessonIndex is a position in the flat allLessons list across all chapters, not the
     * per-chapter lessonIndex field; calls for another course, or with an index past the end, are
     * ignored.
     */
    public void updatePlayPosition(String courseNo, int lessonIndex, long positionMs, long tick) {
        if (courseDetail == null || !courseNo.equals(courseDetail.courseNo)) {
            return;
        }
        if (allLessons.isEmpty() || lessonIndex >= allLessons.size()) {
            return;
        }
        CourseLessonInfoBean lesson = allLessons.get(lessonIndex);
        lesson.playPositionMs = positionMs;
    }

    /**
     * 悬停标题
     */
    public void updateStickyHeader(int firstVisibleItem) {
        // Only the grouped list has a sticky header; the flat list never reaches this logic.
        if (expandableListView == null || stickyHeaderView == null) {
            return;
        }
        ExpandableListAdapter adapter = expandableListView.getExpandableListAdapter();
        if (adapter == null) {
            return;
        }
        // 根据第一个可见项计算所在分组
        int packedPositionGroup = ExpandableListView.getPackedPositionGroup(expandableListView.getExpandableListPosition(firstVisibleItem));
        // 位于组外，隐藏标题
        if (packedPositionGroup == ExpandableListView.PACKED_POSITION_VALUE_NULL ||
                packedPositionGroup == -1) {
            stickyHeaderView.setVisibility(View.GONE);
        } else {
            // 标题位置跟随
            int packedPositionChild = ExpandableListView.getPackedPositionChild(expandableListView.getExpandableListPosition(firstVisibleItem + 1));
            View firstVisibleItemView = expandableListView.getChildAt(1);
            if (firstVisibleItemView != null) {
                if (packedPositionChild == -1) {
                    // Example: header height 120 and next group header top 80 give translationY
                    // -40, so the next header appears to push this one out; once the top exceeds
                    // the height the header rests at 0.
                    if (firstVisibleItemView.getTop() - stickyHeaderView.getHeight() > 0) {
                        stickyHeaderView.setTranslationY(0);
                    } else {
                        stickyHeaderView.setTranslationY(firstVisibleItemView.getTop() - stickyHeaderView.getHeight());
                    }
                } else {
                    stickyHeaderView.setTranslationY(0);
                }
            }

            // chapters must stay aligned with the adapter's groups, as packedPositionGroup indexes
            // both.
            if (packedPositionGroup < adapter.getGroupCount()) {
                stickyHeaderView.setVisibility(View.VISIBLE);
                // 当前分组的章节图片
                chapterImageUrl = chapters.get(packedPositionGroup).chapterInfo.backgroundUrl;
                View imageDefault = stickyHeaderView.findViewById(R.id.llDefault);
                View cardView = stickyHeaderView.findViewById(R.id.flImage);
                ImageView chapterImage = stickyHeaderView.findViewById(R.id.chapter_image);
                TextView tvChapterName = stickyHeaderView.findViewById(R.id.chapter_title);
                TextView tvLessonCount1 = stickyHeaderView.findViewById(R.id.tvLessonsCount1);
                TextView tvLessonCount2 = stickyHeaderView.findViewById(R.id.tvLessonsCount2) ;
                ImageView expandState1 = stickyHeaderView.findViewById(R.id.expand_indicator1);
                ImageView expandState2 = stickyHeaderView.findViewById(R.id.expand_indicator2);
                // The same header view serves every group, so image, placeholder and resource are
                // reset before the current group fills them in.
                imageDefault.setVisibility(View.GONE);
                cardView.setVisibility(View.GONE);
                chapterImage.setImageResource(0);
                // 默认图片
                String chapterName = "";
                if (TextUtils.isEmpty(chapterImageUrl)) {
                    imageDefault.setVisibility(View.VISIBLE);
                    chapterName = chapters.get(packedPositionGroup).chapterInfo.title;
                } else {
                    cardView.setVisibility(View.VISIBLE);
                    // The bitmap arrives later; loadChapterImage checks chapterImageUrl at that
                    // point rather than the URL requested here.
                    GlideUtils.INSTANCE.loadBitmap(chapterImageUrl, new CourseChapterListImageCallback(this, chapterImage));
                }
                tvChapterName.setText(chapterName);
                // 课时数统计
                String lessonCount = "";
                // Counts the chapter's full couresLessons rather than the filtered lessonList.
                // Example: 12 lessons give "12节"; none give an empty string.
                if (chapters.get(packedPositionGroup).chapterInfo.couresLessons != null && !chapters.get(packedPositionGroup).chapterInfo.couresLessons.isEmpty()) {
                    lessonCount = chapters.get(packedPositionGroup).chapterInfo.couresLessons.size() + "节";
                }
                tvLessonCount1.setText(lessonCount);
                tvLessonCount2.setText(lessonCount);
                // 展开状态
                if (expandableListView.isGroupExpanded(packedPositionGroup)) {
                    expandState1.setImageResource(R.mipmap.detail_up_arrow_new);
                    expandState2.setImageResource(R.mipmap.detail_up_arrow_new);
                } else {
                    expandState1.setImageResource(R.mipmap.detail_down_arrow_new);
                    expandState2.setImageResource(R.mipmap.detail_down_arrow_new);
                }
                // Each call replaces the listener, binding it to the group shown right now.
                stickyHeaderView.setOnClickListener(v -> toggleGroup(packedPositionGroup, v));
            } else {
                stickyHeaderView.setVisibility(View.GONE);
            }
        }
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    /**
     * setupAdapter does nothing unless setCourseData already stored course data and built
     * non-empty chapters.
     */
    public void bind(Activity activity, ExpandableListView expandListView,
                     NestedScrollView nestedScrollView,
                     RecyclerView recyclerView, View stickyHeader,
                     RecyclerView categoryRV,
                     TextView tvCompleted, OnRefreshFinishStateListener listener) {
        expandableListView = expandListView;
        simpleRecyclerView = recyclerView;
        scrollView = nestedScrollView;
        stickyHeaderView = stickyHeader;
        categoryRecyclerView = categoryRV;
        completionTextView = tvCompleted;
        this.activity = activity;
        this.refreshListener = listener;
        setupAdapter(activity);
    }

    /**
     * 根据选择的课件类别过滤
     */
    public void filterByCategory(String categoryId) {
        if (courseDetail == null) {
            return;
        }
        this.categoryId = categoryId;
        chapters.clear();
        for (CourseChapterInfoBean item : courseDetail.courseCatalogue) {
            CourseSimpleChapterInfoBean simpleChapterInfoBean = new CourseSimpleChapterInfoBean();
            simpleChapterInfoBean.chapterInfo = item;
            simpleChapterInfoBean.lessonList = new ArrayList<>(item.couresLessons);
            chapters.add(simpleChapterInfoBean);
        }
        // 选择 "全部" 不需要过滤
        if (!TextUtils.isEmpty(this.categoryId)) {
            // 使用 ListIterator 遍历、移除元素
            ListIterator<CourseSimpleChapterInfoBean> chapterIt = chapters.listIterator();
            while (chapterIt.hasNext()) {
                CourseSimpleChapterInfoBean chapter = chapterIt.next();
                List<CourseLessonInfoBean> list1 = chapter.lessonList;
                ListIterator<CourseLessonInfoBean> lessonIt = list1.listIterator();
                while (lessonIt.hasNext()) {
                    CourseLessonInfoBean lesson = lessonIt.next();
                    // A lesson is dropped if its category differs or, while filterFinished is set,
                    // it is already finished; chapters left with no lessons are dropped too.
                    if (!TextUtils.equals(lesson.lessonCategoryId, this.categoryId) ||
                            (lesson.learnFinished() && filterFinished)) {
                        lessonIt.remove();
                    }
                }
                if (list1.isEmpty()) {
                    // 某个章节下的课时都被过滤掉，则移除该章节
                    chapterIt.remove();
                }
            }
        } else {
            // Delegating hands the finished-only filter, reversal and visibility switching to
            // filterFinishedLessons.
            if (filterFinished) {
                // 过滤、逆序及显示切换已在其中完成
                filterFinishedLessons(true);
                return;
            }
        }
        // Rebuilding restored catalogue order, so the reversal has to be applied again.
        if (reversed) {
            reverseChapters();
        }

        // 根据过滤结果切换列表显示
        isEmpty = chapters.isEmpty();
        // In grouped mode only visibility changes here; the caller refreshes the adapter, as
        // onCategoryClick does with notifyAdapters. The flat adapter is given the new chapters
        // directly.
        if (isEmpty) {
            if (useExpandList) {
                expandableListView.setVisibility(View.GONE);
                stickyHeaderView.setVisibility(View.GONE);
                if (scrollView != null) {
                    scrollView.setVisibility(View.GONE);
                }
            } else {
                simpleRecyclerView.setVisibility(View.GONE);
            }
        } else if (useExpandList) {
            expandableListView.setVisibility(View.VISIBLE);
            if (scrollView != null) {
                scrollView.setVisibility(View.VISIBLE);
            }
        } else {
            simpleAdapter.setChapters(chapters, this.courseDetail.hasLearnPermission(), this.courseDetail.lastLearnLessonNo);
            simpleAdapter.setLessonState(this.courseDetail.lastLearnLessonNo, this.courseDetail.lastLearnLessonPlaying);
            simpleRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否仅展示未学完的课件
     */
    public void filterFinishedLessons(boolean yes) {
        if (courseDetail == null) {
            return;
        }
        filterFinished = yes;
        chapters.clear();
        for (CourseChapterInfoBean item : courseDetail.courseCatalogue) {
            CourseSimpleChapterInfoBean simpleChapterInfoBean = new CourseSimpleChapterInfoBean();
            simpleChapterInfoBean.chapterInfo = item;
            simpleChapterInfoBean.lessonList = new ArrayList<>(item.couresLessons);
            chapters.add(simpleChapterInfoBean);
        }
        // 移除已学完的课件及不属于当前分类的课件
        if (yes) {
            // 使用 ListIterator 遍历、移除元素
            ListIterator<CourseSimpleChapterInfoBean> chapterIt = chapters.listIterator();
            while (chapterIt.hasNext()) {
                CourseSimpleChapterInfoBean chapter = chapterIt.next();
                List<CourseLessonInfoBean> list1 = chapter.lessonList;
                ListIterator<CourseLessonInfoBean> lessonIt = list1.listIterator();
                while (lessonIt.hasNext()) {
                    CourseLessonInfoBean lesson = lessonIt.next();
                    if ((!TextUtils.isEmpty(categoryId) && !TextUtils.equals(lesson.lessonCategoryId, categoryId)) ||
                            lesson.learnFinished()) {
                        lessonIt.remove();
                    }
                }
                if (list1.isEmpty()) {
                    // 某个章节下的课时都被过滤掉，则移除该章节
                    chapterIt.remove();
                }
            }
        } else {
            // 全部， 根据现有分类过滤
            if (!TextUtils.isEmpty(categoryId)) {
                // 过滤、逆序及显示切换已在其中完成
                filterByCategory(categoryId);
                return;
            }
        }

        if (reversed) {
            reverseChapters();
        }

        // 根据过滤结果切换列表显示
        isEmpty = chapters.isEmpty();
        if (isEmpty) {
            if (useExpandList) {
                expandableListView.setVisibility(View.GONE);
                stickyHeaderView.setVisibility(View.GONE);
                if (scrollView != null) {
                    scrollView.setVisibility(View.GONE);
                }
            } else {
                simpleRecyclerView.setVisibility(View.GONE);
            }
        } else if (useExpandList) {
            expandableListView.setVisibility(View.VISIBLE);
            if (scrollView != null) {
                scrollView.setVisibility(View.VISIBLE);
            }
        } else {
            simpleAdapter.setChapters(chapters, this.courseDetail.hasLearnPermission(), this.courseDetail.lastLearnLessonNo);
            simpleAdapter.setLessonState(this.courseDetail.lastLearnLessonNo, this.courseDetail.lastLearnLessonPlaying);
            simpleRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverses the current chapters in place and notifies adapters; the stored flag makes later
     * rebuilds, which start from catalogue order, reverse again.
     */
    public void setReversed(boolean yes) {
        if (courseDetail == null) {
            return;
        }
        reversed = yes;
        reverseChapters();
        notifyAdapters();
    }

    /**
     * The flat list is returned whenever the grouped list is switched off.
     */
    public View getVisibleView() {
        return useExpandList ? expandableListView : simpleRecyclerView;
    }

    public CourseLessonInfoBean getLastLearnLesson() {
        return lastLearnLesson;
    }

    /**
     * After collapsing, selecting the group keeps its header in view instead of letting the list
     * jump.
     */
    private void toggleGroup(int groupPosition, View view) {
        if (expandableListView.isGroupExpanded(groupPosition)) {
            expandableListView.collapseGroup(groupPosition);
            expandableListView.setSelectedGroup(groupPosition);
        } else {
            expandableListView.expandGroup(groupPosition);
        }
    }

    /**
     * A seedingRate of 100 restarts from 0. Using 1000L makes the product a long, so large values
     * of videoTime * seedingRate do not overflow int.
     */
    public final long computePlayPosition(CourseLessonInfoBean lessonInfo) {
        if (lessonInfo.seedingRate == 100) {
            return 0;
        }
        return 1000L * lessonInfo.videoTime * lessonInfo.seedingRate / 100;
    }

    /**
     * Reads courseDetail without a null check, relying on setupAdapter's check before it calls
     * this method.
     */
    public final void setupCategories() {
        if (categoryRecyclerView == null) {
            return;
        }
        List<CourseDetailInfoBean.LessonCatetoriesBean> lessonCategories = courseDetail.lessonCatetories;
        if (lessonCategories == null || lessonCategories.size() == 0) {
            // 没有提供分类数据
            categoryRecyclerView.setVisibility(View.GONE);
            return;
        }
        categoryRecyclerView.setVisibility(View.VISIBLE);
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // 增加 "全部" 选项
        CourseDetailInfoBean.LessonCatetoriesBean lessonCatetoriesBean = new CourseDetailInfoBean.LessonCatetoriesBean();
        // The "全部" entry with an empty id is inserted into the course's own category list only
        // when the first entry has a non-empty id, so a repeated call does not add a second one.
        // The empty id is what filterByCategory reads as "no category filter".
        if (courseDetail.lessonCatetories != null && courseDetail.lessonCatetories.size() > 0 &&
                !TextUtils.isEmpty(courseDetail.lessonCatetories.get(0).lessonCategoryId)) {
            lessonCatetoriesBean.lessonCategoryId = "";
            lessonCatetoriesBean.lessonCategoryName = "全部";
            courseDetail.lessonCatetories.add(0, lessonCatetoriesBean);
        }
        categoryAdapter = new CategoryAdapter(courseDetail.lessonCatetories);
        categoryRecyclerView.setAdapter(categoryAdapter);

        categoryAdapter.setOnItemClickListener(this::onCategoryClick);
    }

    /**
     * position indexes lessonCatetories including the inserted "全部" entry at 0.
     */
    private void onCategoryClick(BaseQuickAdapter adapter, View view, int position) {
        categoryAdapter.setSelectedPosition(position);
        filterByCategory(courseDetail.lessonCatetories.get(position).lessonCategoryId);
        notifyAdapters();
        // All groups are collapsed after refiltering; only a "全部" choice reopens one, through
        // scrollToLesson.
        if (useExpandList) {
            // 收起
            for (int i = 0, length = expandAdapter.getGroupCount(); i < length; i++) {
                expandableListView.collapseGroup(i);
            }
        }
        // 切换并刷新完数据后，定位到当前课件位置
        if (TextUtils.isEmpty(courseDetail.lessonCatetories.get(position).lessonCategoryId)) {
            boolean isFound = false;
            for (int i = 0, size = chapters.size(); i < size; i++) {
                List<CourseLessonInfoBean> list1 = chapters.get(i).lessonList;
                if ((list1 != null) && (list1.size() > 0)) {
                    for (int k = 0, size2 = list1.size(); k < size2; k++) {
                        CourseLessonInfoBean lesson = list1.get(k);
                        if (!TextUtils.isEmpty(courseDetail.lastLearnLessonNo) && TextUtils.equals(courseDetail.lastLearnLessonNo, lesson.lessonsNo)) {
                            groupIndex = i;
                            childIndex = k;
                            isFound = true;
                            break;
                        }
                    }
                }
                if (isFound) {
                    break;
                }
            }
            scrollToLesson(groupIndex, childIndex);
        }

        if (completionTextView != null) {
            completionTextView.setText(TextUtils.isEmpty(courseDetail.lessonCatetories.get(position).lessonCategoryName) ?
                    "全部已学完" : courseDetail.lessonCatetories.get(position).lessonCategoryName + "已学完");
        }

        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Each call builds a new adapter for the current mode and makes the other mode's views hidden.
     */
    public final void setupAdapter(Activity activity) {
        if (courseDetail == null || chapters.isEmpty()) {
            return;
        }
        setupCategories();
        if (useExpandList) {
            simpleRecyclerView.setVisibility(View.GONE);
            expandableListView.setVisibility(View.VISIBLE);
            if (scrollView != null) {
                scrollView.setVisibility(View.VISIBLE);
            }
            expandAdapter = new CourseChapterExpandListAdapter(expandableListView, activity.getApplicationContext());
            expandAdapter.setChapters(chapters, this.courseDetail.hasLearnPermission(), this.courseDetail.lastLearnLessonNo);
            expandAdapter.setLastLearn(this.courseDetail.lastLearnLessonNo, this.courseDetail.lastLearnLessonPlaying);
            expandableListView.setAdapter(expandAdapter);

            // Maps the clicked displayed position back to the lesson's catalogue chapterIndex and
            // lessonIndex. Returning false lets the list run its default child click handling.
            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    if (getItemClickListener(CourseChapterListManager.this) != null) {
                        CourseLessonInfoBean clickItem = getChapters(CourseChapterListManager.this).get(groupPosition).lessonList.get(childPosition);
                        getItemClickListener(CourseChapterListManager.this).onItemClick(clickItem.chapterIndex, clickItem.lessonIndex);
                    }
                    return false;
                }
            });
        } else {
            expandableListView.setVisibility(View.GONE);
            stickyHeaderView.setVisibility(View.GONE);
            if (scrollView != null) {
                scrollView.setVisibility(View.GONE);
            }
            simpleRecyclerView.setVisibility(View.VISIBLE);
            simpleRecyclerView.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext()));
            // The flat adapter receives the listener value at construction, so a listener set
            // later through setItemClickListener does not reach this adapter.
            simpleAdapter = new CourseChapterSimpleListAdapter(activity.getApplicationContext(), itemClickListener);
            simpleAdapter.setChapters(chapters, this.courseDetail.hasLearnPermission(), this.courseDetail.lastLearnLessonNo);
            simpleAdapter.setLessonState(this.courseDetail.lastLearnLessonNo, this.courseDetail.lastLearnLessonPlaying);
            simpleRecyclerView.setAdapter(simpleAdapter);
        }

        scrollToLesson(groupIndex, childIndex);
    }

    public CourseChapterSimpleListAdapter.OnItemClickListener itemClickListener;

    /**
     * Searches the displayed, filtered chapters, so a lesson hidden by a filter is not clicked,
     * and the listener fires once for every match. In flat mode only chapter 0 is searched and 0
     * is reported as the chapter.
     */
    public void clickLessonByNo(String lessonsNo) {
        if (useExpandList) {
            for (int i = 0; i < chapters.size(); i++) {
                for (int k = 0; k < chapters.get(i).lessonList.size(); k++) {
                    if (lessonsNo.equals(chapters.get(i).lessonList.get(k).lessonsNo) && itemClickListener != null) {
                        CourseLessonInfoBean clickItem = chapters.get(i).lessonList.get(k);
                        itemClickListener.onItemClick(clickItem.chapterIndex, clickItem.lessonIndex);
                    }
                }
            }
        } else {
            for (int j = 0; j < chapters.get(0).lessonList.size(); j++) {
                if (lessonsNo.equals(chapters.get(0).lessonList.get(j).lessonsNo) && itemClickListener != null) {
                    CourseLessonInfoBean clickItem = chapters.get(0).lessonList.get(j);
                    itemClickListener.onItemClick(0, clickItem.lessonIndex);
                }
            }
        }
    }

    /**
     * Either adapter may be null, depending on which mode setupAdapter built.
     */
    public void notifyAdapters() {
        if (expandAdapter != null) {
            expandAdapter.notifyDataSetChanged();
        }
        if (simpleAdapter != null) {
            simpleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reverses chapter order and each chapter's lesson order; the lesson lists are the copies made
     * when chapters was built, so the catalogue keeps its order, and chapterIndex and lessonIndex
     * stay unchanged.
     */
    public final void reverseChapters() {
        if (!chapters.isEmpty()) {
            Collections.reverse(chapters);
            for (CourseSimpleChapterInfoBean chapter : chapters) {
                if (chapter.lessonList != null && !chapter.lessonList.isEmpty()) {
                    Collections.reverse(chapter.lessonList);
                }
            }
        }
    }

    /**
     * 定位到指定位置
     *
     * @param group 组
     * @param child 组内项
     */
    public final void scrollToLesson(int group, int child) {
        // 定位到当前课件所在处(group, child)
        if (group == -1 || child == -1) {
            return;
        }
        if (expandAdapter != null) {
            expandableListView.post(new Runnable() {
                @Override
                public void run() {
                    expandableListView.expandGroup(group);
                    // Expands the group, then selects the child just before the target, so the
                    // target lesson lands one row below the selected one.
                    expandableListView.setSelectedChild(group, child - 1, true); // 定位到当前选中的课时
                    groupIndex = -1;
                    childIndex = -1;
                }
            });
        }

        if (simpleAdapter != null) {
            simpleRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (simpleRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) simpleRecyclerView.getLayoutManager();
                        // The flat list shows a single chapter, so group is ignored and child is
                        // used as the row position.
                        layoutManager.scrollToPositionWithOffset(child, 0);
                    }
                    groupIndex = -1;
                    childIndex = -1;
                }
            });
        }
    }

    /**
     * Shows the delivered bitmap only while chapterImageUrl is non-empty, and clears the image
     * otherwise. It returns null because the method is typed to return Kotlin's Unit.
     */
    private Unit loadChapterImage(ImageView chapterImage, Bitmap bitmap, Transition<? super Bitmap> transition) {
        if (!TextUtils.isEmpty(CourseChapterListManager.this.chapterImageUrl)) {
            chapterImage.setImageBitmap(bitmap);
        } else {
            chapterImage.setImageResource(0);
        }
        return null;
    }

    /**
     * Public entry point that gives a caller outside this class a way to hand a loaded bitmap for
     * the sticky header to loadChapterImage.
     */
    public Unit onChapterImageReady(ImageView chapterImage, Bitmap bitmap, Transition<? super Bitmap> transition) {
        return loadChapterImage(chapterImage, bitmap, transition);
    }
}
