/*
 * Holds the brand page response: a status code plus data with the page title, a top image address
 * and the list of brand categories, each of which becomes one pager tab.
 */
package com.selvobex.shoppingguide.page.brand.bean;

import java.util.List;

/**
 * 品牌页：标题、顶图和品牌分类
 */
public class ResponseBrandCategory {

    private int status;
    private BrandCategoryData data;

    public int getStatus() {
        return status;
    }

    public BrandCategoryData getData() {
        return data;
    }

    public static class BrandCategoryData {

        private String title;
        private String topImage;
        /**
         * Each entry drives one page, and the presenter reads it by pager position, so the list
         * order is the tab order.
         */
        private List<BrandCategory> list;

        public String getTitle() {
            return title;
        }

        public String getTopImage() {
            return topImage;
        }

        public List<BrandCategory> getList() {
            return list;
        }
    }

    public static class BrandCategory {

        private int id;
        private String name;
        private String image;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
