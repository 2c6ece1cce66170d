/*
 * Parcelable holder for a single video URL, so it can be passed through Android parcels and
 * rebuilt from them.
 */
package com.welvotia.player.media_player_interact_media_view.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频播放数据
 */
public class MediaPlayData implements Parcelable {

    /**
     * createFromParcel goes through the Parcel constructor, which must read fields in the order
     * writeToParcel wrote them.
     */
    public static final Creator<MediaPlayData> CREATOR = new Creator<MediaPlayData>() {
        @Override
        public MediaPlayData createFromParcel(Parcel in) {
            return new MediaPlayData(in);
        }

        @Override
        public MediaPlayData[] newArray(int size) {
            return new MediaPlayData[size];
        }
    };

    public String url;

    public MediaPlayData(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only url is written, so any new field must be added here and in the Parcel constructor
        // in the same order.
        dest.writeString(url);

    }

    public MediaPlayData(Parcel in) {
        url = in.readString();
    }
}
