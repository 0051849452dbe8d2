/*
 * Runs the home screen: a pager of five tab pages chosen by index, with an ad panel and a user
 * dialog whose views ButterKnife binds. Setup goes to a presenter that initViews creates and that
 * reads the views back through the IndexActivityView getters. onCreate and initData then drive the
 * presenter's init calls. Launch and new intents are routed to a tab by handleIntent. The back key
 * is handled per tab, and public static fields expose the live instance and the push flag.
 */
package com.selvobex.shoppingguide.page.index.aindex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.shoppingguide.common.stat.StatUtil;
import com.selvobex.shoppingguide.page.index.aindex.presenter.IndexActivityPresenter;
import com.selvobex.shoppingguide.page.index.aindex.presenter.IndexActivityPresenterImpl;
import com.selvobex.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.selvobex.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.selvobex.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.selvobex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.selvobex.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.selvobex.shoppingguide.ui.activity.base.ActivityCollector;
import com.selvobex.shoppingguide.ui.activity.base.BaseIndexActivity;
import com.selvobex.shoppingguide.ui.widget.NoScrollViewPager;
import com.selvobex.shoppingguide.ui.widget.toast.ToastUtil;
import com.selvobex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.selvobex.shoppingguide.util.common.LogUtil;
import com.selvobex.shoppingguide.util.update.UpdateManager;
import com.lordatix.lib_base.config.AppConfig;
import com.lordatix.lib_base.entity.IntentDataBean;
import com.lordatix.lib_stat.helper.StatHelper;

/**
 * 首页final类
 */
public final class IndexActivityFix extends BaseIndexActivity implements IndexActivityView {

    // 当前activity
    public static Activity currentActivity = null;

    /**
     * 是否从推送进入首页
     */
    public static boolean fromPush = false;

    /**
     * Set in initData from the layout's drawer_layout view; being static, it is shared by all
     * instances, and the last one to run initData wins.
     */
    private static RelativeLayout drawerLayout;
    /**
     * Resolved in initData from the color_primary_statusbar resource and, like drawerLayout,
     * shared across instances.
     */
    private static int statusBarColor;

    /**
     * Time in milliseconds of the back press that last showed the exit toast. It starts at 0, so
     * the first back press on tab 0 always shows the toast.
     */
    private long lastBackPressTime;

    // presenter
    private IndexActivityPresenter presenter;

    /**
     * Package-private so IndexActivityFix$$ViewBinder can assign and clear these fields; each id
     * here must match the one that binder looks up.
     */
    @Bind(R.id.btn_test_remove)
    Button btnRemoveTest;
    @Bind(R.id.btn_test_add)
    Button btnAddTest;
    @Bind(R.id.index_view_pager)
    NoScrollViewPager indexViewPager;
    @Bind(R.id.frame_index_indicator_base)
    FrameLayout frameTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;

    @Bind(R.id.relative_index_ad_base)
    LinearLayout relativeIndexAdBase;
    @Bind(R.id.image_index_ad_reminder)
    ImageView imageIndexAdReminder;
    @Bind(R.id.linear_index_ad_close)
    LinearLayout linearIndexAdClose;
    @Bind(R.id.image_index_ad_close)
    ImageView imageIndexAdClose;

    @Bind(R.id.relative_tools_user_dialog_base)
    LinearLayout relative_tools_user_dialog_base;
    @Bind(R.id.image_tools_user_dialog_content)
    ImageView image_tools_user_dialog_content;
    @Bind(R.id.linear_tools_user_dialog_close)
    LinearLayout linear_tools_user_dialog_close;
    @Bind(R.id.image_tools_user_dialog_close)
    ImageView image_tools_user_dialog_close;

