package com.welvotia.ui.view.pop.listener;

import android.graphics.Bitmap;

/**
 * What the course-outline image popup (CheckOutlinePopup) hands the loaded image to: the share
 * and save buttons.
 */
public interface IDetailIntroducePopup {
    void shareImage(Bitmap bitmap);

    void saveImage(Bitmap bitmap);
}
