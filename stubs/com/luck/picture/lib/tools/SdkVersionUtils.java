/* Stand-in for PictureSelector 2 (com.luck.picture.lib.tools), not in the served v3: hands on to the v3
 * com.luck.picture.lib.utils.SdkVersionUtils. */
package com.luck.picture.lib.tools;

public final class SdkVersionUtils {

    private SdkVersionUtils() {
    }

    /** True on Android 10 (Q) and later. */
    public static boolean checkedAndroid_Q() {
        return com.luck.picture.lib.utils.SdkVersionUtils.isQ();
    }
}
