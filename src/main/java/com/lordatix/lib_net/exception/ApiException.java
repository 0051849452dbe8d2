/*
 * Carries a failed reply and its status code; extending IOException lets it travel through the
 * same error paths as network failures.
 */
package com.lordatix.lib_net.exception;

import java.io.IOException;

/**
 * 接口返回非 0 状态时抛出，消息为原始返回内容
 */
public class ApiException extends IOException {

    private final int status;
    private final int errorCode;

    public ApiException(String response, int status, int errorCode) {
        super(response);
        this.status = status;
        this.errorCode = errorCode;
    }

    public int getStatus() {
        return status;
    }
}
