/*
 * Gson adapter between JSON values and Java strings: the two interface methods only delegate to
 * typed helpers, where serializing writes a null string as an empty JSON string and deserializing
 * reads any primitive as text.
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
  * @desc 序列化时null字符串输出为空字符串
  */
public class StringAdapter implements JsonDeserializer, JsonSerializer {
     @Override
     public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
         return deserializeString(json, typeOfT, context);
     }

     @Override
     public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
         // The cast throws ClassCastException if this adapter is registered for a non-String type.
         return serializeString((String) src, typeOfSrc, context);
     }

     public String deserializeString(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
         // A number or boolean primitive comes back as its text, so 5 becomes "5"; arrays and
         // objects fail in getAsJsonPrimitive.
         return json.getAsJsonPrimitive().getAsString();
     }

     public JsonElement serializeString(String src, Type typeOfSrc, JsonSerializationContext context) {
         // Null gives "" rather than JSON null.
         return src == null ? new JsonPrimitive("") : new JsonPrimitive(src);
     }
}
