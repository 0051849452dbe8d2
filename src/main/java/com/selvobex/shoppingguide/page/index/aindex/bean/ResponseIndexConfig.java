/*
 * Carries the home-config reply: a status code, which the presenter treats as success only when 0,
 * and an optional launch ad and tools dialog, each a picture holding just an image string.
 */
package com.selvobex.shoppingguide.page.index.aindex.bean;

/**
 * 首页配置接口返回：启动广告、工具弹窗（没有时为 null）
 */
public class ResponseIndexConfig {

    private int status;
    private IndexConfig data;

    public int getStatus() {
        return status;
    }

    public IndexConfig getData() {
        return data;
    }

    public static class IndexConfig {
        private PicBean ad;
        private PicBean toolsDialog;

        public PicBean getAd() {
            return ad;
        }

        public PicBean getToolsDialog() {
            return toolsDialog;
        }
    }

    public static class PicBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
