/*
 * One home category as received; the id is a string that IndexHomePresenter parses as an int.
 */
package com.selvobex.shoppingguide.page.index.home.obj;

/**
 * 首页分类
 */
public class HomeCategoryData {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
