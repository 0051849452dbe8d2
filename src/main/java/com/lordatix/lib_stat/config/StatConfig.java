package com.lordatix.lib_stat.config;

/**
 * 统计上报配置
 */
public class StatConfig {

    // 统计日志上报地址
    public static String POST_URL = "http://stat.example/stat/post";
}
