/*
 * Shows a course's chapters in a popup whose expandable list, simple list, category list, sticky
 * header and finish tip are all driven by one CourseChapterListManager created in bindData. A sort
 * panel (screenFrame), opened and closed from screenView, offers ascending and descending order;
 * picking either updates the two check icons, tells the manager whether to reverse, and closes the
 * panel. The unfinished-lessons switch filters the manager's lessons, and each path that changes
 * the data checks isEmpty again to show or hide the all-finished view. setSortReversed and
 * refreshData use the manager without a null check, so bindData must run first. J and r close an
 * open panel before anything else and only otherwise defer to the superclass.
 */
package com.welvotia.ui.video.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.dy.common.util.AnimaTionUtils;
import com.welvotia.R;
import com.welvotia.adapter.home.CourseChapterSimpleListAdapter;
import com.welvotia.bean.CourseDetailInfoBean;
import com.welvotia.ui.fragment.home.manager.CourseChapterListManager;
import com.suke.widget.SwitchButton;

import razerdp.basepopup.BasePopupWindow;

public class CourseChapterListPOP extends BasePopupWindow {

    /**
     * Has no listener until bindData attaches one, so toggling it earlier changes nothing in the
     * lists.
     */
    public SwitchButton unfinishedSwitch;
    public ExpandableListView expandListView;
    public RecyclerView simpleListView;
    /**
     * Visible only while the manager reports no lessons, for example when the unfinished filter
     * leaves none; hidden otherwise.
     */
    public View allLearnFinishedView;
    public TextView finishTipView;
    public TextView planView;

    public View screenView;
    /**
     * Panel holding the sort options; its visibility is the only state J and r inspect before
     * falling back to the superclass.
     */
    public View screenFrame;
    public View sortUpView;
    public View sortDownView;
    public ImageView sortUpCheckIcon;
    public ImageView sortDownCheckIcon;
    public RecyclerView categoryListView;

    /**
     * Stays null until the first bindData; later bindData calls reuse the same instance instead of
     * creating a new one.
     */
    public CourseChapterListManager chapterListManager;
    public ConstraintLayout stickyHeader;

    public CourseChapterListPOP(Context mContext) {
        super(mContext);

        unfinishedSwitch = i(R.id.check_unfinished_lesson_switch);
        expandListView = i(R.id.lesson_expand_list_view);
        simpleListView = i(R.id.lesson_simple_list_view);
        allLearnFinishedView = i(R.id.lesson_all_learn_finished);
        finishTipView = i(R.id.tvFinishTip);
        planView = i(R.id.tvPlan);

        screenView = i(R.id.llScreen);
        screenFrame = i(R.id.flScreen);
        sortUpView = i(R.id.llSortUp);
        sortDownView = i(R.id.llSortDown);
        sortUpCheckIcon = i(R.id.ivSortCheck1);
        sortDownCheckIcon = i(R.id.ivSortCheck2);
        categoryListView = i(R.id.rvCategory);

        stickyHeader = i(R.id.sticky_header);

        // screenView toggles the panel, a tap on the panel itself hides it, and each sort option
        // both applies its order and hides the panel.
        screenView.setOnClickListener(this::toggleScreen);
        screenFrame.setOnClickListener(this::hideScreen);
        sortUpView.setOnClickListener(this::onSortUpClick);
        sortDownView.setOnClickListener(this::onSortDownClick);
    }

