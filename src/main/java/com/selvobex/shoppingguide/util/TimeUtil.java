/*
 * Returns the current wall-clock time in epoch milliseconds.
 */
package com.selvobex.shoppingguide.util;

public class TimeUtil {

    /**
     * 当前时间（ms）
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
