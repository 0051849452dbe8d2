/*
 * Process-wide singleton that tracks open activities in insertion order. addActivity ignores an
 * activity already in the list, removeActivity drops one, and finishAll empties the list before
 * finishing each activity that is not already finishing. isLauncherOrToolsActivity checks an
 * activity's class against the fixed name list below.
 */
package com.selvobex.shoppingguide.ui.activity.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 打开着的页面（BaseActivity / BaseFgActivity 注册），首页恢复时全部关闭
 */
public class ActivityCollector {

    /**
     * 不弹剪贴板搜索窗的页面：启动页（首页），以及用户自己输入文字的工具页（搜索、登录）
     */
    private static final List<String> LAUNCHER_OR_TOOLS = Arrays.asList(
            "com.selvobex.shoppingguide.page.index.aindex.IndexActivityFix",
            "com.selvobex.shoppingguide.page.search.GoodsSearchNewActivity",
            "com.selvobex.shoppingguide.page.personal.login.UserLoginActivity");

    /**
     * Eagerly created single instance shared by every caller of getInstance.
     */
    private static final ActivityCollector INSTANCE = new ActivityCollector();

    /**
     * Holds strong references until removeActivity or finishAll runs.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityCollector getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAll() {
        // Iterating a copy taken before clearing means an activity that removes itself while
        // finishing cannot disturb the loop.
        List<Activity> copy = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public boolean isLauncherOrToolsActivity(Activity activity) {
        // Matches the exact runtime class name, so a subclass of one of these pages is not on the
        // list.
        return LAUNCHER_OR_TOOLS.contains(activity.getClass().getName());
    }
}
