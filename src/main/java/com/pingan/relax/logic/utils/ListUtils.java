/*
 * Treats a null list and a list with no elements alike as empty.
 */
package com.pingan.relax.logic.utils;

import java.util.List;

/**
 * List工具
 */
public class ListUtils {

    public static <V> boolean isEmpty(List<V> list) {
        return list == null || list.size() == 0;
    }
}
