/*
 * Retrofit converter factory that handles a single response type. For EmptyResponse it closes the
 * body and yields null. For every other response type, and for request bodies and strings, it
 * returns null, which makes Retrofit ask the next registered factory.
 */
package com.rensarix.lib_net;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 转换器工厂
 */
public class ResponseConverterFactory extends Converter.Factory {
    public static final ResponseConverterFactory create() {
        return new ResponseConverterFactory();
    }

    private ResponseConverterFactory() {
    }

    /**
     * http响应实体转换器
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Exact type match only, so a subclass of EmptyResponse or a generic wrapper around it
        // falls through to the null below.
        if (EmptyResponse.class.equals(type)) {
            return new Converter<ResponseBody, EmptyResponse>() {
                @Override
                public EmptyResponse convert(ResponseBody responseBody) throws IOException {
                    // The body is closed without being read, so its content is discarded and
                    // callers receive null.
                    responseBody.close();
                    return null;
                }
            };
        }

        return null;
    }

    /**
     * http请求实体转换器
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return null;
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return null;
    }
}
