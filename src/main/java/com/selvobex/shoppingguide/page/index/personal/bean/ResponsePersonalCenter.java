/*
 * Holds the personal/center response that PersonalCenterPresenterImpl shows. It carries the point
 * figures, whether today's sign-in is done, an optional banner, three entry groups for the grids,
 * and a map from fixed keys to web links.
 */
package com.selvobex.shoppingguide.page.index.personal.bean;

import java.util.List;
import java.util.Map;

/**
 * 个人中心数据：积分、签到状态、活动图、三组工具和各入口的链接
 */
public class ResponsePersonalCenter {

    private PersonalData data;

    public PersonalData getData() {
        return data;
    }

    public static class PersonalData {
        private int points;
        private int estimateToday;
        private int estimateThisMonth;
        /**
         * This flag alone does not show the signed state; the presenter also requires a current
         * login.
         */
        private boolean signed;
        /**
         * A null banner hides the activity block, and taps on its image are then ignored.
         */
        private Entry banner;
        private List<Entry> tkTools;
        private List<Entry> activity;
        private List<Entry> tools;
        /**
         * The presenter looks up the keys orders, footprints, pointRules, withdraw and store. A
         * missing key yields a null link, which opens nothing.
         */
        private Map<String, String> links;

        public int getPoints() {
            return points;
        }

        public int getEstimateToday() {
            return estimateToday;
        }

        public int getEstimateThisMonth() {
            return estimateThisMonth;
        }

        public boolean isSigned() {
            return signed;
        }

        public Entry getBanner() {
            return banner;
        }

        public List<Entry> getTkTools() {
            return tkTools;
        }

        public List<Entry> getActivity() {
            return activity;
        }

        public List<Entry> getTools() {
            return tools;
        }

        public Map<String, String> getLinks() {
            return links;
        }
    }

    /** 一个入口：名称、图片、链接 */
    public static class Entry {
        private String title;
        private String image;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
