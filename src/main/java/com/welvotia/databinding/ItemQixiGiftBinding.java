/*
 * Exposes the ivQixiGift image view and the line view of the item_qixi_gift layout. The inflate
 * and bind factories hand off to DataBindingUtil. The concrete subclass fills the two final fields
 * once, in its constructor.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welvotia.R;

/**
 * Views of layout/item_qixi_gift that have an id, one final field each (no variables).
 */
public abstract class ItemQixiGiftBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivQixiGift;

    /**
     * Declared as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View line;

    /**
     * ivQixiGift comes first and line second, matching the subclass's slots 1 and 2.
     */
    protected ItemQixiGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivQixiGift,
            View line) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivQixiGift = ivQixiGift;
        this.line = line;
    }

    @NonNull
    public static ItemQixiGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_qixi_gift, root, attachToRoot);
    }

    /**
     * Inflates detached, with no parent to resolve the root's layout_ attributes.
     */
    @NonNull
    public static ItemQixiGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_qixi_gift, null, false);
    }

    /**
     * Returns the binding for an existing root of this layout; the result is marked nullable.
     */
    @Nullable
    public static ItemQixiGiftBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
