/* Stand-in for GeekBanner (com.geek.banner.loader), not served (JitPack only): makes the view of a banner page and
 * loads an item into it. Obfuscated names as implemented: a(Context, int) = createView, a(Context, BannerEntry,
 * int, V) = loadView. */
package com.geek.banner.loader;

import android.content.Context;
import android.view.View;

public interface BannerLoader<T, V extends View> {
    /** Loads the item into the page view. */
    void a(Context context, BannerEntry<T> entry, int position, V view);

    /** Creates the view of the page at this position. */
    V a(Context context, int position);
}
