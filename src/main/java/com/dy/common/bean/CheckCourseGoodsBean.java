/*
 * Says whether a course has matching goods. hasGoods() needs the flag to be 1 and a non-empty
 * goodsNo.
 */
package com.dy.common.bean;

import android.text.TextUtils;

/**
 * 检测课程是否有对应的商品
 */
public class CheckCourseGoodsBean {

    public int hasGoods;
    public String goodsNo;

    public boolean hasGoods() {
        return 1 == hasGoods && !TextUtils.isEmpty(goodsNo);
    }

}
