/*
 * Declares one callback that receives an integer font size.
 */
package com.welvotia.ui.fragment.home.listener;

public interface ILessonMaterialAdjustFont {
    void adjustFontSize(int fontSize);
}
