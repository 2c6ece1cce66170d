/* Stand-in for RichText 3 (com.zzhoujay.richtext.callback), not served: long press on an image of the text. */
package com.zzhoujay.richtext.callback;

import java.util.List;

public interface OnImageLongClickListener {
    /** urls: every image source of the text, in order; position: the pressed one. True consumes the press. */
    boolean imageLongClicked(List<String> urls, int position);
}
