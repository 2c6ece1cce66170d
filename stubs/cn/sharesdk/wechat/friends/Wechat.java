/* Stand-in for MobTech ShareSDK's WeChat friends platform (cn.sharesdk.wechat.friends.Wechat), not served. */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }
}
