/*
 * Audio counterpart of the video media list: lessons shown in a RecyclerView with inset dividers,
 * vertical slide animations and a tvClose button that calls d(). The adapter gets this popup as
 * its click callback and the mediaList field, which setLessonList clears and refills.
 * updateSelection forwards the playing state for one row and scrolls it to the top. A row click
 * reports its position to the optional itemClickListener and then calls e(true).
 */
package com.welvotia.ui.video.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dy.common.util.AnimaTionUtils;
import com.welvotia.R;
import com.welvotia.adapter.home.PopupFloatAudioPlayerMediaListAdapter;
import com.welvotia.adapter.home.PopupMediaPlayerMediaListBaseAdapter;
import com.welvotia.bean.CourseLessonInfoBean;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class FloatAudioPlayerMediaListPOP extends BasePopupWindow implements PopupMediaPlayerMediaListBaseAdapter.OnItemClickListener {
    public final PopupFloatAudioPlayerMediaListAdapter mediaAdapter;
    /**
     * Refilled in place rather than replaced, so the instance handed to the adapter in the
     * constructor is the one later updates change.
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

    public FloatAudioPlayerMediaListPOP(Context context) {
        super(context);
        recyclerView = i(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Divider in color_ebebeb, inset dp_16 on both sides.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .l(R.color.color_ebebeb).u(R.dimen.dp_16, R.dimen.dp_16)
                .m().r());
        mediaAdapter = new PopupFloatAudioPlayerMediaListAdapter(this, context);
        mediaAdapter.setLessons(mediaList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mediaAdapter);
        i(R.id.tvClose).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View v) {
        d();
    }

    public void setLessonList(List<CourseLessonInfoBean> lessonList) {
        mediaList.clear();
        // addAll copies the caller's elements into this list; passing null throws
        // NullPointerException after clear has already emptied it.
        mediaList.addAll(lessonList);
        mediaAdapter.notifyDataSetChanged();
    }

    public void updateSelection(int position, boolean isPlaying) {
        if (mediaAdapter != null) {
            mediaAdapter.setPlayingState(position, isPlaying);
            // The layout manager set in the constructor is a LinearLayoutManager, so this branch
            // runs and the row lands at offset 0 from the top; e.g. updateSelection(3, true) marks
            // row 3 and makes it the first visible row when enough rows follow it.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            }
        }
    }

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
        return c(R.layout.pop_music_player_list);
    }

    @Override
    public void onItemClick(int layout, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
        e(true);
    }
}
