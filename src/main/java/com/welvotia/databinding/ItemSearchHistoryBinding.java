/*
 * Exposes the single text view of a search-history row; the subclass passes it in together with
 * the local field count, which goes unchanged to ViewDataBinding.
 */
package com.welvotia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchHistoryBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    public ItemSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
                                       , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
