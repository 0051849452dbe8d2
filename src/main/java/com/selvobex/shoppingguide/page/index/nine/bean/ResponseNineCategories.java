/*
 * Holds the nine/categories response: a data block with the navigation entries shown in the top
 * grid and the tabs that become the pages of the 9.9 pager.
 */
package com.selvobex.shoppingguide.page.index.nine.bean;

import java.util.List;

/**
 * 9.9 页的顶部导航与分类页签 (nine/categories)
 */
public class ResponseNineCategories {

    private int status;
    private NineCategoryData data;

    public NineCategoryData getData() {
        return data;
    }

    public static class NineCategoryData {
        private List<Navigation> navigation;
        private List<Tab> tabs;

        public List<Navigation> getNavigation() {
            return navigation;
        }

        public List<Tab> getTabs() {
            return tabs;
        }
    }

    public static class Navigation {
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

    /**
     * IndexNinePresenter uses a tab's name as its page title and as the target of jumpToPage, and
     * its tag selects the goods that the tab's NineGoodsListFragment loads.
     */
    public static class Tab {
        private String tag;
        private String name;

        public String getTag() {
            return tag;
        }

        public String getName() {
            return name;
        }
    }
}
