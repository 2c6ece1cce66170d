/* Stand-in for the Lelink cast SDK (com.hpplay.*), not served: a receiving device found on the LAN.
   Parcelable and Gson-serialisable; two infos are equal when their uid is. */
package com.hpplay.sdk.source.browse.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class LelinkServiceInfo implements Parcelable {

    private String uid;
    private String name;

    public LelinkServiceInfo() {
    }

    /** A device with this id and display name; a test passes one to LelinkSourceSDK.addDevice. */
    public LelinkServiceInfo(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    protected LelinkServiceInfo(Parcel in) {
        uid = in.readString();
        name = in.readString();
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LelinkServiceInfo)) {
            return false;
        }
        return Objects.equals(uid, ((LelinkServiceInfo) o).uid);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(uid);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LelinkServiceInfo> CREATOR = new Creator<LelinkServiceInfo>() {
        @Override
        public LelinkServiceInfo createFromParcel(Parcel in) {
            return new LelinkServiceInfo(in);
        }

        @Override
        public LelinkServiceInfo[] newArray(int size) {
            return new LelinkServiceInfo[size];
        }
    };
}
