/* Stand-in for RichText 3 (com.zzhoujay.richtext.callback), not served: told when the images of the text
 * have finished loading (true), or at once when the text has none. */
package com.zzhoujay.richtext.callback;

public interface Callback {
    void done(boolean imageLoadDone);
}
