/*
 * Holds the parts of one statistics event as mutable fields with plain getters and setters; it has
 * no logic, does no checking, and every field stays null until set.
 */
package com.selvobex.shoppingguide.util.stat.home.event;

import java.util.Properties;

/**
 * 一条统计事件的各项内容
 */
public class StatEventBuilder {

    private String eventType;
    private String eventName;
    private String eventPosition;
    private String eventStyle;
    private String pageName;
    private String eventRoute;
    private String targetType;
    /**
     * Extra key-value data for the event.
     */
    private Properties properties;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventPosition() {
        return eventPosition;
    }

    public void setEventPosition(String eventPosition) {
        this.eventPosition = eventPosition;
    }

    public String getEventStyle() {
        return eventStyle;
    }

    public void setEventStyle(String eventStyle) {
        this.eventStyle = eventStyle;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getEventRoute() {
        return eventRoute;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        // Stores the caller's Properties object itself, so later changes by the caller show
        // through.
        this.properties = properties;
    }
}
