/*
 * Shared Gson instance and helpers for JSON conversion, with custom adapters for String,
 * Integer/int and Double/double so every call here follows the same rules. The map helpers parse
 * into Map<String, String>. Because values pass through StringAdapter, primitives such as 3 or
 * true become "3" and "true", while a nested object or array value makes parsing fail.
 */
package com.quaravel.libs.common.json;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GsonUtils {

    private static Gson gson = new GsonBuilder()
            .registerTypeAdapter(String.class, new StringAdapter())
            .registerTypeAdapter(Integer.class, new IntegerAdapter())
            .registerTypeAdapter(int.class, new IntegerAdapter())
            .registerTypeAdapter(Double.class, new DoubleAdapter())
            .registerTypeAdapter(double.class, new DoubleAdapter())
            .create();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> t) throws JsonParseException {
        return gson.fromJson(json, t);
    }

    public static <T> T fromJson(String json, Type type) throws JsonParseException {
        return gson.fromJson(json, type);
    }

    public static Map<String, String> objectToMap(Object object) {
        if (object == null) {
            // Null yields an immutable empty map; otherwise the object is serialized and parsed
            // back, so its JSON field names become the keys.
            return Collections.emptyMap();
        }
        return gson.fromJson(gson.toJson(object), new TypeToken<Map<String, String>>() {
        }.getType());
    }

    public static Map<String, String> jsonToMap(String json) {
        if (TextUtils.isEmpty(json)) {
            // Returns the immutable Collections.emptyMap(), so callers must not add to it;
            // jsonToMapOrEmpty returns a mutable HashMap instead.
            return Collections.emptyMap();
        }
        return gson.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    public static Map<String, String> jsonToMapOrEmpty(String json) {
        if (TextUtils.isEmpty(json)) {
            return new HashMap<>();
        }
        return gson.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }


}
