/*
 * Records a coupon click by inserting a "click"/"coupon" stat row that carries the goods id and
 * coupon value.
 */
package com.selvobex.shoppingguide.util.track.event;

import android.content.Context;

import com.lordatix.lib_stat.db.helper.StatAgentBI;

/**
 * 领券点击统计
 */
public class TrackUtil {

    public static void trackCouponClick(Context context, String goodsId, String couponValue) {
        StatAgentBI.insert("click", "coupon", goodsId, null, couponValue);
    }
}
