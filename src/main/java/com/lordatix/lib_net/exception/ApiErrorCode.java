package com.lordatix.lib_net.exception;

/**
 * 接口错误类型
 */
public class ApiErrorCode {

    // 业务状态非 0
    public static final int ERROR_OTHER = 1004;
}
