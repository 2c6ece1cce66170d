/*
 * Exposes the avatar ImageView and name TextView of item_relation_history_people as final fields
 * assigned once at construction. inflate creates the layout and bind wraps an already inflated
 * view, both through DataBindingUtil, which yields a subclass instance because this class is
 * abstract. Callers use ivPeopleAvatar and tvPeopleName directly instead of searching by id.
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
 * Views of layout/item_relation_history_people that have an id, one final field each (no variables).
 */
public abstract class ItemRelationHistoryPeopleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivPeopleAvatar;

    @NonNull
    public final TextView tvPeopleName;

    /**
     * The views arrive already found in the tree. The order of ivPeopleAvatar and tvPeopleName
     * here must match the slot order the subclass casts, or each field would get the wrong view.
     */
    protected ItemRelationHistoryPeopleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivPeopleAvatar,
            TextView tvPeopleName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPeopleAvatar = ivPeopleAvatar;
        this.tvPeopleName = tvPeopleName;
    }

    @NonNull
    public static ItemRelationHistoryPeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only provides layout parameters and the new view is not
        // added to it.
        return DataBindingUtil.inflate(inflater, R.layout.item_relation_history_people, root, attachToRoot);
    }

    @NonNull
    public static ItemRelationHistoryPeopleBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_relation_history_people, null, false);
    }

    @Nullable
    public static ItemRelationHistoryPeopleBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
