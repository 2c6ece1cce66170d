/*
 * Item-tap handler for the episode list. It notifies the popup's EpisodeClickListener, moves the
 * selected flag from the previous episode to the tapped one and redraws the list through the
 * popup's adapter.
 */
package com.welvotia.ui.video.popup;

import android.view.View;

import com.welvotia.ui.video.AGEpsodeEntity;
import com.welvotia.ui.video.VideoEpisodeAdapter;

public class VideoEpisodePopup$2 implements VideoEpisodeAdapter.OnItemClickListener {

    public VideoEpisodePopup videoEpisodePopup;

    public void onItemClick(View view, int position) {
        // The listener runs before the indices move, so it still sees the previous currentIndex.
        if (videoEpisodePopup.getClickListener(videoEpisodePopup) != null) {
            videoEpisodePopup.getClickListener(videoEpisodePopup).onEpisodeClick((AGEpsodeEntity) videoEpisodePopup.getEpisodes(videoEpisodePopup).get(position), position);
        }

        // currentIndex is one-based; a value below 1 is raised to 1 so that the deselect step
        // reads index 0 rather than -1.
        if (videoEpisodePopup.getCurrentIndex(videoEpisodePopup) < 1) {
            videoEpisodePopup.setCurrentIndex(videoEpisodePopup, 1);
        }

        ((AGEpsodeEntity) videoEpisodePopup.getEpisodes(videoEpisodePopup).get(videoEpisodePopup.getCurrentIndex(videoEpisodePopup) - 1)).setSelected(false);
        // Example: with currentIndex 3 and a tap at position 0, episode 2 is cleared, currentIndex
        // becomes 1 and episode 0 is marked selected.
        videoEpisodePopup.setCurrentIndex(videoEpisodePopup, position + 1);
        ((AGEpsodeEntity) videoEpisodePopup.getEpisodes(videoEpisodePopup).get(videoEpisodePopup.getCurrentIndex(videoEpisodePopup) - 1)).setSelected(true);
        videoEpisodePopup.getAdapter(videoEpisodePopup).notifyDataSetChanged();
    }
}
