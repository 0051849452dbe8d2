/*
 * Keeps a window flag in a static field, and each setWindowFlag call overwrites it.
 */
package com.selvobex.shoppingguide.util.update;

/**
 * 更新提示：首页启动时设定更新弹窗使用的窗口标志（4096）
 */
public class UpdateManager {

    private static int windowFlag;

    public static void setWindowFlag(int flag) {
        windowFlag = flag;
    }
}
