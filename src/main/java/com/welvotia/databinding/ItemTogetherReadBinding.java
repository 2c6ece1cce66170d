/*
 * Keeps the recycler, button text and title text of a read-together row for direct access. The
 * subclass constructor supplies each view and forwards the local field count to ViewDataBinding.
 * The recycler's adapter and contents are set outside this class.
 */
package com.welvotia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemTogetherReadBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView buttonText;

    @NonNull
    public final TextView titleText;

    public ItemTogetherReadBinding(Object _bindingComponent, View _root, int _localFieldCount
                                      , RecyclerView recyclerView
                                      , TextView buttonText
                                      , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.buttonText = buttonText;
        this.titleText = titleText;
    }
}
