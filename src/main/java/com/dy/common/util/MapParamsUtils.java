/*
 * Builds request parameters from parallel arrays of keys and values, as a JSONObject or a HashMap,
 * dropping entries whose value is missing. key[i] pairs with value[i], and a null key array or a
 * length mismatch returns null instead of a partial result.
 */
package com.dy.common.util;

import android.text.TextUtils;

import com.dy.common.fragment.BaseMainFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MapParamsUtils {

    public BaseMainFragment fragment;

    public MapParamsUtils() {
    }

    public MapParamsUtils(BaseMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 构建 JsonObject类型参数（字符类型），空值跳过
     *
     * @param value 参数依次输入
     * @return 构建好的参数
     */
    public JSONObject buildJsonStringParams(String[] key, String... value) {
        if (key == null || key.length != value.length) {
            return null;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            for (int i = 0; i < key.length; i++) {
                // Empty strings are dropped as well as nulls: keys {"a","b","c"} with values
                // {"1","",null} give {"a":"1"}.
                if (!TextUtils.isEmpty(value[i])) {
                    jsonObject.put(key[i], value[i]);
                }
            }
        } catch (JSONException e) {
            // If put throws, for example for a null key, the loop stops and the object built so
            // far is returned.
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 构建 JsonObject类型参数（Object类型），null值跳过
     *
     * @param value 参数依次输入
     * @return 构建好的参数
     */
    public JSONObject buildJsonParams(String[] key, Object... value) {
        if (key == null || key.length != value.length) {
            return null;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            for (int i = 0; i < key.length; i++) {
                // Only null is skipped here, so "" and 0 are kept.
                if (value[i] != null) {
                    jsonObject.put(key[i], value[i]);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 构建map类型参数
     *
     * @param key   参数名
     * @param value 参数值
     * @return 构建好的参数
     */
    public <T> Map<String, T> buildMapParams(String[] key, T... value) {
        if (key == null || key.length != value.length) {
            return null;
        }
        Map<String, T> maps = new HashMap<>();
        for (int i = 0; i < key.length; i++) {
            if (value[i] != null) {
                // HashMap keeps no order, and a repeated key keeps the value from its last
                // non-null occurrence.
                maps.put(key[i], value[i]);
            }
        }
        return maps;
    }
}
