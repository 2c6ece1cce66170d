/*
 * Exposes the text view of a read-VIP tab item; the subclass passes it in and forwards the local
 * field count to ViewDataBinding.
 */
package com.welvotia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutReadvipTabBinding extends ViewDataBinding {

    @NonNull
    public final TextView itemText;

    public LayoutReadvipTabBinding(Object _bindingComponent, View _root, int _localFieldCount
                                      , TextView itemText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemText = itemText;
    }
}
