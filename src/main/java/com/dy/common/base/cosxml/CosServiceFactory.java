/*
 * Keeps one static map from String keys to CosXmlService instances, shared process-wide.
 */
package com.dy.common.base.cosxml;

import com.tencent.cos.xml.CosXmlService;

import java.util.HashMap;
import java.util.Map;

public class CosServiceFactory {
    //腾讯云COS服务

    public static Map<String, CosXmlService> cosXmlServices = new HashMap<>();
}
