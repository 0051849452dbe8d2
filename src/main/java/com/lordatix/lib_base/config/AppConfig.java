package com.lordatix.lib_base.config;

/**
 * 应用配置
 */
public class AppConfig {

    // 调试版本：打印日志
    public static final boolean DEBUG = true;
}
