/*
 * A Gson adapter for Double that turns a blank or unparsable JSON value into 0.0 instead of
 * failing. It writes a Double back as a plain JSON number.
 */
package com.quaravel.libs.common.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * @desc 反序列化时空字符串或无法解析的值为 0
 */
public class DoubleAdapter implements JsonDeserializer<Double>, JsonSerializer<Double> {

    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Any RuntimeException from reading the element ends in the catch, so "abc" and "  " both
        // give 0.0 while "12.5" gives 12.5.
        try {
            String text = json.getAsString();
            if (text == null || text.trim().isEmpty()) {
                return 0.0;
            }
            return json.getAsDouble();
        } catch (RuntimeException e) {
            return 0.0;
        }
    }

    @Override
    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
