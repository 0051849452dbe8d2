/*
 * Callback for the outcome of one stats upload, either success or failure.
 */
package com.lordatix.lib_stat.sender;

/**
 * 上报结果回调
 */
public interface StatListener {

    void onSendSuccess();

    void onSendFailure();
}
