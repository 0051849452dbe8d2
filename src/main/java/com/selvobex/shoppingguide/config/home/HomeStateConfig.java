/*
 * Holds the home page state in one static string, which starts at "-1" and is changed by setState.
 */
package com.selvobex.shoppingguide.config.home;

/**
 * 首页状态，首页视图销毁时置为 "-1"
 */
public class HomeStateConfig {

    private static String state = "-1";

    public static void setState(String newState) {
        state = newState;
    }
}
