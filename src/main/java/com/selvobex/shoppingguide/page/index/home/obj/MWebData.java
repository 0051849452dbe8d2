/*
 * Web module data: an HTML snippet plus its width and height values.
 */
package com.selvobex.shoppingguide.page.index.home.obj;

/**
 * 首页模块-网页
 */
public class MWebData {

    private int width;
    private int height;
    private String webHtml;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getWebHtml() {
        return webHtml;
    }
}
