/*
 * Keeps the status code and the data as a raw Gson JsonElement, so each caller parses the shape it
 * expects.
 */
package com.selvobex.shoppingguide.page.personal.register.bean;

import com.google.gson.JsonElement;

/**
 * 用户中心接口返回，data 结构随接口而定
 */
public class ResponseUserCenter {

    private int status;
    private JsonElement data;

    public int getStatus() {
        return status;
    }

    public JsonElement getData() {
        return data;
    }
}
