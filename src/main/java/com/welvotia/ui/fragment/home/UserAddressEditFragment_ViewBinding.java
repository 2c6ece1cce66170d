/*
 * Connects a UserAddressEditFragment to its inflated layout by looking up seven views by id and
 * writing them into the fragment's public fields, then clears those fields on unbind. The fragment
 * gets this binding from ButterKnife.bind in onCreateView and calls unbind in onDestroyView, so
 * each inflated view gets its own binding.
 */
package com.welvotia.ui.fragment.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class UserAddressEditFragment_ViewBinding implements Unbinder {
    public UserAddressEditFragment target;

    @UiThread
    public UserAddressEditFragment_ViewBinding(UserAddressEditFragment target, View source) {
        this.target = target;

        // A missing id or a mismatched view type throws during construction, so the layout must
        // define all seven views, including toolbarGone, which the fragment resizes to the status
        // bar height.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarGone = Utils.findRequiredViewAsType(source, R.id.toolbarGone, "field 'toolbarGone'", Toolbar.class);
        target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserNameView'", EditText.class);
        target.mUserPhoneView = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mUserPhoneView'", EditText.class);
        target.mUserAreaView = Utils.findRequiredViewAsType(source, R.id.user_area, "field 'mUserAreaView'", TextView.class);
        target.mUserDetailAddressView = Utils.findRequiredViewAsType(source, R.id.user_detail_address, "field 'mUserDetailAddressView'", TextView.class);
        target.mSaveInfoBtnView = Utils.findRequiredViewAsType(source, R.id.save_info_btn, "field 'mSaveInfoBtnView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserAddressEditFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.toolbarGone = null;
        target.mUserNameView = null;
        target.mUserPhoneView = null;
        target.mUserAreaView = null;
        target.mUserDetailAddressView = null;
        target.mSaveInfoBtnView = null;
    }
}
