/*
 * Lists songs held as JSONObject rows in a RecyclerView with inset dividers and vertical slide
 * animations, and can be built through javax.inject. A row tap hands the whole song list and the
 * row position to the optional itemClickListener and then calls e(true); tvClose only calls d().
 * setSongList clears and refills the list in place, while refresh only rebinds the existing rows.
 */
package com.welvotia.ui.video.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dy.common.component.scope.FragmentScope;
import com.dy.common.util.AnimaTionUtils;
import com.welvotia.R;
import com.welvotia.adapter.home.PopupMusicListAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

@FragmentScope
public class MusicPlayerListPOP extends BasePopupWindow {
    public final PopupMusicListAdapter songAdapter;
    /**
     * Passed to the adapter at construction; the click listener receives this same list, not a
     * snapshot, so a held reference reflects later setSongList calls.
     */
    public final List<JSONObject> songList = new ArrayList<>();
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(List<JSONObject> items, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Inject
    public MusicPlayerListPOP(Context context) {
        super(context);
        RecyclerView recyclerView = i(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .l(R.color.color_ebebeb).u(R.dimen.dp_16, R.dimen.dp_16)
                .m().r());
        songAdapter = new PopupMusicListAdapter(R.layout.item_popup_music_list, songList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(songAdapter);
        // e(true) runs after the listener, or on its own when none is set.
        songAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(songList, position);
            }
            e(true);
        });
        i(R.id.tvClose).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View v) {
        d();
    }

    /** Rebinds the rows (the playing lesson's mark follows the player). */
    public void refresh() {
        songAdapter.notifyDataSetChanged();
    }

    public void setSongList(List<JSONObject> songList) {
        this.songList.clear();
        // A null argument makes addAll throw NullPointerException after clear, leaving the list
        // empty.
        this.songList.addAll(songList);
        songAdapter.notifyDataSetChanged();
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
}
