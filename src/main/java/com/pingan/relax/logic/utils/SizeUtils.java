/*
 * Byte counts for binary units, each 1024 times the last: 1,024, 1,048,576 and 1,073,741,824.
 */
package com.pingan.relax.logic.utils;

/**
 * 计算size
 */
public class SizeUtils {
    /**
     * byte
     */
    public static final long KB_2_BYTE = 1024;
    /**
     * byte
     */
    public static final long MB_2_BYTE = KB_2_BYTE * 1024;
    /**
     * byte
     */
    public static final long GB_2_BYTE = MB_2_BYTE * 1024;

    private SizeUtils() {
        throw new AssertionError();
    }

}
