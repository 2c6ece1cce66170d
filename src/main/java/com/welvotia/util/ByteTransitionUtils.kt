/*
 * Turns a byte count into a one-decimal string with a unit suffix.
 */
package com.welvotia.util

class ByteTransitionUtils {
    companion object{
        fun formatSize(size: Long):String{
            val kiloByte = size / 1024.0
            // Below 100 KiB the value is divided by 1000, not 1024: 51200 bytes is 50 KiB and
            // prints "51.2Kb".
            if (kiloByte < 100) {
                return String.format("%.1f", (size / 1000.0)) + "Kb"
            }
            val moKiloByte = kiloByte / 1024.0
            // From 100 KiB up to 1000 MiB the output is MiB: 102400 bytes prints "0.1M".
            // String.format follows the default locale, so the separator may be a comma.
            if (size / (1024.0 * 1024) < 1000) {
                return String.format("%.1f", moKiloByte) + "M"
            }
            val goMoKiloByte = moKiloByte / 1024.0
            return if (size / (1024.0 * 1024 * 1024) < 10000) {
                String.format("%.1f", goMoKiloByte) + "G"
            } else String.format("%.1f", size) + "b"
        }
    }
}
