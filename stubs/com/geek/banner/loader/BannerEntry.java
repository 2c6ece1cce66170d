/* Stand-in for GeekBanner (com.geek.banner.loader), not served (JitPack only): one banner item, its image path
 * and its indicator text. */
package com.geek.banner.loader;

public interface BannerEntry<T> {
    T getBannerPath();

    String getIndicatorText();
}
