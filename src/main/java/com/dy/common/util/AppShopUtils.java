/*
 * Keeps a list of Android app-store package names, filled in a static block when the class loads.
 */
package com.dy.common.util;

import java.util.ArrayList;
import java.util.List;

public class AppShopUtils {

    /**
     * Public and mutable, so any caller can change it after loading; entries keep the order of the
     * add calls below.
     */
    public static List<String> appShopPackages = new ArrayList<>();

    static {
        appShopPackages.add("com.tencent.android.qqdownloader"); //应用宝
        appShopPackages.add("com.qihoo.appstore"); //奇虎360
        appShopPackages.add("com.baidu.appsearch");
        appShopPackages.add("com.xiaomi.market"); //小米商店
        appShopPackages.add("com.huawei.appmarket"); //华为应用市场
        appShopPackages.add("com.wandoujia.phoenix2"); //豌豆荚
        appShopPackages.add("com.yingyonghui.market"); //应用汇
        appShopPackages.add("com.oppo.market"); //欧珀
    }

}
