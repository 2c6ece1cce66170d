/*
 * Popup listing videos, each a JSONObject, in a RecyclerView driven by PopupVideoListAdapter.
 * setVideos refills the list the adapter was built with and refreshes it. setSelectedIndex
 * forwards a highlighted position to the adapter. A row tap passes the whole list and the tapped
 * position to itemClickListener and then calls e(true).
 */
package com.welvotia.ui.video.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dy.common.util.AnimaTionUtils;
import com.welvotia.R;
import com.welvotia.adapter.home.PopupVideoListAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public class VideoListPOP extends BasePopupWindow {
    /**
     * Final and handed to the adapter at construction, so it is refilled in place rather than
     * replaced.
     */
    public final List<JSONObject> videos = new ArrayList<>();
    public final PopupVideoListAdapter adapter;
    public OnItemClickListener itemClickListener;
    /**
     * -1 until setSelectedIndex stores a position.
     */
    public int selectedIndex = -1;

    public VideoListPOP(Context context) {
        super(context);
        RecyclerView rv = (RecyclerView) i(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // Row dividers are drawn in color_393939, with the dp_60 and dp_15 dimensions passed to u.
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).l(R.color.color_393939).u(R.dimen.dp_60, R.dimen.dp_15).r());
        adapter = new PopupVideoListAdapter(R.layout.item_popup_video_list, videos);
        if (selectedIndex != -1) {
            adapter.setSelectedPosition(selectedIndex);
        }
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onAdapterItemClick);
    }

    /**
     * The listener gets the full list rather than one item, so it reads videos.get(position)
     * itself; e(true) is called whether or not a listener is set.
     */
    private void onAdapterItemClick(BaseQuickAdapter adapter1, View view, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(videos, position);
        }
        e(true);
    }

    @Override
    public View x() {
        return c(R.layout.pop_list1);
    }

    @Override
    public Animation y() {
        return AnimaTionUtils.horizontalShowAnimation();
    }

    @Override
    public Animation C() {
        return AnimaTionUtils.horizontalDismissAnimation();
    }

    /**
     * Example: setSelectedIndex(2) stores 2, tells the adapter that position 2 is selected and
     * redraws every row, so the old highlight clears.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        if (adapter != null) {
            adapter.setSelectedPosition(selectedIndex);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A null argument throws at addAll after the old entries have already been cleared.
     */
    public void setVideos(ArrayList<JSONObject> videos) {
        this.videos.clear();
        this.videos.addAll(videos);
        this.adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(List<JSONObject> videos, int position);
    }

}
