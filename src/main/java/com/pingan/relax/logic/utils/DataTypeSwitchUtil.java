/*
 * Turns a map into a JSON string with Gson, returning an empty string for null.
 */
package com.pingan.relax.logic.utils;

import com.google.gson.Gson;

import java.util.Map;

public class DataTypeSwitchUtil {


    public static String mapToJSONString(Map map) {
        if (map == null) {
            return "";
        } else {
            Gson gson = new Gson();
            return gson.toJson(map);
        }
    }

}
