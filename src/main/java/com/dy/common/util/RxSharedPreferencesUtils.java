/*
 * Stores objects of any class in an RxSharedPreferences store as JSON strings, using the Gson
 * instance given at construction. getPreference gives back a typed Preference whose converter
 * writes values with Gson.toJson and rebuilds them with Gson.fromJson for the requested class.
 */
package com.dy.common.util;

import androidx.annotation.NonNull;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.google.gson.Gson;

public final class RxSharedPreferencesUtils {

    public RxSharedPreferences rxPreferences;

    public Gson gson;

    public RxSharedPreferencesUtils(RxSharedPreferences rxPreferences, Gson gson) {

        this.rxPreferences = rxPreferences;

        this.gson = gson;
    }

    /**
     * Both the store and Gson are read from the public fields at call time, so replacing either
     * field after construction changes what later preferences use.
     */
    public <T> Preference<T> getPreference(final Class<T> type, String key) {

        Preference<T> result = null;

        // The default handed to getObject is a new instance made with the class's no-arg
        // constructor, so the type needs an accessible one. If that construction throws, the stack
        // trace is only printed and result stays null.
        try {

            // 对象以JSON字符串形式存取
            result = rxPreferences.getObject(key, type.newInstance(), new Preference.Converter<T>() {
                @NonNull
                @Override
                public T deserialize(@NonNull String value) {
                    return gson.fromJson(value, type);
                }

                @NonNull
                @Override
                public String serialize(@NonNull T value) {
                    return gson.toJson(value);
                }

            });

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Null here means the default instance could not be built, and callers must check for it
        // before calling get, set or delete.
        return result;
    }

}
