/*
 * Sets and clears PdfFragment's three view fields. The constructor finds each view by id in the
 * inflated layout and assigns it to the fragment; unbind nulls the same fields and fails if called
 * again.
 */
package com.welvotia.ui.fragment.Mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;
import com.github.barteksc.pdfviewer.PDFView;

public class PdfFragment_ViewBinding implements Unbinder {
    public PdfFragment target;

    @UiThread
    public PdfFragment_ViewBinding(PdfFragment target, View source) {
        this.target = target;

        target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PdfFragment target = this.target;
        // target is nulled on the first call, so PdfFragment.onDestroyView must call unbind only
        // once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vEmpty = null;
        target.toolbar = null;
        target.pdfView = null;
    }
}
