package com.selvobex.shoppingguide.page.index.nine.bean;

import java.util.List;

/**
 * 9.9 页的顶部导航与分类页签 (server: nine/categories)
 */
public class NineIndexBean {
    private List<Category> navigation;
    private List<Category> tabs;

    public List<Category> getNavigation() {
        return navigation;
    }

    public List<Category> getTabs() {
        return tabs;
    }

    public static class Category {
        private String title;
        private String tag;
        private String image;

        public String getTitle() {
            return title;
        }

        public String getTag() {
            return tag;
        }

        public String getImage() {
            return image;
        }
    }
}
