/*
 * Popup with three actions forwarded to an ILessonMaterialFunction: the share view calls
 * prepareMaterial, the adjust_font view calls openMaterial and the export_pdf view calls
 * closeMaterial, and d() follows each. The constructor stores the listener, routes all three views
 * to this class's onClick and calls q0(true).
 */
package com.welvotia.ui.video.popup;

import android.content.Context;
import android.view.View;

import com.welvotia.R;
import com.welvotia.ui.fragment.home.listener.ILessonMaterialFunction;

import razerdp.basepopup.BasePopupWindow;

public class LessonMaterialFunctionPOP extends BasePopupWindow implements View.OnClickListener {
    public View shareView;
    public View adjustFontView;
    public View exportPdfView;
    public final ILessonMaterialFunction listener;

    public LessonMaterialFunctionPOP(Context context, ILessonMaterialFunction listener) {
        super(context);
        this.listener = listener;
        shareView = i(R.id.share);
        adjustFontView = i(R.id.adjust_font);
        exportPdfView = i(R.id.export_pdf);
        shareView.setOnClickListener(this);
        adjustFontView.setOnClickListener(this);
        exportPdfView.setOnClickListener(this);
        q0(true);
    }

    @Override
    public void onClick(View v) {
        try {
            // With a null listener the click is ignored and d() is not called; any exception from
            // the listener or from d() is caught and printed.
            if (listener != null) {
                switch (v.getId()) {
                    case R.id.share:
                        listener.prepareMaterial();
                        break;
                    case R.id.adjust_font:
                        listener.openMaterial();
                        break;
                    case R.id.export_pdf:
                        listener.closeMaterial();
                        break;
                    default:
                        break;
                }
                // Reached after every branch, so each wired view ends its click with d().
                d();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View x() {
        return c(R.layout.popup_lesson_material_function);
    }
}
