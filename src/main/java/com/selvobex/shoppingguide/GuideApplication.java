/*
 * Stores the application context once the app starts so static helpers can reach it; getContext
 * returns null before onCreate has run.
 */
package com.selvobex.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口，给不带 Context 的静态工具提供应用上下文
 */
public class GuideApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
