/*
 * Declares paired showDetail and hideDetail callbacks, with no arguments or results.
 */
package com.welvotia.ui.fragment.home.listener;

public interface ICourseDetailInfoFunction {
    void showDetail();

    void hideDetail();
}
