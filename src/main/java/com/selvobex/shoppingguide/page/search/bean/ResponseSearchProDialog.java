/*
 * Parsed clipboard-code result: a status code and a data object whose show_window flag and
 * optional goods_info decide what kind of search dialog to show.
 */
package com.selvobex.shoppingguide.page.search.bean;

/**
 * 剪贴板口令解析结果
 */
public class ResponseSearchProDialog {

    private int status;
    private SearchProData data;

    public int getStatus() {
        return status;
    }

    public SearchProData getData() {
        return data;
    }

    /**
     * Field names match the server JSON keys directly, so renaming them breaks parsing.
     */
    public static class SearchProData {

        // 1 弹窗
        private int show_window;
        // 为空时只弹关键词搜索
        private SearchDialogGoodsBean goods_info;

        public int getShow_window() {
            return show_window;
        }

        public SearchDialogGoodsBean getGoods_info() {
            return goods_info;
        }
    }
}
