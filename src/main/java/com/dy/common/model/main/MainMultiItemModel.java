/*
 * Represents one row of a multi-type list. The itemType chooses the row layout through
 * MultiItemEntity, and each row carries a title, optional banners and a list of JSON objects. Only
 * itemType and title survive parceling. A model rebuilt from a Parcel therefore has null
 * bannerModels and an empty dataJsons list.
 */
package com.dy.common.model.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

import org.json.JSONObject;

public class MainMultiItemModel implements MultiItemEntity, Parcelable {
    /**
     * Candidate values for itemType, from 1 to 5; the constructor accepts any int, not only these.
     */
    public static final int home1 = 1;
    public static final int home2 = 2;
    public static final int home3 = 3;
    public static final int home4 = 4;
    public static final int home5 = 5;

    public ArrayList<BannerModel> bannerModels;
    public String title;
    public int itemType;
    /**
     * Initialized eagerly and never reassigned, so getDataJsons never returns null and callers
     * share this one list.
     */
    public ArrayList<JSONObject> dataJsons = new ArrayList<>();

    public MainMultiItemModel(int itemType) {
        this.itemType = itemType;
    }

    public ArrayList<BannerModel> getBannerModels() {
        return bannerModels;
    }

    public ArrayList<JSONObject> getDataJsons() {
        return dataJsons;
    }

    /**
     * Copies into the existing list instead of replacing it. A later change to the argument does
     * not affect this model, and a null argument throws NullPointerException from addAll.
     */
    public void setDataJsons(ArrayList<JSONObject> dataJsons) {
        this.dataJsons.clear();
        this.dataJsons.addAll(dataJsons);
    }

    public void setBannerModels(ArrayList<BannerModel> bannerModels) {
        this.bannerModels = bannerModels;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (int, then string) must match the read order in the Parcel constructor;
        // the banners and JSON list are not written.
        dest.writeInt(this.itemType);
        dest.writeString(this.title);
    }

    /**
     * Reads back in the same order that writeToParcel used. The field initializer still runs
     * first, so dataJsons starts out empty.
     */
    public MainMultiItemModel(Parcel in) {
        this.itemType = in.readInt();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<MainMultiItemModel> CREATOR = new Parcelable.Creator<MainMultiItemModel>() {
        @Override
        public MainMultiItemModel createFromParcel(Parcel source) {
            return new MainMultiItemModel(source);
        }

        @Override
        public MainMultiItemModel[] newArray(int size) {
            return new MainMultiItemModel[size];
        }
    };
}
