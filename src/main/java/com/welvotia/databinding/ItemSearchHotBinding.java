/*
 * Keeps the hot-word text and count text of a search-hot row for direct access; the subclass
 * constructor supplies both views, and the local field count is forwarded to ViewDataBinding.
 */
package com.welvotia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchHotBinding extends ViewDataBinding {

    @NonNull
    public final TextView hotWordText;

    @NonNull
    public final TextView numText;

    public ItemSearchHotBinding(Object _bindingComponent, View _root, int _localFieldCount
                                   , TextView hotWordText
                                   , TextView numText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hotWordText = hotWordText;
        this.numText = numText;
    }
}
