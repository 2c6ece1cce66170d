package com.dy.common.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dy.common.R;
import com.dy.common.util.AnimaTionUtils;
import com.dy.common.util.ImageUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import razerdp.basepopup.BasePopupWindow;

/**
 * "Add the assistant" popup: a title, a text, the assistant's QR code (qrPath), optionally a name
 * line (e.g. the course number to send), and a button that saves the QR code to the gallery. After
 * a save, shareBlock runs, then {@link #onImageSaved()}, and the popup closes.
 */
public class AssistantBasePOP extends BasePopupWindow {
    protected final TextView contentView;
    protected final TextView titleView;
    protected final TextView nameView;
    protected final ImageView qrView;
    public final String qrPath;
    public final boolean showName;
    public final String name;
    /** Where the popup was opened from (3 pay success, 4 order list, 5 exchange...). */
    public final int dialogType;
    public final Function0<Unit> shareBlock;

    public AssistantBasePOP(Context context, String qrPath, boolean showName, String name, int dialogType,
                            Function0<Unit> shareBlock) {
        super(context);
        this.qrPath = qrPath;
        this.showName = showName;
        this.name = name;
        this.dialogType = dialogType;
        this.shareBlock = shareBlock;
        titleView = findViewById(R.id.tv_assistant_title);
        contentView = findViewById(R.id.tv_assistant_content);
        nameView = findViewById(R.id.tv_assistant_name);
        qrView = findViewById(R.id.iv_assistant_qr);
        if (showName && !TextUtils.isEmpty(name)) {
            nameView.setText(name);
            nameView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(qrPath)) {
            Glide.with(context).load(qrPath).placeholder(R.drawable.common_qr_placeholder).into(qrView);
        }
        findViewById(R.id.tv_assistant_save).setOnClickListener(v -> saveQrCode());
        findViewById(R.id.iv_assistant_close).setOnClickListener(v -> dismiss());
    }

    public void showPopup() {
        showPopupWindow();
    }

    /** Asks for the storage permission, saves the QR code and, once saved, runs the follow-ups. */
    protected void saveQrCode() {
        new ImageUtils().requestSaveUrlImage(qrPath, getContext(), saved -> {
            if (Boolean.TRUE.equals(saved)) {
                if (shareBlock != null) {
                    shareBlock.invoke();
                }
                onImageSaved();
                dismiss();
            }
            return Unit.INSTANCE;
        });
    }

    /** Called after the QR code has been saved. */
    public void onImageSaved() {
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.common_pop_assistant);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimaTionUtils.getDialogShowAnimation();
    }
}
