/*
 * Static JSON helpers around Gson. One shared default instance serves toJson, toMap and both
 * fromJson overloads, while toJsonNoHtmlEscape builds its own configured instance on each call.
 */
package com.quaravel.lib_bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Gson 工具类
 */

public class GsonUtils {

    private static Gson gson = new Gson();

    public static String toJsonNoHtmlEscape(Object obj, boolean pretty) {
        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();
        if (pretty) {
            builder.setPrettyPrinting();
        }
        Gson gson = builder.create();
        return gson.toJson(obj);
    }

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public static Map toMap(Object obj) {
        // Round-trips through JSON, so numbers come back as Double under Gson's default handling.
        return gson.fromJson(toJson(obj), Map.class);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type typeToken) {
        return gson.fromJson(json, typeToken);
    }

}
