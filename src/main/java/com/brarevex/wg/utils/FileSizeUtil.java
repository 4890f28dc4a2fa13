/*
 * Adds up byte counts by walking the file tree, then scales the total to the unit picked by one of
 * the four SIZETYPE constants.
 */
package com.brarevex.wg.utils;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class FileSizeUtil {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * Size of a file, or of everything inside a folder, in B, KB, MB or GB for sizeType 1 to 4,
     * rounded to two decimals. A missing path gives 0.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long size = filePath == null ? 0 : getSize(new File(filePath));
        double value;
        // Any sizeType outside 2 to 4, SIZETYPE_B included, leaves the value in bytes. For
        // example, 1,500,000 bytes with SIZETYPE_MB gives about 1.4305, which becomes 1.43.
        switch (sizeType) {
            case SIZETYPE_KB:
                value = size / 1024d;
                break;
            case SIZETYPE_MB:
                value = size / 1048576d;
                break;
            case SIZETYPE_GB:
                value = size / 1073741824d;
                break;
            default:
                value = size;
                break;
        }
        // BigDecimal takes the exact binary value of the double, and HALF_UP then rounds it to two
        // places.
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Recurses into folders; a folder adds only the lengths of the files below it, not a length of
     * its own.
     */
    private static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null for a folder it cannot read, and such a folder adds 0.
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }
}
