/*
 * Maps the two coupon type names to the codes sent with the coupon request. The StringDef
 * annotation lets lint restrict arguments to those names, and it is kept only in source.
 */
package com.welvotia.ui.fragment.Mine.coupon;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CouponTypeEnum {

    @StringDef({valid, invalid})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CouponType {

    }

    public static final String valid = "valid";
    public static final String invalid = "invalid";


    /**
     * Any other string yields "1"; a null argument throws NullPointerException from the String
     * switch.
     */
    public static String toTypeCode(@CouponType String type){
        switch (type){
            case valid:
                return "2";
            case invalid:
                return "3";
            default:
                return "1";
        }
    }
}
