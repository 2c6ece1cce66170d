/*
 * Dialog button listener that closes the dialog for whichever button was pressed.
 */
package com.welvotia.player.video;

import android.content.DialogInterface;

/**
 * 关闭对话框
 */
public class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
