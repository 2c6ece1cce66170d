/*
 * Drives an expandable list of course chapters, where each group is a chapter header and its
 * children are the chapter's lessons. Callers pass the chapters, the unlock state and the
 * last-learned lesson number through setChapters, and the playing lesson through setLastLearn.
 * getChildView hands all of these to CourseChapterLessonInfoHolder.bind for each lesson row. Group
 * rows show either a cover image or a plain title, together with a lesson count and an expand
 * arrow. Both row kinds are inflated once and reused through view tags that hold their holders.
 */
package com.welvotia.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.welvotia.R;
import com.welvotia.bean.CourseLessonInfoBean;
import com.welvotia.bean.CourseSimpleChapterInfoBean;
import com.welvotia.util.GlideUtils;

import java.util.List;

/**
 * 类注释/课程列表,显示所有课程
 */
public class CourseChapterExpandListAdapter extends BaseExpandableListAdapter {

    /**
     * Every count and lookup method reads this directly, so setChapters must run before the list
     * asks for groups; a null list would throw.
     */
    public List<CourseSimpleChapterInfoBean> chapterList;
    public boolean unlocked;
    public String lastLessonNo;
    /**
     * Once enableStudyPlanning sets this it stays on, and every lesson row bound afterwards shows
     * its study-planning view.
     */
    public boolean showStudyPlanning = false;

    /**
     * Used as the inflation parent for both row layouts with attachToRoot false, which supplies
     * layout params only; the ViewGroup passed into getChildView and getGroupView is not used.
     */
    public final ViewGroup parent;
    public final Context context;

    public CourseChapterExpandListAdapter(ViewGroup parent, Context context) {
        this.parent = parent;
        this.context = context;
    }

    public void setChapters(List<CourseSimpleChapterInfoBean> chapterList, boolean unlocked, String lastLessonNo) {
        this.chapterList = chapterList;
        this.unlocked = unlocked;
        this.lastLessonNo = lastLessonNo;
    }

    public void enableStudyPlanning() {
        showStudyPlanning = true;
    }

    /**
     * The stored values take effect on the next getChildView call, so callers must refresh the
     * list, for example with notifyDataSetChanged, to redraw the rows.
     */
    public void setLastLearn(String lesson, boolean isPlaying) {
        this.playingLessonNo = lesson;
        this.isPlaying = isPlaying;
    }

    public String playingLessonNo;
    public boolean isPlaying;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return chapterList.get(groupPosition).lessonList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are plain positions within the group, and getGroupId likewise returns the
        // group position.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {
        CourseChapterLessonInfoHolder holder;
        // On the reuse path a recycled row carries its holder as its tag, so findViewById runs
        // only when a row is first inflated.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_detail_type2_new_new, parent, false);
            holder = new CourseChapterLessonInfoHolder(view);
            view.setTag(holder);
        } else {
            holder = (CourseChapterLessonInfoHolder) view.getTag();
        }

        CourseLessonInfoBean lessonInfoBean = chapterList.get(groupPosition).lessonList.get(childPosition);
        // This is true only for the last lesson of the group; bind receives it as lineInvisible
        // and hides that row's bottom divider.
        boolean lineVisible = childPosition == chapterList.get(groupPosition).lessonList.size() - 1;
        holder.bind(context, lessonInfoBean, unlocked, lastLessonNo, playingLessonNo, isPlaying, lineVisible);
        if (showStudyPlanning) {
            holder.showStudyPlanning();
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return chapterList.get(groupPosition).lessonList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return chapterList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return chapterList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        ChapterInfoHold holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_detail_type2_1_new_new, parent, false);
            holder = new ChapterInfoHold();
            holder.defaultLayout = view.findViewById(R.id.llDefault);
            holder.imageLayout = view.findViewById(R.id.flImage);
            holder.spaceView = view.findViewById(R.id.vSpace);

            holder.titleView = view.findViewById(R.id.chapter_title);
            holder.coverImage = view.findViewById(R.id.chapter_image);
            holder.lessonsCountView1 = view.findViewById(R.id.tvLessonsCount1);
            holder.indicator1 = view.findViewById(R.id.expand_indicator1);

            holder.lessonsCountView2 = view.findViewById(R.id.tvLessonsCount2);
            holder.indicator2 = view.findViewById(R.id.expand_indicator2);
            view.setTag(holder);
        } else {
            holder = (ChapterInfoHold) view.getTag();
        }

        String lessonCount;
        // The count comes from chapterInfo.couresLessons, not from the lessonList that supplies
        // the child rows; a null or empty list shows "0节", and three lessons show "3节".
        if (null == chapterList.get(groupPosition).chapterInfo.couresLessons || chapterList.get(groupPosition).chapterInfo.couresLessons.isEmpty()) {
            lessonCount = "0节";
        } else {
            lessonCount = "" + chapterList.get(groupPosition).chapterInfo.couresLessons.size() + "节";
        }

        String url = chapterList.get(groupPosition).chapterInfo.backgroundUrl;

        // Without a background URL the default layout with the chapter title is shown; with one,
        // only the image layout is shown, loaded with corners rounded by dp_10.
        if (TextUtils.isEmpty(url)) {
            holder.defaultLayout.setVisibility(View.VISIBLE);
            holder.imageLayout.setVisibility(View.GONE);
            holder.titleView.setText(chapterList.get(groupPosition).chapterInfo.title);
        } else {
            holder.defaultLayout.setVisibility(View.GONE);
            holder.imageLayout.setVisibility(View.VISIBLE);
            GlideUtils.INSTANCE.displayUrlWithOptions(url, holder.coverImage,
                    RequestOptions.bitmapTransform(new RoundedCorners((int) context.getResources().getDimension(R.dimen.dp_10))));
        }

        // Both count-and-arrow pairs are set whichever layout is visible, so switching layouts on
        // a recycled row never shows stale values.
        holder.lessonsCountView1.setText(lessonCount);
        holder.indicator1.setImageResource(isExpanded ? R.mipmap.detail_up_arrow_new : R.mipmap.detail_down_arrow_new);
        holder.lessonsCountView2.setText(lessonCount);
        holder.indicator2.setImageResource(isExpanded ? R.mipmap.detail_up_arrow_new : R.mipmap.detail_down_arrow_new);

        // The spacer below the header shows only while the group is collapsed.
        if (isExpanded) {
            holder.spaceView.setVisibility(View.GONE);
        } else {
            holder.spaceView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the view references for one group row; they are filled once at inflation and kept as
     * the row's tag.
     */
    public static class ChapterInfoHold {
        public LinearLayout defaultLayout;
        public FrameLayout imageLayout;
        public TextView titleView;
        public ImageView coverImage;
        public TextView lessonsCountView1;
        public View spaceView;
        public ImageView indicator1;
        public TextView lessonsCountView2;
        public ImageView indicator2;
    }
}
