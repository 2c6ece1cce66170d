/*
 * Shows the lessons of the first chapter as a flat RecyclerView, binding each row through
 * CourseChapterLessonInfoHolder with the same unlock, last-learned and playing state that the
 * expandable adapter uses. setChapters must be called before the list is shown, because
 * getItemCount reads lessonList directly. Clicks are reported as chapter 0 plus the lesson's
 * lessonIndex.
 */
package com.welvotia.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvotia.R;
import com.welvotia.bean.CourseLessonInfoBean;
import com.welvotia.bean.CourseSimpleChapterInfoBean;

import java.util.List;

/**
 * 类注释/课程列表，仅显示所有课节
 */
public class CourseChapterSimpleListAdapter extends RecyclerView.Adapter<CourseChapterLessonInfoHolder> {

    public final Context context;
    public final OnItemClickListener itemClickListener;
    public List<CourseLessonInfoBean> lessonList;


    public boolean unlocked;
    public String lastLessonNo;
    public String playingLessonNo;
    public boolean isPlaying;

    public CourseChapterSimpleListAdapter(Context context, OnItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull CourseChapterLessonInfoHolder holder, final int position) {
        CourseLessonInfoBean lessonInfoBean = lessonList.get(position);
        // The last position passes true, which bind uses to hide the bottom divider.
        holder.bind(context, lessonInfoBean, unlocked, lastLessonNo, playingLessonNo, isPlaying, lessonList.size() - 1 == position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position was captured at bind time, so the list is checked again in case it
                // was replaced or shortened before the click.
                if (null == lessonList || lessonList.isEmpty() || position >= lessonList.size()) {
                    return;
                }
                itemClickListener.onItemClick(0, lessonList.get(position).lessonIndex);
            }
        });
    }

    @NonNull
    @Override
    public CourseChapterLessonInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_type2_new_new, parent, false);
        return new CourseChapterLessonInfoHolder(itemView);
    }

    public void setChapters(List<CourseSimpleChapterInfoBean> chapters, boolean unlocked, String lastLessonNo) {
        // Only chapters.get(0) is read, and an empty chapters list throws
        // IndexOutOfBoundsException.
        this.lessonList = chapters.get(0).lessonList;
        this.unlocked = unlocked;
        this.lastLessonNo = lastLessonNo;
    }

    /**
     * Like setChapters, this only stores state; rows change on the next bind after the caller
     * refreshes the adapter.
     */
    public void setLessonState(String playingLessonNo, boolean isPlaying) {
        this.playingLessonNo = playingLessonNo;
        this.isPlaying = isPlaying;
    }

    @Override
    public int getItemCount() {
        return lessonList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int chapterIndex, int lessonIndex);
    }

}
