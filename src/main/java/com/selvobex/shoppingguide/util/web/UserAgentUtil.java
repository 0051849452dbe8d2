/*
 * Appends the app mark to a user agent at most once: null gives the mark alone, and a string that
 * already contains the mark comes back unchanged.
 */
package com.selvobex.shoppingguide.util.web;

/**
 * 网页 UA：在系统 UA 后加上本应用标记
 */
public class UserAgentUtil {

    private static final String APP_MARK = "ShoppingGuideApp";

    public static String buildUserAgent(String userAgent) {
        if (userAgent == null) {
            return APP_MARK;
        }
        if (userAgent.contains(APP_MARK)) {
            return userAgent;
        }
        return userAgent + " " + APP_MARK;
    }
}
