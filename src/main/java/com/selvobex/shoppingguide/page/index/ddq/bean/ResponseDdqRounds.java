/*
 * Reply for the rush-buy rounds request: a status code and the list of rounds.
 */
package com.selvobex.shoppingguide.page.index.ddq.bean;

import com.selvobex.shoppingguide.model.RushBuyRoundBean;

import java.util.List;

/**
 * 咚咚抢场次 (ddq/rounds)
 */
public class ResponseDdqRounds {

    private int status;
    private List<RushBuyRoundBean> data;

    public List<RushBuyRoundBean> getData() {
        return data;
    }
}
