/*
 * Generic reply wrapper; its fields have no setters and are filled when the response JSON is
 * parsed, with data typed by the caller's T.
 */
package com.lordatix.lib_base.entity;

/**
 * 接口返回的通用结构 {"status":0,"msg":"","data":...}
 */
public class BaseResult<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseResult{status=" + status + ", msg='" + msg + "', data=" + data + "}";
    }
}
