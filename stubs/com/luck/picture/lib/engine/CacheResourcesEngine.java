/* Stand-in for PictureSelector 2 (com.luck.picture.lib.engine), not in the served v3: gives the local
 * cached file of a network image, for previews. */
package com.luck.picture.lib.engine;

import android.content.Context;

public interface CacheResourcesEngine {
    /** Absolute path of the cached copy of url, or "" when there is none. */
    String onCachePath(Context context, String url);
}
