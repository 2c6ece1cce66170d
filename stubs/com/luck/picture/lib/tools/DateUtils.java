/* Stand-in for PictureSelector 2 (com.luck.picture.lib.tools), not in the served v3: hands on to the v3
 * com.luck.picture.lib.utils.DateUtils. */
package com.luck.picture.lib.tools;

public final class DateUtils {

    private DateUtils() {
    }

    /** A duration in ms as text ([hh:]mm:ss). */
    public static String formatDurationTime(long duration) {
        return com.luck.picture.lib.utils.DateUtils.formatDurationTime(duration);
    }
}
