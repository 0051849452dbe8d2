/*
 * One rush-buy round parsed from the server reply. Its fields are read-only here, and status can
 * be compared with STATUS_CURRENT.
 */
package com.selvobex.shoppingguide.model;

import java.io.Serializable;

/**
 * 咚咚抢的一个场次 (server: ddq/rounds)
 */
public class RushBuyRoundBean implements Serializable {
    /**
     * 场次状态 status: 0 已开抢, 1 抢购中 (当前场次), 2 即将开始
     */
    public static final int STATUS_CURRENT = 1;

    private String id;
    private String round_show;
    /**
     * A string field, separate from the int status below.
     */
    private String round_status;
    private int status;

    public String getId() {
        return id;
    }

    public String getRound_show() {
        return round_show;
    }

    public String getRound_status() {
        return round_status;
    }

    public int getStatus() {
        return status;
    }
}
