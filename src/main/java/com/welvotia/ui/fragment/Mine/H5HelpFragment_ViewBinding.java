/*
 * Sets and clears the four view fields of H5HelpFragment. The constructor looks each view up by id
 * in the inflated layout. unbind nulls the same fields and refuses to run a second time.
 */
package com.welvotia.ui.fragment.Mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class H5HelpFragment_ViewBinding implements Unbinder
{
	public H5HelpFragment target;

	@UiThread
	public H5HelpFragment_ViewBinding(H5HelpFragment target, View source)
	{
		this.target = target;

		target.webView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webView'", WebView.class);
		target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		H5HelpFragment target = this.target;
		// target is cleared on the first call, so a second unbind fails here instead of silently
		// doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.webView = null;
		target.vEmpty = null;
		target.toolbar = null;
		target.progressBar = null;
	}
}
