/*
 * Gives callers the divider, play-count text and recommendation text of a search-recommend row.
 * The subclass constructor supplies these views, and the local field count goes to
 * ViewDataBinding. The divider is typed only as View, so any view class in the layout fits it.
 */
package com.welvotia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchRecommendBinding extends ViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final TextView playNumText;

    @NonNull
    public final TextView recommendText;

    public ItemSearchRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount
                                         , View divider
                                         , TextView playNumText
                                         , TextView recommendText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.playNumText = playNumText;
        this.recommendText = recommendText;
    }
}
