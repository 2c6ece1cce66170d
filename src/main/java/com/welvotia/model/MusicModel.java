package com.welvotia.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One track of the old audio player (MusicService / MediaPlayerHelp / IMusicAidlInterface): the
 * lesson number as musicId, its name, the address to play and the lesson's JSON as text.
 */
public class MusicModel implements Parcelable {

    public String musicId;
    public String name;
    /** Address to play: a media URL or a local file path. */
    public String path;
    /** Local file of a downloaded lesson; unset means the same as path. */
    private String cachePath;
    /** The lesson's JSON object as text. */
    public String jsonObject;

    public MusicModel() {
    }

    protected MusicModel(Parcel in) {
        musicId = in.readString();
        name = in.readString();
        path = in.readString();
        cachePath = in.readString();
        jsonObject = in.readString();
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCachePath() {
        return cachePath != null ? cachePath : path;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public String getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(String jsonObject) {
        this.jsonObject = jsonObject;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(musicId);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(cachePath);
        dest.writeString(jsonObject);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MusicModel> CREATOR = new Creator<MusicModel>() {
        @Override
        public MusicModel createFromParcel(Parcel in) {
            return new MusicModel(in);
        }

        @Override
        public MusicModel[] newArray(int size) {
            return new MusicModel[size];
        }
    };
}
