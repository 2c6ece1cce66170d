/*
 * Holds typed references to the views of an address-editing screen: a save text view, name, phone
 * and detail input fields, an address text view, a default checkbox, the FrameLayout rows around
 * them, a toolbar and a top view. The concrete subclass looks these views up once and passes them
 * to the constructor. After that every field is final and fixed for the life of the binding.
 */
package com.welvotia.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentEditAddressBinding extends ViewDataBinding {
    @NonNull
    public final TextView saveButton;

    @NonNull
    public final AppCompatCheckBox checkBoxDefault;

    @NonNull
    public final EditText editDetail;

    @NonNull
    public final EditText editName;

    @NonNull
    public final EditText editPhoto;

    @NonNull
    public final FrameLayout llAddress;

    @NonNull
    public final FrameLayout llDefault;

    @NonNull
    public final FrameLayout llDetail;

    @NonNull
    public final FrameLayout llName;

    @NonNull
    public final FrameLayout llPhone;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View topView;

    @NonNull
    public final TextView tvAddress;

    /**
     * Parameters arrive in alphabetical order of their layout ids, not in on-screen order, and
     * each is stored in its matching field. The base constructor runs first with the binding
     * component, the root and the number of observed local fields.
     */
    public FragmentEditAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         TextView btnSave, AppCompatCheckBox checkBoxDefault, EditText editDetail, EditText editName,
                                         EditText editPhoto, FrameLayout llAddress, FrameLayout llDefault, FrameLayout llDetail,
                                         FrameLayout llName, FrameLayout llPhone, Toolbar toolbar, View topView,
                                         TextView tvAddress) {
        super(_bindingComponent, _root, _localFieldCount);
        // The view passed as btnSave is exposed under the name saveButton, so code that uses the
        // layout id and code that uses this field reach the same TextView.
        this.saveButton = btnSave;
        this.checkBoxDefault = checkBoxDefault;
        this.editDetail = editDetail;
        this.editName = editName;
        this.editPhoto = editPhoto;
        this.llAddress = llAddress;
        this.llDefault = llDefault;
        this.llDetail = llDetail;
        this.llName = llName;
        this.llPhone = llPhone;
        this.toolbar = toolbar;
        this.topView = topView;
        this.tvAddress = tvAddress;
    }
}
