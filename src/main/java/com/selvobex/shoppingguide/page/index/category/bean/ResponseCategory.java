/*
 * Holds a category reply: a status code and a list of id/name entries. Because toString returns
 * the name, an ArrayAdapter shows each entry by its name.
 */
package com.selvobex.shoppingguide.page.index.category.bean;

import java.util.List;

/**
 * 分类接口返回：一级分类，或某个一级分类的二级分类
 */
public class ResponseCategory {

    private int status;
    private List<CategoryBean> data;

    public int getStatus() {
        return status;
    }

    public List<CategoryBean> getData() {
        return data;
    }

    public static class CategoryBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        // 列表项显示名称
        @Override
        public String toString() {
            return name;
        }
    }
}
