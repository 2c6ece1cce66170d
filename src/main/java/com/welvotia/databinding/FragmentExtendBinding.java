/*
 * Holds final references to a top view, a topEmpty view, a FrameLayout flH5 and a TextView
 * tvExtend, supplied once by the concrete subclass.
 */
package com.welvotia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentExtendBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flH5;

    @NonNull
    public final View topEmpty;

    @NonNull
    public final View topView;

    @NonNull
    public final TextView tvExtend;

    /**
     * Each argument is stored as is in the field of the same name. This happens after the base
     * constructor records the component, the root and the observed-field count.
     */
    public FragmentExtendBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    FrameLayout flH5, View topEmpty, View topView, TextView tvExtend) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flH5 = flH5;
        this.topEmpty = topEmpty;
        this.topView = topView;
        this.tvExtend = tvExtend;
    }
}
