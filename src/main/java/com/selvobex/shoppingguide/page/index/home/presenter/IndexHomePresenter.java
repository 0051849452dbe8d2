/*
 * Runs the outer home screen. refreshData builds the tab pager once, with the pick page at index
 * 0, then fetches the categories and appends one page and one title per category. The pages and
 * titles lists are shared by the pager adapter and the category grid, so they stay the same length
 * and order. initSearch loads the config that drives the search hint, the sign and message markers
 * and the float ad, then starts a main-thread task that rotates the keyword every five seconds
 * until paused. The static api and body helpers also build the requests of the child presenters.
 */
package com.selvobex.shoppingguide.page.index.home.presenter;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app364876.R;
import com.lordatix.lib_net.base.ParamAssemble;
import com.selvobex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.selvobex.shoppingguide.network.ApiClient;
import com.selvobex.shoppingguide.network.ApiService;
import com.selvobex.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.selvobex.shoppingguide.page.index.home.HomePickNewFragment;
import com.selvobex.shoppingguide.page.index.home.HomeView;
import com.selvobex.shoppingguide.page.index.home.obj.HomeCategoryData;
import com.selvobex.shoppingguide.page.index.home.obj.HomeConfigData;
import com.selvobex.shoppingguide.page.index.home.util.HomeJumpUtil;
import com.selvobex.shoppingguide.ui.fragment.base.BaseFragment;
import com.selvobex.shoppingguide.util.common.LogUtil;
import com.selvobex.shoppingguide.util.intent.SearchIntentUtils;
import com.selvobex.shoppingguide.util.picload.PicLoadConfig;
import com.selvobex.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

/**
 * 首页 presenter: 分类页面, 搜索推荐词, 签到和消息, 悬浮广告
 */
public class IndexHomePresenter {

    private static final String PICK_TITLE = "精选";

    private final HomeView view;
    /**
     * Index i is pager page i and tab titles.get(i); both lists are only ever appended to.
     */
    private final List<BaseFragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Null until the first config response arrives; keyword() and the float-ad click both check
     * for that.
     */
    private HomeConfigData config;
    /**
     * Index into the config keywords. It is reset to 0 on each config load, so it cannot point
     * past the end of a shorter new list.
     */
    private int keywordIndex;
    /**
     * Set when the user closes the ad and never cleared, so later config loads keep the ad hidden.
     */
    private boolean floatAdClosed;
    /**
     * Uses the main looper, so the keyword task updates the search hint on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** 轮换搜索推荐词 **/
    private final Runnable keywordTask = new Runnable() {
        @Override
        public void run() {
            // 首页视图已解绑(页面关闭)时不再轮换
            if (config != null && config.getKeywords() != null && config.getKeywords().size() > 1
                    && view.getSearchRecommendView() != null) {
                // Wraps around: with three keywords the index runs 0, 1, 2, 0.
                keywordIndex = (keywordIndex + 1) % config.getKeywords().size();
                view.getSearchRecommendView().setText(keyword());
                // The task reposts itself. The chain stops when the condition above fails or when
                // pauseTasks removes it.
                handler.postDelayed(this, 5000);
            }
        }
    };

    public IndexHomePresenter(HomeView view) {
        this.view = view;
    }

    /**
     * Each call asks ApiClient for a service at the fixed base address; CategoryHomePresenter and
     * PickHomePresenter call this too.
     */
    static ApiService api() {
        return ApiClient.getService("http://api.example/");
    }

