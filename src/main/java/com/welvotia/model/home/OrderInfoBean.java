/*
 * Multi-type list order row whose item type is fixed at construction and selects the row layout.
 * Its public fields are filled from outside, and helpers classify the order. The constant groups
 * are separate: orderType uses 1 to 3, itemType uses 1 to 5, and businessType is matched against
 * the strings "1" and "2".
 */
package com.welvotia.model.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 订单实体
 */
public class OrderInfoBean implements MultiItemEntity {

    public final static int ORDER_TYPE_LIVING_DOU_YIN = 1;
    public final static int ORDER_TYPE_LIVING_WE_XIN = 2;
    public final static int ORDER_TYPE_LIVING_COMMON = 3;

    public final static int COMMON_ORDER_COURSE = 1;
    public final static int COMMON_ORDER_VIP = 2;
    public final static int LIVING_ORDER_COURSE = 3;
    public final static int LIVING_ORDER_VIP = 4;
    public final static int LIVING_ORDER_TIP = 5;

    /**
     * hasGoods is true only when whetherKind equals 1. A value of 0, or any other value, means no
     * goods.
     */
    public final static int HAS_GOOD = 1;

    public static final String BUSINESS_COURSE = "1";
    public static final String BUSINESS_VIP = "2";
    public int itemType;

    public String coverUrl;
    public String orderNo;
    public String businessNo;
    public int payType;
    public String businessType;
    public double price;
    public String expressNo;
    public String subtitle;
    public int whetherKind;
    public int orderStatus;
    public int orderType;
    public int countDown;
    public String businessName;
    public String receivingPhone;

    @Override
    public int getItemType() {
        return itemType;
    }

    public OrderInfoBean(int itemType) {
        this.itemType = itemType;
    }

    public boolean hasGoods() {
        return HAS_GOOD == whetherKind;
    }

    public boolean isBusinessCourse() {
        // Calling equals on the constant makes a null businessType return false instead of
        // throwing.
        return BUSINESS_COURSE.equals(businessType);
    }

    public boolean isBusinessVip() {
        return BUSINESS_VIP.equals(businessType);
    }

    /**
     * Static form of the same check for callers without an OrderInfoBean. "1" returns true, while
     * "01" or " 1" returns false because the match is exact.
     */
    public static boolean isBusinessCourse(String businessType) {
        return BUSINESS_COURSE.equals(businessType);
    }

    public static boolean isCommonOrder(int orderType) {
        return ORDER_TYPE_LIVING_COMMON == orderType;
    }

    public boolean isCommonOrder() {
        return ORDER_TYPE_LIVING_COMMON == orderType;
    }

    public boolean isWeXinOrder() {
        return ORDER_TYPE_LIVING_WE_XIN == orderType;
    }
}
