/*
 * Case-insensitive prefix checks on a product ID, one method per prefix. Each method upper-cases
 * the ID and tests startsWith, so "ktxc01" passes isKTXC. A null ID throws NullPointerException.
 */
package com.pingan.mifi.mifi.utils;

public class CompareProductIdUtils {

    public static boolean isKTXC(String productId) {
        if (productId.toUpperCase().startsWith("KTXC")) {
            return true;
        }
        return false;
    }
    public static boolean isJDCARD(String productId) {
        if (productId.toUpperCase().startsWith("JDCARD")) {
            return true;
        }
        return false;
    }
    public static boolean isSYCFX(String productId) {
        if (productId.toUpperCase().startsWith("SYCFX")) {
            return true;
        }
        return false;
    }
    public static boolean isCFB(String productId) {
        if (productId.toUpperCase().startsWith("CFB")) {
            return true;
        }
        return false;
    }
}
