/*
 * Connects the container fragment's four bound view fields to views in its inflated layout, and
 * later sets them back to null. The constructor looks up each id with ButterKnife's
 * findRequiredViewAsType, which throws if a view is missing or of the wrong type. unbind first
 * clears the stored target, so a second call fails instead of silently clearing the fields again.
 */
package com.welvotia.ui.fragment.integral;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dy.common.widget.SlidingTabLayout;
import com.welvotia.R;

public class IntegralOrderListContainerFragment_ViewBinding implements Unbinder {
	public IntegralOrderListContainerFragment target;
	
	@UiThread
	public IntegralOrderListContainerFragment_ViewBinding(IntegralOrderListContainerFragment target, View source) {
		this.target = target;
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.mOrderListTabView = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mOrderListTabView'", SlidingTabLayout.class);
		target.mOrderListViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mOrderListViewPager'", ViewPager.class);
		target.toolbarGone = Utils.findRequiredViewAsType(source, R.id.toolbarGone, "field 'toolbarGone'", Toolbar.class);
	}
	
	@CallSuper
	@Override
	public void unbind() {
		IntegralOrderListContainerFragment target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.toolbar = null;
		target.mOrderListTabView = null;
		target.mOrderListViewPager = null;
		target.toolbarGone = null;
	}
}
