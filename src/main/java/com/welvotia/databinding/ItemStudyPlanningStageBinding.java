/*
 * Exposes the plan text view of a study-planning stage row; the subclass passes it in, and the
 * local field count goes unchanged to ViewDataBinding.
 */
package com.welvotia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemStudyPlanningStageBinding extends ViewDataBinding {

    @NonNull
    public final TextView planText;

    public ItemStudyPlanningStageBinding(Object _bindingComponent, View _root, int _localFieldCount
                                            , TextView planText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.planText = planText;
    }
}
