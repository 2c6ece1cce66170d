/*
 * Gives typed access to four text views of layout item_fission_invited: tvNickName, tvUserName,
 * tvDate and tvTime. Instances come from inflate or bind through DataBindingUtil. Its concrete
 * subclass fills the final fields in the order of the constructor's parameters.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvotia.R;

/**
 * View references of layout/item_fission_invited.
 */
public abstract class ItemFissionInvitedBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTime;

    /**
     * The subclass supplies these from slots 2, 3, 5 and 6 of its bindings array, in this order.
     */
    public ItemFissionInvitedBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvNickName, TextView tvUserName, TextView tvDate, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvNickName = tvNickName;
        this.tvUserName = tvUserName;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
    }

    @NonNull
    public static ItemFissionInvitedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_fission_invited, root, attachToRoot);
    }

    @NonNull
    public static ItemFissionInvitedBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument overload with a null parent and no attach, so the
        // result is not yet in any view hierarchy.
        return inflate(inflater, null, false);
    }

    public static ItemFissionInvitedBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