    /**
     * 切换筛选显示
     */
    private void toggleScreen(View v) {
        // Any state other than VISIBLE, GONE or INVISIBLE alike, counts as hidden, so the panel is
        // made VISIBLE.
        if (screenFrame.getVisibility() == View.VISIBLE) {
            screenFrame.setVisibility(View.GONE);
        } else {
            screenFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏筛选显示
     */
    private void hideScreen(View v) {
        screenFrame.setVisibility(View.GONE);
    }

    /**
     * 升序
     */
    private void onSortUpClick(View v) {
        // Both icons are set on every tap so exactly one shows as checked, whatever the previous
        // choice was.
        sortUpCheckIcon.setImageResource(R.mipmap.course_sort_button_checked);
        sortDownCheckIcon.setImageResource(R.mipmap.course_sort_button_unchecked);
        // false keeps the manager's normal order; the descending option passes true.
        setSortReversed(false);
        screenFrame.setVisibility(View.GONE);
    }

    /**
     * 降序
     */
    private void onSortDownClick(View v) {
        sortUpCheckIcon.setImageResource(R.mipmap.course_sort_button_unchecked);
        sortDownCheckIcon.setImageResource(R.mipmap.course_sort_button_checked);
        setSortReversed(true);
        screenFrame.setVisibility(View.GONE);
    }

    /**
     * 设置列表是否倒序
     *
     * @param reversed 是否倒序
     */
    public final void setSortReversed(boolean reversed) {
        // chapterListManager is not checked here, so this throws NullPointerException if reached
        // before bindData has created it.
        chapterListManager.setReversed(reversed);
    }

    /**
     * 未学完课时开关状态改变
     *
     * @param buttonView 开关
     * @param isChecked 是否选中
     */
    private void onUnfinishedSwitchChanged(SwitchButton buttonView, boolean isChecked) {
        // Before bindData the manager is null, so only the panel is hidden and the lists stay as
        // they are.
        if (chapterListManager != null) {
            // 过滤未完成的课程
            chapterListManager.filterFinishedLessons(isChecked);
            // Filtering alone does not redraw the lists; notifyAdapters pushes the new set to
            // them, and isEmpty then decides whether the all-finished view shows.
            chapterListManager.notifyAdapters();
            allLearnFinishedView.setVisibility(chapterListManager.isEmpty() ? View.VISIBLE : View.GONE);
        }
        screenFrame.setVisibility(View.GONE);
    }

    @Override
    public boolean J() {
        // An open panel is closed and true returned without calling the superclass, so the panel
        // takes the first call and only a later one reaches super.J().
        View visibleScreenFrame = screenFrame;
        if (visibleScreenFrame != null && visibleScreenFrame.getVisibility() == View.VISIBLE) {
            visibleScreenFrame.setVisibility(View.GONE);
            return true;
        }
        return super.J();
    }

    @Override
    public boolean r() {
        // Same rule as J: an open panel is closed instead of passing the call on to super.r().
        View visibleScreenFrame = screenFrame;
        if (visibleScreenFrame != null && visibleScreenFrame.getVisibility() == View.VISIBLE) {
            visibleScreenFrame.setVisibility(View.GONE);
            return true;
        }
        return super.r();
    }

    public void bindData(CourseDetailInfoBean courseDetailInfoBean, CourseChapterSimpleListAdapter.OnItemClickListener onItemClickListenerList) {
        // Creating the manager only once lets bindData run again with new data while earlier
        // references to the manager stay valid.
        if (this.chapterListManager == null) {
            this.chapterListManager = new CourseChapterListManager();
        }
        this.chapterListManager.setItemClickListener(onItemClickListenerList);
        this.chapterListManager.setCourseData(courseDetailInfoBean, true, false);
        // The second list slot is passed as null; the callback re-checks emptiness whenever the
        // manager reports a refresh.
        this.chapterListManager.bind(k(), expandListView, null, simpleListView,
                stickyHeader, categoryListView, finishTipView,
                new CourseChapterListManager.OnRefreshFinishStateListener() {
                    @Override
                    public void onRefresh() {
                        allLearnFinishedView.setVisibility(chapterListManager.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
        // Each scroll hands the first visible row index to the manager so it can update the sticky
        // header for that row.
        expandListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (chapterListManager != null) {
                    chapterListManager.updateStickyHeader(firstVisibleItem);
                }
            }
        });
        // Initial empty-state check for the data bound just above.
        allLearnFinishedView.setVisibility(chapterListManager.isEmpty() ? View.VISIBLE : View.GONE);
        unfinishedSwitch.setOnCheckedChangeListener(this::onUnfinishedSwitchChanged);
        planView.setText(courseDetailInfoBean.updateProgress);
    }

    public void refreshData(CourseDetailInfoBean courseDetailInfoBean) {
        chapterListManager.setCourseData(courseDetailInfoBean, true, false);
        allLearnFinishedView.setVisibility(chapterListManager.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Content height is screen height minus the given height, raised to at least dp_400. Example:
     * screen 2000 px, argument 1500, dp_400 resolving to 1200 px gives 500, which is below 1200,
     * so 1200 is used; with argument 400 the result 1600 is used as is.
     */
    public void adjustPopupHeight(int calculatePopupWindowHeight) {
        int contentHeight = ScreenUtils.getScreenHeight() - calculatePopupWindowHeight;
        c0(contentHeight < k().getResources().getDimension(R.dimen.dp_400) ? (int) k().getResources().getDimension(R.dimen.dp_400) : contentHeight);
    }

    /**
     * y returns the vertical dismiss animation and C the vertical show animation, as in the other
     * popups here.
     */
    @Override
    public Animation y() {
        return AnimaTionUtils.verticalDismissAnimation();
    }

    @Override
    public Animation C() {
        return AnimaTionUtils.verticalShowAnimation();
    }

    @Override
    public View x() {
        return c(R.layout.pop_course_chapter_list);
    }
}