    /**
     * Builds a request body from a route plus flat key/value pairs. Params are read two at a time,
     * so ("cid", "5", "sort", "price") gives cid=5 and sort=price, and a trailing key without a
     * value is dropped. Every value is URL-encoded before ParamAssemble assembles the body.
     */
    static RequestBody body(android.content.Context context, String route, String... params) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamAssemble.urlEncode(route));
        for (int i = 0; i + 1 < params.length; i += 2) {
            map.put(params[i], ParamAssemble.urlEncode(params[i + 1]));
        }
        return ParamAssemble.assembleRequestBody(map, context);
    }

    /** 分类页面: 第 0 页精选立即建好(推送可直接交给它), 其后每个分类一页 **/
    public void refreshData() {
        view.getErrorReloadView().setVisibility(View.GONE);
        // Runs on the first call only: adds the pick page and its title, creates the adapter and
        // wires the reload button, which retries both the categories and the config.
        if (pagerAdapter == null) {
            pages.add(HomePickNewFragment.newInstance(PICK_TITLE, "0", 0));
            titles.add(PICK_TITLE);
            pagerAdapter = new HomePagerAdapter(view.getFragment().getChildFragmentManager());
            view.getViewPager().setAdapter(pagerAdapter);
            view.getErrorReloadView().findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> {
                refreshData();
                refreshState();
            });
        }
        // Once the categories are in, later calls such as reloads skip the request.
        if (pages.size() > 1) {
            return;
        }
        api().requestHomeCategories(body(view.getHostActivity(), "home/categories"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Rechecks after the async call, because the view may be gone or another
                    // response may already have added the category pages.
                    if (view.getViewPager() == null || pages.size() > 1) {
                        return;
                    }
                    List<HomeCategoryData> categories = result.getData();
                    for (int i = 0; i < categories.size(); i++) {
                        HomeCategoryData category = categories.get(i);
                        // Category positions start at 1 because position 0 is the pick page. Ids
                        // must be numeric strings for Integer.parseInt.
                        pages.add(HomeCategoryNewFragment.newInstance(category.getName(),
                                Integer.parseInt(category.getId()), i + 1, "home"));
                        titles.add(category.getName());
                    }
                    // The adapter is notified before the tabs are linked, so the tab layout reads
                    // the full page count and all titles.
                    pagerAdapter.notifyDataSetChanged();
                    view.getTabLayout().setupWithViewPager(view.getViewPager());
                    // The pick page loads its modules again if it has none and no request of its
                    // own is running.
                    PickHomePresenter.reloadIfEmpty();
                }, throwable -> {
                    LogUtil.debug("IndexHomePresenter--refreshData--error-->" + throwable);
                    // Shows the error view only while the page still exists.
                    if (view.getViewPager() != null) {
                        view.getErrorReloadView().setVisibility(View.VISIBLE);
                    }
                });
    }

    /** 首页配置: 推荐词, 签到, 消息, 悬浮广告 **/
    public void initSearch() {
        api().requestHomeConfig(body(view.getHostActivity(), "home/config"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The page is gone, so the result is dropped without touching any views.
                    if (view.getSearchRecommendView() == null) {
                        return;
                    }
                    config = result.getData();
                    // Reset so the index is valid for the new keyword list.
                    keywordIndex = 0;
                    view.getSearchRecommendView().setText(keyword());
                    view.getSignedView().setVisibility(config.isSigned() ? View.VISIBLE : View.GONE);
                    view.getNotSignView().setVisibility(config.isSigned() ? View.GONE : View.VISIBLE);
                    view.getMsgPointView().setVisibility(config.getUnreadMsg() > 0 ? View.VISIBLE : View.GONE);
                    // The ad shows only if the user has not closed it and the config has an image.
                    boolean showAd = !floatAdClosed && !TextUtils.isEmpty(config.getFloatAdImage());
                    view.getDragFloatView().setVisibility(showAd ? View.VISIBLE : View.GONE);
                    if (showAd) {
                        PicLoader.load(view.getHostActivity(), config.getFloatAdImage(), PicLoadConfig.DEFAULT,
                                view.getFloatImageView());
                    }
                    // Restarts the keyword rotation now that keywords are loaded.
                    resumeTasks();
                }, throwable -> LogUtil.debug("IndexHomePresenter--initSearch--error-->" + throwable));
    }

    private String keyword() {
        // Returns an empty hint when there is no config, no keyword list or an empty one.
        if (config == null || config.getKeywords() == null || config.getKeywords().isEmpty()) {
            return "";
        }
        return config.getKeywords().get(keywordIndex);
    }

    public void toSearch() {
        Goods_Search_Hot_New keywordEntity = new Goods_Search_Hot_New();
        // The current hint becomes both the name and the description of the search entry that is
        // passed on.
        keywordEntity.setName(keyword());
        keywordEntity.setDescribe(keyword());
        SearchIntentUtils.goToSearch(view.getHostActivity(), "intent_search_from_home", "home", keywordEntity);
    }

    /** 未拿到签到状态前显示未签到 **/
    public void initSign() {
        // Shows the not-signed state and hides the message dot until initSearch applies the
        // config.
        view.getSignedView().setVisibility(View.GONE);
        view.getNotSignView().setVisibility(View.VISIBLE);
        view.getMsgPointView().setVisibility(View.GONE);
    }

    /** 悬浮广告: 可拖动, 可关闭, 点击打开链接 **/
    public void initFloatAd() {
        final View ad = view.getDragFloatView();
        // Hidden until a config with an ad image arrives.
        ad.setVisibility(View.GONE);
        view.getFloatCloseView().setOnClickListener(v -> {
            floatAdClosed = true;
            ad.setVisibility(View.GONE);
        });
        // A null link does nothing, because HomeJumpUtil.jump returns on empty input.
        view.getFloatImageView().setOnClickListener(v -> openUrl(config == null ? null : config.getFloatAdUrl()));
        // 拖动广告; 没有移动则当作点击
        view.getFloatImageView().setOnTouchListener(new View.OnTouchListener() {
            // Raw screen coordinates are used because the view itself moves under the finger. down
            // marks where the touch started, and last marks the previous event.
            private float downX, downY, lastX, lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getRawX();
                    downY = event.getRawY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Moves the ad by the step since the previous event; lastX 100 and rawX 112
                    // shift it 12 px right.
                    ad.setTranslationX(ad.getTranslationX() + event.getRawX() - lastX);
                    ad.setTranslationY(ad.getTranslationY() + event.getRawY() - lastY);
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        && Math.abs(event.getRawX() - downX) + Math.abs(event.getRawY() - downY) < 10) {
                    // Total movement under 10 px counts as a tap, so performClick fires the
                    // image's click listener. Returning true consumes every event, so this is the
                    // only path to a click.
                    v.performClick();
                }
                // Updated after every event, including the down event, so the first move measures
                // from the touch point.
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            }
        });
    }

    /** 分类弹窗: 与页面一一对应 **/
    public void loadCategory() {
        // Built from the shared titles list, so grid item i matches pager page i.
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.home_item_category_grid, titles));
    }

    /** 推送的网页链接 **/
    public void openUrl(String url) {
        HomeJumpUtil.jump(view.getHostActivity(), url);
    }

    /**
     * i must be below the number of pages built so far.
     */
    public BaseFragment getFragment(int i) {
        return pages.get(i);
    }

    /** 登录, 签到, 消息状态可能已变 **/
    public void refreshState() {
        // Reloads the whole config, which re-applies the sign, message and hint state.
        initSearch();
    }

    public void resumeTasks() {
        // Removing first leaves a single pending task, so repeated calls do not speed up the
        // rotation.
        handler.removeCallbacks(keywordTask);
        handler.postDelayed(keywordTask, 5000);
    }

    public void pauseTasks() {
        // Call when the page is hidden, so the handler stops updating the hint.
        handler.removeCallbacks(keywordTask);
    }

    /**
     * Reads pages and titles directly, so it must be notified after they change.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {

        HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
