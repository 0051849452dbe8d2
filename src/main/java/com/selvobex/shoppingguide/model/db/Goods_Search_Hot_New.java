/*
 * Plain Serializable holder for one search keyword with its description, type and assign values,
 * so it can be passed in an Intent extra; it holds no logic.
 */
package com.selvobex.shoppingguide.model.db;

import java.io.Serializable;

/**
 * 搜索关键词（热搜词 / 剪贴板关键词），随 Intent 传给搜索页
 */
public class Goods_Search_Hot_New implements Serializable {

    private String describe;
    private String name;
    /**
     * type and assign default to 0 if never set.
     */
    private int type;
    private int assign;

    public String getDescribe() { return describe; }
    public void setDescribe(String describe) { this.describe = describe; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }

    public int getAssign() { return assign; }
    public void setAssign(int assign) { this.assign = assign; }
}
