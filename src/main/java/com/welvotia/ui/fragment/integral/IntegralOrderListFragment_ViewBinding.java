/*
 * Connects the order-list fragment's RecyclerView and refresh layout fields to views in its
 * layout, and clears them on unbind. The constructor uses ButterKnife's findRequiredViewAsType,
 * which throws when either id is missing or has the wrong type. unbind nulls the stored target
 * before the fields, so calling it twice throws IllegalStateException.
 */
package com.welvotia.ui.fragment.integral;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralOrderListFragment_ViewBinding implements Unbinder {
	public IntegralOrderListFragment target;
	
	@UiThread
	public IntegralOrderListFragment_ViewBinding(IntegralOrderListFragment target, View source) {
		this.target = target;
		target.mOrderListView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mOrderListView'", RecyclerView.class);
		target.mOrderListRefreshLayoutView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mOrderListRefreshLayoutView'", SmartRefreshLayout.class);
	}
	
	@CallSuper
	@Override
	public void unbind() {
		IntegralOrderListFragment target = this.target;
		// The null check is what turns a repeated unbind into an exception.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.mOrderListView = null;
		target.mOrderListRefreshLayoutView = null;
	}
}
