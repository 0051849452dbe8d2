/*
 * Classifies a time against a start and end window.
 */
package com.selvobex.shoppingguide.util.common;

public class CouponStatusUtil {

    /**
     * @return 0 未开始，1 进行中，2 已结束
     */
    public static int getStatus(long start, long now, long end) {
        // Both bounds are inclusive: now equal to start or to end gives 1.
        if (now < start) {
            return 0;
        }
        if (now > end) {
            return 2;
        }
        return 1;
    }
}
