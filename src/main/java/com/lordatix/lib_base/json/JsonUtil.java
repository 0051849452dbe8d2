/*
 * Turns any object into a JSON string, using a new Gson instance for each call.
 */
package com.lordatix.lib_base.json;

import com.google.gson.Gson;

/**
 * JSON 工具
 */
public class JsonUtil {

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
