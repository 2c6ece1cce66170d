/*
 * Gives typed access to the three id-carrying views of the pop_winter_holiday_save_qrcode layout.
 * A binding is created through DataBindingUtil, either by inflating the layout or by binding an
 * existing tree.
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
 * Views of layout/pop_winter_holiday_save_qrcode that have an id, one final field each (no variables).
 */
public abstract class PopWinterHolidaySaveQrcodeBinding extends ViewDataBinding {
    /**
     * Typed as plain View, so only View methods are available here; flX and tvSave need a cast for
     * anything more specific.
     */
    @NonNull
    public final View flX;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final View tvSave;

    protected PopWinterHolidaySaveQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View flX,
            ImageView ivQrCode,
            View tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flX = flX;
        this.ivQrCode = ivQrCode;
        this.tvSave = tvSave;
    }

    @NonNull
    public static PopWinterHolidaySaveQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters, and the tree is added to it only when attachToRoot is
        // true.
        return DataBindingUtil.inflate(inflater, R.layout.pop_winter_holiday_save_qrcode, root, attachToRoot);
    }

    @NonNull
    public static PopWinterHolidaySaveQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.pop_winter_holiday_save_qrcode, null, false);
    }

    @Nullable
    public static PopWinterHolidaySaveQrcodeBinding bind(@NonNull View view) {
        // Returns the binding for an existing tree of this layout. It is annotated nullable, so
        // callers must check the result.
        return DataBindingUtil.bind(view);
    }
}
