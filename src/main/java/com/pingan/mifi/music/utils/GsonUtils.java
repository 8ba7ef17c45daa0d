/*
 * Wraps one shared Gson instance for turning JSON text, JSON objects and JSON arrays into model
 * objects of a given class.
 */
package com.pingan.mifi.music.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 解析工具: JSON 字符串、JsonObject、JsonArray 转成实体类
 */
public final class GsonUtils {

    private static final Gson sGson = new Gson();

    private GsonUtils() {
    }

    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        return sGson.fromJson(json, clazz);
    }

    public static <T> T parseJsonToBean(JsonObject json, Class<T> clazz) {
        return sGson.fromJson(json, clazz);
    }

    public static <T> List<T> parseJsonArrayToBean(JsonArray array, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        // A null array gives an empty list, never null; otherwise the result keeps the array's
        // order and length, one parsed object per element.
        if (array != null) {
            for (JsonElement element : array) {
                list.add(sGson.fromJson(element, clazz));
            }
        }
        return list;
    }
}
