/*
 * Puts plain text on the system clipboard with a null label, replacing the current primary clip;
 * context must provide the clipboard service.
 */
package com.dy.common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class CopyUtils {

    /**
     * 复制文本到剪贴板
     *
     * @param  context 上下文
     * */
    public static void copyToClipboard(Context context, String text){
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, text);
        cm.setPrimaryClip(clipData);
    }
}
