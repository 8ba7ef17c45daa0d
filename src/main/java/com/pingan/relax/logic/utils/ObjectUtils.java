/*
 * Null-safe equality test: the same reference or both null counts as equal, otherwise
 * actual.equals(expected) decides.
 */
package com.pingan.relax.logic.utils;

/**
 * Object工具
 */
public class ObjectUtils {

    public static boolean isEquals(Object actual, Object expected) {
        return actual == expected || (actual == null ? expected == null : actual.equals(expected));
    }
}
