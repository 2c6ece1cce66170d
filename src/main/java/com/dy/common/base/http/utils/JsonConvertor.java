package com.dy.common.base.http.utils;

/**
 * @Describe JsonConverter工具类
 */
public class JsonConvertor {
}
