/*
 * One pick-page module: a type code, a title and the module's own data as a JSON string, which the
 * banner holder parses according to the type.
 */
package com.selvobex.shoppingguide.page.index.home.obj;

/**
 * 首页-精选 模块
 */
public class HomePickData {

    /** 模块类型 **/
    public static final int TYPE_WEB = 1;
    /**
     * HomeModuleBannerVH parses the JSON as MCabinetColumnData only for this value; every other
     * type goes down its coupon-live path.
     */
    public static final int TYPE_CABINET_COLUMN = 2;
    public static final int TYPE_COUPON_LIVE = 3;

    private int moduleType;
    private String moduleTitle;
    /** 模块数据(json) **/
    private String moduleDataJsonStr;

    public int getModuleType() {
        return moduleType;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public String getModuleDataJsonStr() {
        return moduleDataJsonStr;
    }
}
