/*
 * Serializes any object to a JSON string with fastjson.
 */
package com.garreria.zjrnewapp.utils;

import com.alibaba.fastjson.JSON;

/**
 * JSON
 */
public class JsonUtils {

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }
}
