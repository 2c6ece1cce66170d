/*
 * Wraps one shared Gson instance for JSON-to-object conversion; the constructor throws, so new
 * GsonUtils() fails.
 */
package com.dy.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsonUtils {
    public static final Gson gson = new Gson();

    public GsonUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 转换成实体
     *
     * @param json 数据串
     * @param clazz 类
     * @param <T> 类
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static Gson getGson() {
        return gson;
    }

    static public Type listJsonType = new TypeToken<List<JsonObject>>() {
    }.getType();

    /**
     * 转换成实体集合
     *
     * @param json 数据串
     * @param clazz 实体类
     */

    static public <T> List<T> fromJsonList(String json, Class<T> clazz) {
        // Parses into JsonObject elements first and then converts each to clazz, because a List<T>
        // type cannot be built from a Class at run time. A null input gives an empty list.
        List<JsonObject> List1 = gson.fromJson(json, listJsonType);
        List<T> List2 = new ArrayList<>();
        if (List1 != null) {
            for (JsonObject val : List1) {
                T data = gson.fromJson(val, clazz);
                List2.add(data);
            }
        }
        return List2;
    }
}
