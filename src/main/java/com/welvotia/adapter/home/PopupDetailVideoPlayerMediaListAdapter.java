/*
 * Supplies the detail video player's popup row layout to PopupMediaPlayerMediaListBaseAdapter,
 * passing true as its third constructor argument.
 */
package com.welvotia.adapter.home;

import android.content.Context;

import com.welvotia.R;

public class PopupDetailVideoPlayerMediaListAdapter extends PopupMediaPlayerMediaListBaseAdapter {

    public PopupDetailVideoPlayerMediaListAdapter(OnItemClickListener listener, Context context) {
        super(listener, context, true);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_popup_detail_video_player_media_list;
    }

}
