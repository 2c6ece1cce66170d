/* Stand-in for InputBoxView (com.linwei.inputboxview.listener), not served (JitPack only): told the code once all
 * its boxes are filled. Obfuscated name as implemented: b = onInputComplete(editable, content). */
package com.linwei.inputboxview.listener;

import android.text.Editable;

public interface OnInputDataListener {
    void b(Editable editable, String content);
}
