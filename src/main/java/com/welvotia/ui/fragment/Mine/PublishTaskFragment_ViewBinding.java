/*
 * Looks up the five view fields of PublishTaskFragment in its inflated layout and sets them on the
 * fragment; unbind clears them again. ButterKnife.bind in the fragment returns an instance of this
 * class as its Unbinder.
 */
package com.welvotia.ui.fragment.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class PublishTaskFragment_ViewBinding implements Unbinder {
    public PublishTaskFragment target;

    @UiThread
    public PublishTaskFragment_ViewBinding(PublishTaskFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout, or for typed lookups if the
        // view has another type; the quoted text names the field in that error.
        target.mBackView = Utils.findRequiredView(source, R.id.back, "field 'mBackView'");
        target.mPublishView = Utils.findRequiredViewAsType(source, R.id.publish, "field 'mPublishView'", ImageView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", AppCompatEditText.class);
        target.tvDesNumber = Utils.findRequiredViewAsType(source, R.id.tvDesNumber, "field 'tvDesNumber'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishTaskFragment target = this.target;
        // The target is cleared before the fields, so a second unbind call throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackView = null;
        target.mPublishView = null;
        target.tvDes = null;
        target.tvDesNumber = null;
        target.rv = null;
    }
}
