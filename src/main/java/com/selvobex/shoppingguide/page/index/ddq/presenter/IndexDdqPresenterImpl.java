/*
 * Presents the rush-buy tab. loadData fetches the list of rounds. On success, initRounds builds
 * one goods fragment and one two-line tab title per round, then sets a pager adapter and the
 * indicator and opens the current round. On failure, showNetError shows the reload layout and
 * wires its retry and network-settings actions. The request runs on an IO thread, and both
 * outcomes hide the loading layout on the main thread before doing anything else.
 */
package com.selvobex.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dataoke.shoppingguide.app364876.R;
import com.lordatix.lib_net.base.ParamAssemble;
import com.selvobex.shoppingguide.model.RushBuyRoundBean;
import com.selvobex.shoppingguide.network.ApiClient;
import com.selvobex.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.selvobex.shoppingguide.page.index.ddq.IndexDdqView;
import com.selvobex.shoppingguide.page.index.ddq.bean.ResponseDdqRounds;
import com.selvobex.shoppingguide.ui.widget.HackyViewPager;
import com.selvobex.shoppingguide.util.common.LogUtil;
import com.selvobex.shoppingguide.util.intent.NetSettingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    private final IndexDdqView view;

    public IndexDdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Each load, including a retry, shows the loading layout and hides any earlier error.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamAssemble.urlEncode("ddq/rounds"));
        ApiClient.getService("https://mapi.shopguide.example/")
                .requestDdqRounds(ParamAssemble.assembleRequestBody(map, view.getParentActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseDdqRounds>() {
                    @Override
                    public void accept(ResponseDdqRounds result) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        initRounds(result.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("IndexDdqPresenterImpl--loadData-->" + throwable);
                        view.getLoadingLayout().setVisibility(View.GONE);
                        showNetError();
                    }
                });
    }

    /**
     * 场次页签 + 每个场次一个商品页, 打开当前场次
     */
    private void initRounds(List<RushBuyRoundBean> rounds) {
        final List<Fragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // The loop keeps the last round marked STATUS_CURRENT and falls back to 0. For four rounds
        // where rounds 1 and 2 are both marked current, current ends as 2; with none marked it
        // stays 0.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            RushBuyRoundBean round = rounds.get(i);
            // Each fragment receives its round and that round's index i.
            pages.add(IndexDdqNewListFragment.newInstance(round, i));
            // Each title puts the display text and the status text on two lines.
            titles.add(round.getRound_show() + "\n" + round.getRound_status());
            if (round.getStatus() == RushBuyRoundBean.STATUS_CURRENT) {
                current = i;
            }
        }
        HackyViewPager viewPager = view.getViewPager();
        // Each successful load installs a new adapter built from a fresh pages list.
        viewPager.setAdapter(new FragmentPagerAdapter(view.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        view.getTabBackground().setVisibility(View.VISIBLE);
        // Passing null icons gives text-only tabs.
        view.getIndicator().setTabs(titles, null);
        view.getIndicator().setViewPager(viewPager, false);
        // The jump to the current round is made after the indicator is bound, and without
        // animation.
        viewPager.setCurrentItem(current, false);
    }

    private void showNetError() {
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // Listeners are set again on each error, replacing the earlier ones, so one tap triggers
        // one reload.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        view.getErrorReloadLayout().findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(view.getParentActivity());
            }
        });
    }
}
