/*
 * Supplies the floating audio player's popup row layout to PopupMediaPlayerMediaListBaseAdapter,
 * passing false as its third constructor argument.
 */
package com.welvotia.adapter.home;

import android.content.Context;

import com.welvotia.R;

public class PopupFloatAudioPlayerMediaListAdapter extends PopupMediaPlayerMediaListBaseAdapter {

    public PopupFloatAudioPlayerMediaListAdapter(OnItemClickListener listener, Context context) {
        super(listener, context, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_popup_float_audio_player_media_list;
    }
}
