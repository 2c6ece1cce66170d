/*
 * Measures and clears the app's cache. getFolderSize walks a folder tree and adds up file lengths,
 * and getFormatSize turns that byte count into text, stepping by 1024. clearAllCache removes the
 * internal cache folder, and the external one when storage is mounted, through the recursive
 * deleteDir.
 */
package com.dy.common.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * The size of the app's cache and clearing it.
 */
public class DataCleanManager {

    /** Empties the internal cache folder and, where mounted, the external one. */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes the children depth first, then dir itself, so the cache folder is removed and not
     * merely emptied. It stops and returns false at the first child that can't be deleted, and
     * null counts as failure.
     */
    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }

    /** Total bytes of the files under file. */
    public static long getFolderSize(File file) {
        long size = 0;
        // listFiles gives null for a plain file or an unreadable folder, so a plain file counts as
        // its own length and anything else as 0.
        File[] files = file == null ? null : file.listFiles();
        if (files == null) {
            return file != null && file.isFile() ? file.length() : 0;
        }
        for (File child : files) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    /** A size as "0.0Byte", "12.00KB", "3.40MB", "1.20GB" or "2.00TB". */
    public static String getFormatSize(double size) {
        // Under 1024 the raw double is appended, e.g. 512 gives "512.0Byte". Otherwise each step
        // divides by 1024 and rounds half up to two places, e.g. 1536 gives kiloByte 1.5 and
        // "1.50KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
