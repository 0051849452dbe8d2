package com.selvobex.shoppingguide.page.index.personal.bean;

import java.util.List;
import java.util.Map;

/**
 * 个人中心数据：积分、签到状态、活动图、三组工具和各入口的链接
 */
public class ResponsePersonalCenter {

    private int status;
    private String msg;
    private PersonalData data;

    public int getStatus() {
        return status;
    }

    public PersonalData getData() {
        return data;
    }

    public static class PersonalData {
        private int points;
        private int estimateToday;
        private int estimateThisMonth;
        private boolean signed;
        private int signDays;
        private Entry banner;
        private List<Entry> tkTools;
        private List<Entry> activities;
        private List<Entry> tools;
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

        public int getSignDays() {
            return signDays;
        }

        public Entry getBanner() {
            return banner;
        }

        public List<Entry> getTkTools() {
            return tkTools;
        }

        public List<Entry> getActivities() {
            return activities;
        }

        public List<Entry> getTools() {
            return tools;
        }

        public Map<String, String> getLinks() {
            return links;
        }
    }

    /** 一个入口：名称、图标、链接 */
    public static class Entry {
        private String name;
        private String icon;
        private String url;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }
    }
}
