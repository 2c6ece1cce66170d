/*
 * Combines int flag values with bitwise OR and isolates bit groups with bitwise AND; combineFlags
 * and combineFlagsWithDefaults both lead into combineAllFlags, which always sets bit 128.
 */
package app.player.exo;

import android.annotation.SuppressLint;

public final class FlagUtil {
    public static int combineFlags(int flags) {
        // Example: combineFlags(5) is 5 | 0 | 0 | 0 | 128 = 133.
        return combineFlagsWithDefaults(flags, 0, 0);
    }

    public static int combineFlagsWithDefaults(int flags, int param2, int param3) {
        return combineAllFlags(flags, param2, param3, 0, 128);
    }

    @SuppressLint("WrongConstant")
    public static int combineAllFlags(int flagA, int flagB, int flagC, int flagD, int flagE) {
        return flagA | flagB | flagC | flagD | flagE;
    }

    @SuppressLint("WrongConstant")
    public static int maskRepeatFlags(int flags) {
        // 24 keeps the bits worth 8 and 16: 31 & 24 = 24, while 7 & 24 = 0.
        return flags & 24;
    }

    @SuppressLint("WrongConstant")
    public static int maskHighFlag(int flags) {
        return flags & 128;
    }

    @SuppressLint("WrongConstant")
    public static int maskLowFlags(int flags) {
        return flags & 7;
    }

    @SuppressLint("WrongConstant")
    public static int maskFlagBit40(int flags) {
        return flags & 64;
    }

    @SuppressLint("WrongConstant")
    public static int maskFlagBit20(int flags) {
        return flags & 32;
    }
}
