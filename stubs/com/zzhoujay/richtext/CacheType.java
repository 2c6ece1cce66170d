/* Stand-in for RichText 3 (com.zzhoujay.richtext), not served: what RichText caches. none: nothing;
 * layout: image sizes (so the text does not jump when images arrive); all: image sizes and the images. */
package com.zzhoujay.richtext;

public enum CacheType {
    none, layout, all
}
