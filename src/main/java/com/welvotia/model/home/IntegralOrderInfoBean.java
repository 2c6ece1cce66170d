/*
 * Public-field record of a goods order, with helpers that test payType against four pay constants
 * and saleType against three sale constants. The class only reads its fields and never assigns
 * them.
 */
package com.welvotia.model.home;

/**
 * 商品订单实体类
 */
public class IntegralOrderInfoBean {

    /**
     * Pay codes run from 1 to 4 and sale codes from 1 to 3. Any other value, including 0 in an
     * unset int, makes every matching helper return false.
     */
    public final static int PAY_TYPE_WE_CHAT = 1;
    public final static int PAY_TYPE_ALI = 2;
    public final static int PAY_TYPE_COIN = 3;
    public final static int PAY_TYPE_INTEGRAL = 4;
    public final static int SALE_TYPE_CASH = 1;
    public final static int SALE_TYPE_INTEGRAL = 2;
    public final static int SALE_TYPE_CASH_AND_INTEGRAL = 3;

    public int id;
    public String goodsNo;
    public String coverImg;
    public String name;
    public String orderNo;
    public String orderTime;
    public String payTime;
    public double payAmount;
    public int payType;
    public int goodsId;
    public String description;
    public int virtual;
    public double payPoints;
    public int saleType;
    public int number;
    public String receiptName;
    public String receiptPhone;
    public String receiptArea;
    public String receiptAddress;
    public int shippingStatus;
    public String trackingName;
    public String trackingNumber;
    public int state;

    public long countDown;

    /**
     * Example: payType 2 makes only isPayTypeAli true.
     */
    public boolean isPayTypeWeChat() {
        return PAY_TYPE_WE_CHAT == payType;
    }

    public boolean isPayTypeAli() {
        return PAY_TYPE_ALI == payType;
    }

    public boolean isPayTypeCoin() {
        return PAY_TYPE_COIN == payType;
    }

    public boolean isPayTypeIntegral() {
        return PAY_TYPE_INTEGRAL == payType;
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
}