    /**
     * 根据intent中的intentBean切换首页标签页
     *
     * @param intent
     * @param from   调用来源, 仅用于日志
     */
    private void handleIntent(Intent intent, String from) {

        LogUtil.debug("IndexActivity--fromPush--from-->" + from);

        String from_type = intent.getStringExtra("INTENT_FROM_TYPE");

        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");

        LogUtil.debug("IndexActivity--fromPush--intent--from--type-->" + from_type);

        // Routing needs both the INTENT_FROM_TYPE string and the serialized intentBean; if either
        // is missing, the else branch treats the launch as not from a push.
        if (from_type != null && intentBean != null) {

            // The bean's url holds the page type name compared in case 3; without one the home tab
            // opens.
            String pageType = intentBean.getUrl() == null ? "" : intentBean.getUrl();
            LogUtil.debug("IndexActivity--fromPush--intentParam-->" + pageType);

            int intentType = intentBean.getType();
            LogUtil.debug("IndexActivity--fromPush--intent--intentType->" + intentType);

            // The bean type picks the tab. -1 and unknown types open tab 0, 3 chooses by page
            // name, 6 and 13 open tab 0 and pass it the intent, and 12 opens tab 1. For example,
            // type 12 calls setCurrentItem(1, false) and then
            // presenter.getPage(1).onNewIntent(intent); false switches pages with no scroll
            // animation.
            switch (intentType) {
                case -1:
                    indexViewPager.setCurrentItem(0, false);
                    break;
                case 3:
                    // Names map case-sensitively to tabs: Nine to 1, CategoryPage to 2, DdqList
                    // and Ddq to 3, OwnPage to 4. HomePage, an empty url and any other name give
                    // tab 0.
                    if (pageType.equals("HomePage")) {
                        indexViewPager.setCurrentItem(0, false);
                    } else if (pageType.equals("HomePage")) {
                        // 首页
                        indexViewPager.setCurrentItem(0, false);
                    } else if (pageType.equals("Nine")) {
                        // 九块九
                        indexViewPager.setCurrentItem(1, false);
                    } else if (pageType.equals("CategoryPage")) {
                        // 分类两级页面
                        indexViewPager.setCurrentItem(2, false);
                    } else if (pageType.equals("DdqList")) {
                        indexViewPager.setCurrentItem(3, false);
                    } else if (pageType.equals("Ddq")) {
                        indexViewPager.setCurrentItem(3, false);
                    } else if (pageType.equals("OwnPage")) {
                        // 个人中心
                        indexViewPager.setCurrentItem(4, false);
                    } else {
                        indexViewPager.setCurrentItem(0, false);
                    }
                    break;
                case 6:
                    indexViewPager.setCurrentItem(0, false);
                    presenter.getPage(0).onNewIntent(intent);
                    break;
                case 13:
                    indexViewPager.setCurrentItem(0, false);
                    presenter.getPage(0).onNewIntent(intent);
                    break;
                case 12:
                    indexViewPager.setCurrentItem(1, false);
                    presenter.getPage(1).onNewIntent(intent);
                    break;
                default:
                    indexViewPager.setCurrentItem(0, false);
                    break;
            }
        } else {
            // The push flag is cleared, and StatUtil receives the source "-1", the same value
            // exitApp reports.
            fromPush = false;
            StatUtil.reportFrom("-1");
        }
    }


