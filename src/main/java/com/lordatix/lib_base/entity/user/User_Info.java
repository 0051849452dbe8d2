/*
 * Plain holder for one user row. Each field matches the column of the same name in user_info;
 * UserInfoBiz fills it on read and saves it whole, with points stored as an INTEGER.
 */
package com.lordatix.lib_base.entity.user;

/**
 * 已登录用户（本地数据库 user_info 表的一行）
 */
public class User_Info {

    private String u_id;
    private String u_phone;
    private String u_name;
    private String u_logo;
    private int points;

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getU_phone() {
        return u_phone;
    }

    public void setU_phone(String u_phone) {
        this.u_phone = u_phone;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public String getU_logo() {
        return u_logo;
    }

    public void setU_logo(String u_logo) {
        this.u_logo = u_logo;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
