/*
 * Parcelable goods record with image lists, sold and stock amounts, and helpers for sale type,
 * virtual goods and stock state. The Parcel constructor and writeToParcel share one order of
 * twelve fields, in which sold, stock and virtual move to the end. Both methods must change
 * together.
 */
package com.welvotia.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 商品信息实体类
 */
public class IntegralGoodsInfoBean implements Parcelable {

    public final static int VIRTUAL_GOODS = 1;
    public final static int SALE_TYPE_CASH = 1;
    public final static int SALE_TYPE_INTEGRAL = 2;
    public final static int SALE_TYPE_CASH_AND_INTEGRAL = 3;

    public int id;
    public String name;
    public String description;
    public double sold;
    public int virtual;
    public double price;
    public double creditPrice;
    public int saleType;
    public String coverImg;
    public List<String> headImg;
    public List<String> detailImg;
    public double stock;

    public IntegralGoodsInfoBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        description = in.readString();
        price = in.readDouble();
        creditPrice = in.readDouble();
        saleType = in.readInt();
        coverImg = in.readString();
        // createStringArrayList pairs with writeStringList and returns null when a null list was
        // written, so headImg and detailImg can still be null after unparcelling.
        headImg = in.createStringArrayList();
        detailImg = in.createStringArrayList();
        sold = in.readDouble();
        stock = in.readDouble();
        virtual = in.readInt();
    }

    public static final Creator<IntegralGoodsInfoBean> CREATOR = new Creator<IntegralGoodsInfoBean>() {
        @Override
        public IntegralGoodsInfoBean createFromParcel(Parcel in) {
            return new IntegralGoodsInfoBean(in);
        }

        @Override
        public IntegralGoodsInfoBean[] newArray(int size) {
            return new IntegralGoodsInfoBean[size];
        }
    };

    public boolean hasSold() {
        // sold and stock are doubles, so 0.5 counts as sold or in stock, while 0 and negatives do
        // not.
        return sold > 0;
    }

    public boolean hasStock() {
        return stock > 0;
    }

    public boolean isSaleTypeCash() {
        return SALE_TYPE_CASH == saleType;
    }

    public boolean isSaleTypeIntegral() {
        return SALE_TYPE_INTEGRAL == saleType;
    }

    public boolean isSaleTypeCashAndIntegral() {
        return SALE_TYPE_CASH_AND_INTEGRAL == saleType;
    }

    public boolean isVirtualGoods() {
        return VIRTUAL_GOODS == virtual;
    }

    public boolean validSold() {
        // True when sold does not exceed stock. For example, sold 3 with stock 3 passes, and sold
        // 4 with stock 3 fails. This check is independent of hasStock, so 0 sold of 0 stock also
        // passes.
        return sold <= stock;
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
        dest.writeStringList(headImg);
        dest.writeStringList(detailImg);
        dest.writeDouble(sold);
        dest.writeDouble(stock);
        dest.writeInt(virtual);
    }
}