    /**
     * 设置透明状态栏
     */
    private void setTranslucentStatusBar() {

        // 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0以上需要特殊处理
            Window window = getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect,
            // and the translucent flag is cleared so its own tint does not cover the transparent
            // color.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    /**
     * Every later presenter call, presenter.init() in onCreate among them, depends on this
     * assignment having run first.
     */
    @Override
    public void initViews() {
        presenter = new IndexActivityPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatusBar();
        currentActivity = this;

        UpdateManager.setWindowFlag(4096);

        // Paired with StatHelper.stop() in onPause and onDestroy.
        StatHelper.start();

        // Routes the inherited launch intent before presenter.init(), so a push opens its tab at
        // creation as well as through onNewIntent.
        handleIntent(intent, "onCreate");

        presenter.init();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        statusBarColor = getResources().getColor(R.color.color_primary_statusbar);

        drawerLayout = (RelativeLayout)
                findViewById(R.id.drawer_layout);

        // Reassigns the pager with findViewById, so getViewPager returns it before the presenter
        // setup below reads it.
        indexViewPager = (NoScrollViewPager) findViewById(R.id.index_view_pager);

        // Setup runs in this order, with the pager first, then tabs, ad panel, user dialog and
        // status bar, each reaching its views through this activity's getters.
        presenter.initViewPager();
        presenter.initTabs();
        presenter.initAd();
        presenter.initUserDialog();
        presenter.initStatusBar();

        // 百度统计
        if (AppConfig.DEBUG) {
            LogUtil.debug("IndexActivity--initViews--BaiduMobStat-testDeviceId->"
                    + StatService.getTestDeviceId(getApplicationContext()));
            StatService.setDebugOn(AppConfig.DEBUG);
            LogUtil.debug("IndexActivity--initViews--BaiduMobStat-baiduStatKey->"
                    + StatService.getAppKey(getApplicationContext()));
        }
        StatService.start(getApplicationContext());
    }

    @Override
    public Intent getLaunchIntent() {
        // Returns the inherited intent field, which exitApp and onDestroy set to null.
        return intent;
    }

    @Override
    public BaseIndexActivity getActivity() {
        return this;
    }

    @Override
    public NoScrollViewPager getViewPager() {
        return indexViewPager;
    }

    @Override
    public FrameLayout getTabBackground() {
        return frameTabBac;
    }

    @Override
    public RecyclerIndicatorView getIndicator() {
        return recIndicator;
    }

    @Override
    public LinearLayout getAdBase() {
        return relativeIndexAdBase;
    }

    @Override
    public ImageView getAdReminder() {
        return imageIndexAdReminder;
    }

    @Override
    public LinearLayout getAdClose() {
        return linearIndexAdClose;
    }

    @Override
    public LinearLayout getUserDialogBase() {
        return relative_tools_user_dialog_base;
    }

    @Override
    public ImageView getUserDialogContent() {
        return image_tools_user_dialog_content;
    }

    @Override
    public LinearLayout getUserDialogClose() {
        return linear_tools_user_dialog_close;
    }

    /**
     * Reports source "-1", drops the stored intent, and finishes every activity the collector
     * holds and then this one; the second quick back press on tab 0 calls it.
     */
    public void exitApp() {
        StatUtil.reportFrom("-1");
        intent = null;
        ActivityCollector.getInstance().finishAll();
        finish();
    }


    /**
     * Routes intents delivered to the running instance. The inherited intent field is not updated
     * here, so getLaunchIntent still returns the earlier intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent, "onNewIntent");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.debug("IndexActivity-onDestroy---->");
        StatHelper.stop();
        // Clears the static reference only while it still points at this instance, so a newer home
        // activity created before this one is destroyed stays registered.
        if (currentActivity == this) {
            currentActivity = null;
        }

        intent = null;
    }

    /**
     * The fragment for the current tab gets the key first through a static check and consumes it
     * by returning true. Otherwise, on tabs 1 to 4 the back key returns to tab 0. On tab 0, with
     * lastBackPressTime at 0, a press at 10000 ms shows the toast and stores 10000. A second press
     * at 11500 ms is within 2000 ms and calls exitApp, while one at 12500 ms shows the toast
     * again. Other keys fall through to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        LogUtil.debug("IndexActivity_onKeyDown---->" + keyCode);

        if (indexViewPager.getCurrentItem() == 0) {
            if (IndexHomeNewFragment.handleBackKey(keyCode, event)) {
                return true;
            } else {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // The gap must be strictly greater than 2000 ms to show the toast again; a
                    // press exactly 2000 ms later exits.
                    if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                        ToastUtil.show("再按一次就退出");
                        lastBackPressTime = System.currentTimeMillis();
                        return true;
                    }
                    exitApp();
                    return true;
                }
            }
        } else if (indexViewPager.getCurrentItem() == 1) {
            if (IndexNineNewFragment.canHandleKey(keyCode, event)) {
                return true;
            } else {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    indexViewPager.setCurrentItem(0, false);
                    return true;
                }
            }
        } else if (indexViewPager.getCurrentItem() == 2) {
            // 分类页面按返回键处理
            if (IndexCategoryPro2Fg.handleBackKey(keyCode, event)) {
                return true;
            } else {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    indexViewPager.setCurrentItem(0, false);
                    return true;
                }
            }
        } else if (indexViewPager.getCurrentItem() == 3) {
            if (IndexDdqNewFragment.isNotBackKey(keyCode, event)) {
                return true;
            } else {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    indexViewPager.setCurrentItem(0, false);
                    return true;
                }
            }
        } else if (indexViewPager.getCurrentItem() == 4) {
            if (IndexPersonalCenterFragment.isNotBackKey(keyCode, event)) {
                return true;
            } else {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    indexViewPager.setCurrentItem(0, false);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.debug("IndexActivity-onResume---->");
        // Statistics stopped by onPause start again.
        StatHelper.start();
        // Finishes every activity the collector holds each time the home screen returns to the
        // foreground.
        ActivityCollector.getInstance().finishAll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.debug("IndexActivity-onPause---->");
        // Statistics stop while the screen is in the background.
        StatHelper.stop();
    }

    /**
     * 首页精选页下拉刷新开始 / 结束时回调
     */
    public void onHomeRefresh() {
        LogUtil.debug("IndexActivity-onHomeRefresh---->");
    }

    /**
     * Only logs, as onHomeRefresh does; neither changes any state.
     */
    public void onHomeRefreshDone() {
        LogUtil.debug("IndexActivity-onHomeRefreshDone---->");
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Only forwards to the superclass; the activity adds no result handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
