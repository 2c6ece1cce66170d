/*
 * Binds the course fragment's btnConfirm for ButterKnife. The constructor looks up the button by
 * id in source and casts it. unbind clears the field and throws if called a second time.
 */
package com.welvotia.ui.fragment.bookcase;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class CourseType1Fragment_ViewBinding implements Unbinder {
    public CourseType1Fragment target;

    @UiThread
    public CourseType1Fragment_ViewBinding(CourseType1Fragment target, View source) {
        this.target = target;

        // Throws if R.id.btnConfirm is missing from source or is not an AppCompatButton.
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseType1Fragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the field makes a repeated unbind fail at the null check
        // above.
        this.target = null;

        target.btnConfirm = null;
    }
}
