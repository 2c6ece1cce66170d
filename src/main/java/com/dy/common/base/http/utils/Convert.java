/*
 * Holds one shared Gson instance in the nested GsonHolder; getGson returns it, and fromJson2 uses
 * it to read a JsonReader into the given reflective Type.
 */
package com.dy.common.base.http.utils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

/**
 * @Describe 转换工具类
 */
public class Convert {

    public static Gson getGson() {
        return GsonHolder.getGson();
    }

    public static <T> T fromJson2(JsonReader reader, Type type) throws JsonIOException, JsonSyntaxException {
        return getGson().fromJson(reader, type);
    }

    /**
     * 创建Gson单例对象
     */
    public static class GsonHolder {
        /**
         * Public and non-final, so any code can replace the instance that getGson and fromJson2
         * use.
         */
        public static Gson gson = new Gson();

        public static Gson getGson() {
            return gson;
        }
    }
}
