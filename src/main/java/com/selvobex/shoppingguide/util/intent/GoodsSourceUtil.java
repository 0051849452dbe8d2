package com.selvobex.shoppingguide.util.intent;

public class GoodsSourceUtil {

    /**
     * 根据Source类型转化为相应的OriginType
     *
     * @param source 商品source
     * @return 商品originType
     */
    public static int toOriginType(String source) {
        // Any source other than exactly "dtk" maps to 1, including case variants; a null source
        // throws NullPointerException.
        return source.equals("dtk") ? 0 : 1;
    }
}
