/*
 * Gives typed access to the two ImageViews and two TextViews with ids in the item_learn_now
 * layout. Callers get it from the inflate or bind factories, which hand off to DataBindingUtil.
 * The concrete subclass passes the found views to the protected constructor in slot order. Each
 * field keeps its view for the life of the binding.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welvotia.R;

/**
 * Views of layout/item_learn_now that have an id, one final field each (no variables).
 */
public abstract class ItemLearnNowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBookCover;

    @NonNull
    public final ImageView ivVipIcon;

    @NonNull
    public final TextView tvBookLearnNum;

    @NonNull
    public final TextView tvBookName;

    /**
     * Expects the views in slot order: ivBookCover, ivVipIcon, tvBookLearnNum, tvBookName. They
     * are assigned without checks.
     */
    protected ItemLearnNowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBookCover,
            ImageView ivVipIcon,
            TextView tvBookLearnNum,
            TextView tvBookName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBookCover = ivBookCover;
        this.ivVipIcon = ivVipIcon;
        this.tvBookLearnNum = tvBookLearnNum;
        this.tvBookName = tvBookName;
    }

    /**
     * With attachToRoot false and a non-null root, root supplies only the layout params and the
     * view is not added.
     */
    @NonNull
    public static ItemLearnNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_learn_now, root, attachToRoot);
    }

    /**
     * Inflates with no parent, so the caller must attach the view, and the root's layout_
     * attributes are ignored.
     */
    @NonNull
    public static ItemLearnNowBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_learn_now, null, false);
    }

    /**
     * Looks up or builds the binding for an existing root view of this layout; the result is
     * marked nullable.
     */
    @Nullable
    public static ItemLearnNowBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
