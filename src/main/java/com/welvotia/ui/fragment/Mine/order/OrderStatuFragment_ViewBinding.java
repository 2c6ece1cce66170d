/*
 * Binds the order screen's toolbar, tab strip, pager and spacer views to OrderStatuFragment's
 * fields and nulls them on unbind.
 */
package com.welvotia.ui.fragment.Mine.order;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dy.common.widget.SlidingTabLayout;
import com.welvotia.R;

public class OrderStatuFragment_ViewBinding implements Unbinder {
    public OrderStatuFragment target;

    /**
     * Each lookup throws IllegalStateException when the id is missing from source or the view has
     * a different type, so the layout must provide all six ids.
     */
    @UiThread
    public OrderStatuFragment_ViewBinding(OrderStatuFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llyToolbar = Utils.findRequiredViewAsType(source, R.id.llyToolbar, "field 'llyToolbar'", LinearLayout.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
        target.toolbarGone = Utils.findRequiredViewAsType(source, R.id.toolbarGone, "field 'toolbarGone'", Toolbar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderStatuFragment target = this.target;
        // Unbinding twice throws because target was cleared on the first call; OrderStatuFragment
        // calls this from onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.llyToolbar = null;
        target.tab = null;
        target.viewPager = null;
        target.vEmpty = null;
        target.toolbarGone = null;
    }
}
