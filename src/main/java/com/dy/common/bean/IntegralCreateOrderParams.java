/*
 * Carries the fields for creating an order: goods, pay type, count and receipt details. It
 * implements Parcelable so that an instance can be written to a Parcel and rebuilt from it.
 */
package com.dy.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IntegralCreateOrderParams implements Parcelable {
    public String orderNo;

    public int goodsId;
    public int payType;
    public int payNumber;

    public String receiptName;
    public String receiptPhone;
    public String receiptArea;
    public String receiptAddress;



    public IntegralCreateOrderParams() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: one string, three ints,
     * then four strings. Changing one side without the other would misread every later field.
     */
    public IntegralCreateOrderParams(Parcel in) {
        orderNo = in.readString();
        goodsId = in.readInt();
        payType = in.readInt();
        payNumber = in.readInt();
        receiptName = in.readString();
        receiptPhone = in.readString();
        receiptArea = in.readString();
        receiptAddress = in.readString();
    }

    /**
     * Lets Android rebuild instances through the Parcel constructor and make typed arrays of them.
     */
    public static final Creator<IntegralCreateOrderParams> CREATOR = new Creator<IntegralCreateOrderParams>() {
        @Override
        public IntegralCreateOrderParams createFromParcel(Parcel in) {
            return new IntegralCreateOrderParams(in);
        }

        @Override
        public IntegralCreateOrderParams[] newArray(int size) {
            return new IntegralCreateOrderParams[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because nothing special, such as a file descriptor, is written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNo);
        dest.writeInt(goodsId);
        dest.writeInt(payType);
        dest.writeInt(payNumber);
        dest.writeString(receiptName);
        dest.writeString(receiptPhone);
        dest.writeString(receiptArea);
        dest.writeString(receiptAddress);
    }
}
