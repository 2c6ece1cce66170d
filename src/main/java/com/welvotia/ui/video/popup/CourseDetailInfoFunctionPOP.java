/*
 * Popup with two actions that forward to an ICourseDetailInfoFunction: a click on the
 * contact_service view calls hideDetail and one on the cache_course view calls showDetail, after
 * which d() is called. The constructor stores the listener, routes both views to this class's
 * onClick and calls q0(true).
 */
package com.welvotia.ui.video.popup;

import android.content.Context;
import android.view.View;

import com.welvotia.R;
import com.welvotia.ui.fragment.home.listener.ICourseDetailInfoFunction;

import razerdp.basepopup.BasePopupWindow;

public class CourseDetailInfoFunctionPOP extends BasePopupWindow implements View.OnClickListener {
    public View contactServiceView;
    public View cacheCourseView;
    public final ICourseDetailInfoFunction listener;

    public CourseDetailInfoFunctionPOP(Context context, ICourseDetailInfoFunction listener) {
        super(context);
        this.listener = listener;
        contactServiceView = i(R.id.contact_service);
        cacheCourseView = i(R.id.cache_course);
        contactServiceView.setOnClickListener(this);
        cacheCourseView.setOnClickListener(this);
        q0(true);
    }

    @Override
    public void onClick(View v) {
        try {
            // With a null listener nothing runs, not even d(); any exception thrown by the
            // listener is caught and printed so it does not leave the click handler.
            if (listener != null) {
                switch (v.getId()) {
                    case R.id.contact_service:
                        listener.hideDetail();
                        break;
                    case R.id.cache_course:
                        listener.showDetail();
                        break;
                    default:
                        break;
                }
                d();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View x() {
        return c(R.layout.popup_course_detail_info_function);
    }
}
