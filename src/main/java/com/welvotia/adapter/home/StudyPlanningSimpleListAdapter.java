/*
 * Shows the lessons of the first chapter only, using CourseChapterLessonInfoHolder in its
 * study-planning style. setChapterLessons must be called before layout, because getItemCount reads
 * the list without a null check. Clicks pass the lesson at the clicked position to the listener.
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

public class StudyPlanningSimpleListAdapter extends RecyclerView.Adapter<CourseChapterLessonInfoHolder> {
    public List<CourseLessonInfoBean> lessons;
    public final Context context;
    public final OnItemClickListener itemClickListener;
    public boolean showStatus;
    public String courseNo;
    public String playingLessonNo;
    public boolean playing;

    public StudyPlanningSimpleListAdapter(Context context, OnItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull CourseChapterLessonInfoHolder holder, int position) {
        final CourseLessonInfoBean lesson = lessons.get(position);
        // The last argument is true only for the final row. For example, with 3 lessons it is true
        // at position 2.
        holder.bind(context, lesson, showStatus, courseNo, playingLessonNo, playing, (lessons.size() - 1) == position);
        holder.showStudyPlanning();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is checked again at click time because it may have been replaced or
                // shortened since this row was bound.
                if (lessons != null && !lessons.isEmpty() && position < lessons.size()) {
                    itemClickListener.onItemClick(lessons.get(position));
                }
            }
        });
    }

    @NonNull
    @Override
    public CourseChapterLessonInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_detail_type2_new_new, parent, false);
        return new CourseChapterLessonInfoHolder(view);
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException until setChapterLessons has set the list.
        return lessons.size();
    }

    public void setChapterLessons(List<CourseSimpleChapterInfoBean> data, boolean showLearnStatus, String courseNo) {
        // Any chapter after the first is ignored. An empty data list throws
        // IndexOutOfBoundsException, and no refresh is triggered.
        lessons = data.get(0).lessonList;
        showStatus = showLearnStatus;
        this.courseNo = courseNo;
    }

    public interface OnItemClickListener {
        void onItemClick(CourseLessonInfoBean courseLessonInfoBean);
    }
}
