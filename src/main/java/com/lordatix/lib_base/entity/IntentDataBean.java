/*
 * Serializable so it can be passed as an Intent extra; type and url are only read here, and
 * eventRoute is only written.
 */
package com.lordatix.lib_base.entity;

import java.io.Serializable;

/**
 * 页面跳转参数（推送跳转类型、页面名或地址、统计路径）
 */
public class IntentDataBean implements Serializable {

    private int type;
    private String url;
    private String eventRoute;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
