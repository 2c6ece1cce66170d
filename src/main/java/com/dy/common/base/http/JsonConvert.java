/*
 * Turns an OkHttp response into a typed value for OkGo, choosing how to parse from the target
 * type. String, JSONObject and JSONArray are read from the whole body text. Anything else is
 * streamed through a Gson JsonReader into Convert.fromJson2. The target comes from the constructor
 * or, with the no-argument constructor, from the type argument of a subclass.
 */
package com.dy.common.base.http;

import com.dy.common.base.http.utils.Convert;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConvert<T> implements Converter<T> {

    public Type type;
    public Class<T> clazz;

    public JsonConvert() {
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        if (type == null) {
            if (clazz == null) {
                // Works only when the instance is a subclass such as new
                // JsonConvert<List<Foo>>(){}. A plain JsonConvert has Object as its superclass,
                // which is not a ParameterizedType, so the cast throws. The result is stored in
                // type, so later calls skip this lookup.
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                // A class given to the constructor is used directly and never stored into type.
                return parseClass(response, clazz);
            }
        }

        // A ParameterizedType like List<Foo>, or any other non-class Type such as a generic array,
        // goes straight to Convert.fromJson2. Plain classes go through parseClass so that the
        // String and org.json cases are handled.
        if (type instanceof ParameterizedType) {
            return parseParameterized(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseClass(response, (Class<?>) type);
        } else {
            return parseType(response, type);
        }
    }

    public final T parseClass(Response response, Class<?> rawType) throws Exception {
        if (rawType == null) return null;
        ResponseBody body = response.body();
        // A response with no body yields null instead of throwing.
        if (body == null)
            return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        if (rawType == String.class) {
            return (T) body.string();
        } else if (rawType == JSONObject.class) {
            return (T) new JSONObject(body.string());
        } else if (rawType == JSONArray.class) {
            return (T) new JSONArray(body.string());
        } else {
            // The response is closed once Gson has consumed the stream.
            T t = (T) Convert.fromJson2(jsonReader, rawType);
            response.close();
            return t;
        }
    }

    public final T parseParameterized(Response response, ParameterizedType type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null)
            return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        T t = (T) Convert.fromJson2(jsonReader, type);
        response.close();
        return t;
    }

    public final T parseType(Response response, Type type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null)
            return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        T t = (T) Convert.fromJson2(jsonReader, type);
        response.close();
        return t;
    }
}
