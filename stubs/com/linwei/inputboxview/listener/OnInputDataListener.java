/* Stand-in for InputBoxView (com.linwei.inputboxview.listener), not served (JitPack only): told the code once all
 * its boxes are filled, and of each change before that. Obfuscated names as implemented: b = onInputComplete(editable,
 * content), a = onInputChange(editable, content). */
package com.linwei.inputboxview.listener;

import android.text.Editable;

public interface OnInputDataListener {
    void b(Editable editable, String content);

    void a(Editable editable, String content);
}
