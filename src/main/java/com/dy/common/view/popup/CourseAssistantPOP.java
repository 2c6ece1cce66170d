package com.dy.common.view.popup;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The course assistant's QR code popup: description and title over the QR code. */
public class CourseAssistantPOP extends AssistantBasePOP {

    public CourseAssistantPOP(Context context, String des, String title, String qrCodeImg, int dialogType) {
        this(context, des, title, false, "", qrCodeImg, dialogType, null);
    }

    /** showName/name: show the name line (e.g. the course number to send to the assistant). */
    public CourseAssistantPOP(Context context, String des, String title, boolean showName, String name,
                              String qrCodeImg, int dialogType, Function0<Unit> shareBlock) {
        super(context, qrCodeImg, showName, name, dialogType, shareBlock);
        contentView.setText(des);
        titleView.setText(title == null ? "" : title.replace("\\n", "\n"));
    }
}
