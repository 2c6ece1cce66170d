/*
 * Single no-argument callback, onPopConfirmed, for popup code to call.
 */
package com.dy.common.view.popup;

public interface OnPopDialogLinsener {
    void onPopConfirmed();
}
