/*
 * Parcelable pair of credit and balance totals. The constructor reads creditTotal and then
 * balanceTotal, matching the order writeToParcel writes them. Because both are doubles, swapping
 * the order on one side would silently exchange the two values.
 */
package com.welvotia.model.home;

import android.os.Parcel;
import android.os.Parcelable;

public class IntegralUserBalanceBean implements Parcelable {

    public double creditTotal;
    public double balanceTotal;

    public IntegralUserBalanceBean(Parcel in) {
        creditTotal = in.readDouble();
        balanceTotal = in.readDouble();
    }

    /**
     * Android uses CREATOR to rebuild the object from a Parcel, for example when it travels in an
     * Intent or Bundle.
     */
    public static final Creator<IntegralUserBalanceBean> CREATOR = new Creator<IntegralUserBalanceBean>() {
        @Override
        public IntegralUserBalanceBean createFromParcel(Parcel in) {
            return new IntegralUserBalanceBean(in);
        }

        @Override
        public IntegralUserBalanceBean[] newArray(int size) {
            return new IntegralUserBalanceBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(creditTotal);
        dest.writeDouble(balanceTotal);
    }
}
