/*
 * Lists a course's lessons in a RecyclerView with thin dividers and horizontal slide animations.
 * The adapter is built with this popup as its item-click callback and is given mediaList, which
 * setLessonList refills in place. updateSelection passes the playing state for a row to the
 * adapter and scrolls that row to the top. A row click is forwarded by position to the optional
 * itemClickListener, after which e(true) is called.
 */
package com.welvotia.ui.video.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dy.common.util.AnimaTionUtils;
import com.welvotia.R;
import com.welvotia.adapter.home.PopupDetailVideoPlayerMediaListAdapter;
import com.welvotia.adapter.home.PopupMediaPlayerMediaListBaseAdapter;
import com.welvotia.bean.CourseLessonInfoBean;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class DetailVideoPlayerMediaListPOP extends BasePopupWindow implements PopupMediaPlayerMediaListBaseAdapter.OnItemClickListener {
    public final PopupDetailVideoPlayerMediaListAdapter mediaAdapter;
    /**
     * Owned by this popup and refilled by copying in setLessonList, so later changes to the
     * caller's list do not alter its size or order.
     */
    public final List<CourseLessonInfoBean> mediaList = new ArrayList<>();
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public final RecyclerView recyclerView;

    public DetailVideoPlayerMediaListPOP(Context context) {
        super(context);
        recyclerView = i(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Divider in color_1AEBEBEB, inset dp_30 on one side and dp_0 on the other, dp_0_5 thick.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .l(R.color.color_1AEBEBEB).u(R.dimen.dp_30, R.dimen.dp_0)
                .p(R.dimen.dp_0_5).r());
        mediaAdapter = new PopupDetailVideoPlayerMediaListAdapter(this, context);
        mediaAdapter.setLessons(mediaList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mediaAdapter);
    }

    public void setLessonList(List<CourseLessonInfoBean> lessonList) {
        mediaList.clear();
        // A null lessonList makes addAll throw NullPointerException after the old rows were
        // already cleared, leaving the list empty.
        mediaList.addAll(lessonList);
        mediaAdapter.notifyDataSetChanged();
    }

    public void updateSelection(int position, boolean isPlaying) {
        if (mediaAdapter != null) {
            mediaAdapter.setPlayingState(position, isPlaying);
            // An offset of 0 puts the row at the list's top edge; e.g. position 7 becomes the
            // first visible row when enough rows follow it.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            }
        }
    }

    @Override
    public Animation y() {
        return AnimaTionUtils.horizontalDismissAnimation();
    }

    @Override
    public Animation C() {
        return AnimaTionUtils.horizontalShowAnimation();
    }

    @Override
    public View x() {
        return c(R.layout.pop_detail_video_player_media_list);
    }

    @Override
    public void onItemClick(int layout, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
        e(true);
    }
}
