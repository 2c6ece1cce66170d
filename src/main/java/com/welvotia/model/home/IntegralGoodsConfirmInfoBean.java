/*
 * Parcelable snapshot of a goods item and its receipt details for order confirmation, with helpers
 * that compare saleType and virtual against the class constants. The Parcel constructor and
 * writeToParcel must read and write the same thirteen fields in the same order. In both, coverImg
 * comes after saleType, not where it is declared. A new field has to go at the same position in
 * both methods.
 */
package com.welvotia.model.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 积分交易 确认订单界面信息实体类
 */
public class IntegralGoodsConfirmInfoBean implements Parcelable {

    /**
     * VIRTUAL_GOODS and SALE_TYPE_CASH both equal 1 but are checked against different fields,
     * virtual and saleType.
     */
    public final static int VIRTUAL_GOODS = 1;
    public final static int SALE_TYPE_CASH = 1;
    public final static int SALE_TYPE_INTEGRAL = 2;
    public final static int SALE_TYPE_CASH_AND_INTEGRAL = 3;

    public int id;
    public String name;
    public String coverImg;
    public String description;
    public double price;
    public double creditPrice;
    public int stock;
    public int saleType;
    public int virtual;
    public String receiptName;
    public String receiptPhone;
    public String receiptArea;
    public String receiptAddress;

    /**
     * Fields are read in exactly the order writeToParcel wrote them. Reading price before
     * description would consume string data as a double and shift every field after it.
     */
    public IntegralGoodsConfirmInfoBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        description = in.readString();
        price = in.readDouble();
        creditPrice = in.readDouble();
        saleType = in.readInt();
        coverImg = in.readString();
        stock = in.readInt();
        virtual = in.readInt();
        receiptName = in.readString();
        receiptPhone = in.readString();
        receiptArea = in.readString();
        receiptAddress = in.readString();
    }

    public static final Creator<IntegralGoodsConfirmInfoBean> CREATOR = new Creator<IntegralGoodsConfirmInfoBean>() {
        @Override
        public IntegralGoodsConfirmInfoBean createFromParcel(Parcel in) {
            return new IntegralGoodsConfirmInfoBean(in);
        }

        @Override
        public IntegralGoodsConfirmInfoBean[] newArray(int size) {
            return new IntegralGoodsConfirmInfoBean[size];
        }
    };

    public boolean isSaleTypeCash() {
        return SALE_TYPE_CASH == saleType;
    }

    public boolean isSaleTypeIntegral() {
        return SALE_TYPE_INTEGRAL == saleType;
    }

    public boolean isSaleTypeCashAndIntegral() {
        // Example: saleType 3 makes only this check true, while 1 and 2 match only the cash and
        // integral checks above.
        return SALE_TYPE_CASH_AND_INTEGRAL == saleType;
    }

    public boolean isVirtualGoods() {
        return VIRTUAL_GOODS == virtual;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeDouble(price);
        dest.writeDouble(creditPrice);
        dest.writeInt(saleType);
        dest.writeString(coverImg);
        dest.writeInt(stock);
        dest.writeInt(virtual);
        dest.writeString(receiptName);
        dest.writeString(receiptPhone);
        dest.writeString(receiptArea);
        dest.writeString(receiptAddress);
    }
}
