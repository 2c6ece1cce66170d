/* Stand-in for PictureSelector 2 (com.luck.picture.lib.listener), not in the served v3: the result of
 * PictureSelector.create(..)...forResult(listener). */
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();
}
