/*
 * Holds the home config that IndexHomePresenter applies: the rotating search keywords, the float
 * ad image and link, the sign-in flag and the unread message count.
 */
package com.selvobex.shoppingguide.page.index.home.obj;

import java.util.List;

/**
 * 首页配置: 搜索推荐词, 悬浮广告, 签到和消息状态
 */
public class HomeConfigData {

    private List<String> keywords;
    private String floatAdImage;
    private String floatAdUrl;
    private boolean signed;
    /**
     * Any value above zero shows the message dot.
     */
    private int unreadMsg;

    public List<String> getKeywords() {
        return keywords;
    }

    public String getFloatAdImage() {
        return floatAdImage;
    }

    public String getFloatAdUrl() {
        return floatAdUrl;
    }

    public boolean isSigned() {
        return signed;
    }

    public int getUnreadMsg() {
        return unreadMsg;
    }
}
