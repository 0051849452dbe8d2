/*
 * Drives the home screen, which has a tabbed ViewPager, a pop-up category grid, sign-in, message
 * and search entries, and floating buttons. It hands those views to IndexHomePresenter through the
 * HomeView getters and to other classes through static getters. initData dereferences the
 * ButterKnife-bound fields and the presenter, so onCreateView's bind and initPresenter must have
 * run before it. Many view references, the presenter and the category pop-up state live in static
 * fields, so every instance and static callers such as handleBackKey share them. Visibility
 * changes resume or pause the presenter's tasks and notify an optional VisibilityListener.
 */
package com.selvobex.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.shoppingguide.config.home.HomeStateConfig;
import com.selvobex.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.selvobex.shoppingguide.page.personal.login.UserLoginActivity;
import com.selvobex.shoppingguide.page.personal.msg.MessageActivity;
import com.selvobex.shoppingguide.page.point.SignInActivity;
import com.selvobex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.selvobex.shoppingguide.ui.widget.HackyViewPager;
import com.selvobex.shoppingguide.ui.widget.MyGridView;
import com.selvobex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.selvobex.shoppingguide.util.common.LoginChecker;
import com.selvobex.shoppingguide.util.common.ScreenUtil;
import com.selvobex.shoppingguide.util.common.LogUtil;
import com.selvobex.shoppingguide.util.intent.NetSettingUtil;
import com.selvobex.shoppingguide.util.track.EventTracker;
import com.selvobex.shoppingguide.util.stat.home.event.HomeFromStatUtil;
import com.selvobex.shoppingguide.util.stat.home.event.StatEventBuilder;
import com.lordatix.lib_base.entity.IntentDataBean;

/**
 * 首页-新版-main fragment
 */
public class IndexHomeNewFragment extends BaseChildFragment implements HomeView, View.OnClickListener {

    /**
     * Row at the top of the layout; initView pads its top by the status bar height so its content
     * starts below the status bar.
     */
    private LinearLayout topBase;
    /**
     * These background and pick-row views are public and static, so other classes reach them
     * without an instance. Each initView call overwrites them with views from the newest layout,
     * and onDestroyView does not clear them.
     */
    public static View bannerBackground, norBackground;
    public static LinearLayout pickFixationBase1, pickFixationBase2, pickFixationBase3, pickFixationBase4;
    public static View nor1Background, nor2Background;
    /**
     * Public static flag that onDestroyView resets to false.
     */
    public static boolean viewReady = false;
    /** 精选页是否正在显示 **/
    public static boolean newsArrivalShown = false;

    /** 快捷栏 **/
    private static View snapTopLine, snapBottomLine;
    /**
     * Found by the same id as the ButterKnife field index_home_strategy_base, and returned by both
     * getStrategyBase and getStrategyView.
     */
    private static LinearLayout strategyBase;

    /** 分类grid **/
    private static int categoryPopState;
    /**
     * Root of the category pop-up. handleBackKey and setCategoryOpen check isShown on it to decide
     * whether there is anything to close.
     */
    private static LinearLayout categoryPopBase;/** 弹出分类之后背景 **/
    private static MyGridView categoryGrid;
    private static View categoryPopClose;
    private static LinearLayout categoryPickRemind;
    private static ImageView categoryPickPic;
    /**
     * Set to the requested value at the start of every setCategoryOpen call, even when a close
     * request finds the pop-up already hidden. It therefore records the last request, not what is
     * on screen.
     */
    public static boolean categoryOpen = false;

    private CustomTabLayout tabLayout;

    /**
     * Static, so the static refreshPresenter can reach it. initPresenter replaces it with a
     * presenter bound to the newest instance.
     */
    private static IndexHomePresenter presenter;

    /**
     * Holds the last loaded show or dismiss animation; each setCategoryOpen call loads a fresh one
     * before starting it.
     */
    private static Animation categoryAnimation;

    /**
     * 底部悬浮按钮计数
     **/
    private static TextView floatNumCurrent, floatNumTotal;
    private static LinearLayout floatBtnNum, floatBtnToTop;
    private static RelativeLayout floatBtn;
    /**
     * 拖拽悬浮按钮
     **/
    static LinearLayout dragFloatAd;


    /**
     * Public static pager shared with other classes. onPageSelected reacts to its page changes,
     * selectPage and onNewIntent move it, and getViewPager returns it through HomeView.
     */
    public static HackyViewPager viewPager;

    /**
     * Told true at the end of onVisible and false at the start of onInvisible; skipped when null.
     */
    private VisibilityListener visibilityListener;

    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;
    @Bind(R.id.v_p_holder)
    View v_p_holder;

    /**
     * Callback that receives true when the fragment becomes visible and false when it becomes
     * invisible.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.debug("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    /**
     * Closes the category pop-up before moving the pager, then scrolls to pageToShow with
     * animation; the index goes straight to the pager.
     */
    private void selectPage(int pageToShow) {
        setCategoryOpen(false);
        viewPager.setCurrentItem(pageToShow, true);
    }

    /** 处理返回按钮点击 **/
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Returns whether the key was consumed. For the back key it closes the pop-up and returns
        // true when categoryPopBase is shown, otherwise it returns false. Any other key code
        // returns true without doing anything. categoryPopBase must already be set by initView
        // before a back key arrives.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (categoryPopBase.isShown()) {
                setCategoryOpen(false);
            } else {
                handled = false;
            }
        }
        return handled;
    }


    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout into rootView and copies its views into the static fields used by
        // the getters, setNor1Alpha, setNor2Alpha and setCategoryOpen; those depend on this having
        // run.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);

        topBase = (LinearLayout) rootView.findViewById(R.id.index_home_new_top_base);
        // Top padding equals the status bar height, so the top row is drawn beneath it.
        topBase.setPadding(0, ScreenUtil.getStatusBarHeight(), 0, 0);
        /** 首页 背景相关 **/
        bannerBackground = rootView.findViewById(R.id.v_home_all_bac_banner);
        norBackground = rootView.findViewById(R.id.v_home_all_bac_nor);
        nor1Background = rootView.findViewById(R.id.v_home_all_bac_nor1);
        nor2Background = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        // Both extra backgrounds start hidden. Alpha 0 sets nor1Background with pickFixationBase3,
        // and nor2Background with pickFixationBase4, to GONE. Leaving page 0 shows the first pair,
        // and opening the category pop-up shows the second.
        setNor1Alpha(0);
        setNor2Alpha(0);

        /** 快捷栏 **/
        snapTopLine = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottomLine = rootView.findViewById(R.id.index_home_line_snap_bottom);
        // Same id as the bound index_home_strategy_base field.
        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);

        /** 分类相关 **/
        categoryPopBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);

        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);

        /** 分类提醒 **/
        categoryPickRemind = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickPic = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);

        /** 悬浮按钮相关 **/
        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);

        // 可拖动小广告
        dragFloatAd = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    @Override
    protected void initData() {
        // The tab row is inflated into frame_index_home_tab_base and then looked up inside it, so
        // tabLayout is set only from here on.
        final LayoutInflater mInflater = LayoutInflater.from(getActivity());
        frame_index_home_tab_base.addView(mInflater.inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));

        tabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTextSizes(14f, 14f);
        tabLayout.setScrollOffset(-ScreenUtil.dpToPx(28.0));

        // Asks the presenter to refresh data and to set up search, sign-in and the floating ad;
        // these calls need the presenter created by initPresenter.
        presenter.refreshData();
        presenter.initSearch();
        presenter.initSign();
        presenter.initFloatAd();

        // These three views share this fragment as their listener and are told apart by id in
        // onClick.
        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);
        categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        // The pop-up state starts at 0 (closed), so the first tap on the category button opens it.
        categoryPopState = 0;
        /** 点击空区域关闭分类 **/
        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryOpen(false);
            }
        });
        // Taps on the pop-up's background, like taps on the close area above, close it. The close
        // path plays the dismiss animation and hides categoryPopBase when that animation ends.
        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryOpen(false);
            }
        });
        /** 点击分类按钮 **/
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on categoryPopState, which is 0 while closed and 1 while open. From 0 it
                // installs the grid's item listener and opens the pop-up. From 1 it closes the
                // pop-up and makes the pager non-focusable. Any other value does nothing.
                if (categoryPopState == 0) {
                    setupCategoryGrid();
                    setCategoryOpen(true);
                } else if (categoryPopState == 1) {
                    setCategoryOpen(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        // Only onPageSelected does work. The two empty callbacks are required by the listener
        // interface.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gives the fixed pick label color_white and hides the nor1 pair; any other
                // page switches the label to color_white_70 and shows the pair. For example,
                // selecting page 2 calls setNor1Alpha(1), making nor1Background and
                // pickFixationBase3 visible at alpha 1.
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setNor1Alpha(0);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setNor1Alpha(1);
                }

            }
        });
        // Scrolls the tab strip back to its start and moves to page 0, which also closes the
        // category pop-up through selectPage.
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });

        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);

        setupNetSettingClick();
    }

    /**
     * Each call replaces the click listener on the network-settings text. The listener passes the
     * host activity to NetSettingUtil.openNetSetting.
     */
    public void setupNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Ids other than the three registered in initData fall through to
        // default and are ignored.
        switch (v.getId()) {
            // 消息按钮
            case R.id.linear_index_home_msg_base:
                onMessageClick();
                break;
            // 搜索按钮
            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;
            // 签到按钮
            case R.id.relative_index_home_sign_base:
                onSignClick();
                break;
            default:
                break;
        }
    }

    /**
     * Closes the category pop-up before handing off to the presenter.
     */
    private void onSearchClick() {
        setCategoryOpen(false);
        presenter.toSearch();
    }

    private void onMessageClick() {
        setCategoryOpen(false);

        // Records a click event with an empty name and position and the style normal. It then
        // saves the same empty position and name as from-info, before the login check picks a
        // destination.
        StatEventBuilder mStatEventBuilder = new StatEventBuilder();
        mStatEventBuilder.setEventType("click");
        mStatEventBuilder.setEventName("");
        mStatEventBuilder.setEventPosition("");
        mStatEventBuilder.setEventStyle("normal");
        HomeFromStatUtil.onEvent(getActivity().getApplicationContext(),
                mStatEventBuilder.getEventType(),
                mStatEventBuilder.getEventName(),
                mStatEventBuilder.getEventPosition(),
                mStatEventBuilder.getEventStyle(),
                mStatEventBuilder.getProperties());
        HomeFromStatUtil.saveFromInfo(false, mStatEventBuilder.getEventPosition(), mStatEventBuilder.getEventName());

        // 检查登录
        if (LoginChecker.isLoggedIn(getContext())) {
            // 跳转消息中心
            Intent intent = new Intent(getContext(), MessageActivity.class);
            // Logged-in users open MessageActivity; anyone else goes to UserLoginActivity. Both
            // are started through the activity field.
            activity.startActivity(intent);
        } else {
            // 去登录
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Follows the same sequence as onMessageClick, with SignInActivity as the destination for
     * logged-in users.
     */
    private void onSignClick() {
        setCategoryOpen(false);

        StatEventBuilder mStatEventBuilder = new StatEventBuilder();
        mStatEventBuilder.setEventType("click");
        mStatEventBuilder.setEventName("");
        mStatEventBuilder.setEventPosition("");
        mStatEventBuilder.setEventStyle("normal");
        HomeFromStatUtil.onEvent(getActivity().getApplicationContext(),
                mStatEventBuilder.getEventType(),
                mStatEventBuilder.getEventName(),
                mStatEventBuilder.getEventPosition(),
                mStatEventBuilder.getEventStyle(),
                mStatEventBuilder.getProperties());
        HomeFromStatUtil.saveFromInfo(false, mStatEventBuilder.getEventPosition(), mStatEventBuilder.getEventName());

        // 检查登录
        if (LoginChecker.isLoggedIn(getContext())) {
            // 打开签到界面
            Intent intent = new Intent(getContext(), SignInActivity.class);
            activity.startActivity(intent);
        } else {
            // 去登录
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Sets nor1Background and pickFixationBase3 together. Exactly 1 makes both VISIBLE and exactly
     * 0 makes both GONE. Any other value, e.g. 0.5, changes only the alpha and keeps the current
     * visibility. Any exception, such as one raised while the static views are still unassigned,
     * is swallowed.
     */
    private static void setNor1Alpha(float alpha) {
        try {
            if (alpha == 1.0f) {
                nor1Background.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0f) {
                nor1Background.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            nor1Background.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    /**
     * Applies the same rules as setNor1Alpha to nor2Background and pickFixationBase4.
     * setCategoryOpen shows this pair while the pop-up is open and hides it on close.
     */
    private static void setNor2Alpha(float alpha) {
        try {
            if (alpha == 1.0f) {
                nor2Background.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0f) {
                nor2Background.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            nor2Background.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    /**
     * Runs on each open from state 0. It asks the presenter to load categories and installs a new
     * item listener that replaces the previous one. A tapped grid position is used directly as the
     * pager page, so item 3 selects page 3, and the floating button is hidden.
     */
    private void setupCategoryGrid() {
        presenter.loadCategory();
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                floatBtn.setVisibility(View.GONE);
            }
        });

    }

    /**
     * The static getters return the static views from the latest initView, and null before it has
     * run.
     */
    public static View getBannerBackground() {
        return bannerBackground;
    }

    public static View getNorBackground() {
        return norBackground;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }

    public static View getSnapTopLine() {
        return snapTopLine;
    }

    public static View getSnapBottomLine() {
        return snapBottomLine;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    public static LinearLayout getDragFloatAd() {
        return dragFloatAd;
    }

    /**
     * The HomeView getters return this instance's views. The ButterKnife-bound ones among them are
     * null after onDestroyView.
     */
    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public View getPlaceholderView() {
        return v_p_holder;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_index_home_sign_base;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public TextView getSearchRecommendView() {
        return tv_index_home_search_recommend;
    }

    /**
     * Acts only when both the INTENT_FROM_TYPE string extra and the intentBean serializable extra
     * are present. Type 6 closes the category pop-up and asks the presenter to open the bean's
     * URL. Type 13 jumps to page 0 without animation and passes the same intent to the presenter's
     * page-0 fragment. Other types are ignored.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.debug("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);

        if (intentFromType != null && intentBean != null) {
            int type = intentBean.getType();
            switch (type) {
                case 6:
                    String url = intentBean.getUrl();
                    setCategoryOpen(false);
                    presenter.openUrl(url);
                    break;
                case 13:
                    viewPager.setCurrentItem(0, false);
                    presenter.getFragment(0).onNewIntent(intent);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public ImageView getFloatImageView() {
        return imageFloatContent;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    public static LinearLayout getFloatBtnNum() {
        return floatBtnNum;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static LinearLayout getFloatBtnToTop() {
        return floatBtnToTop;
    }

    public static void refreshPresenter() {
        presenter.refreshData();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public LinearLayout getSignedView() {
        return linear_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignView() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getStrategyView() {
        return strategyBase;
    }

    /**
     * Passes tag through the arguments Bundle under the key tag, so it is restored when the system
     * recreates the fragment.
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        Bundle b = new Bundle();
        b.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public LinearLayout getErrorReloadView() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getDragFloatView() {
        return dragFloatAd;
    }

    @Override
    public LinearLayout getFloatCloseView() {
        return linearFloatClose;
    }

    /**
     * Starts page tracking with an empty page name, then refreshes state and resumes the
     * presenter's tasks. A failure in those presenter calls, e.g. a null presenter, is swallowed,
     * so the listener is still told true.
     */
    @Override
    protected void onVisible() {
        super.onVisible();

        EventTracker.onPageStart(getContext(), "");

        try {
            presenter.refreshState();
            presenter.resumeTasks();
        } catch (Exception e) {
        }
        if (visibilityListener != null)
            visibilityListener.onVisibilityChanged(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Tells the listener false before pausing the presenter's tasks, and swallows any failure from
     * the pause. The final log runs only while isUserVisible is set.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null)
            visibilityListener.onVisibilityChanged(false);

        try {
            presenter.pauseTasks();
        } catch (Exception e) {
        }

        if (isUserVisible) {
            LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    /**
     * Replaces the shared static presenter with one bound to this instance. initData and
     * refreshPresenter use whichever presenter was created last.
     */
    @Override
    public void initPresenter() {
        presenter = new IndexHomePresenter(this);
    }

    /**
     * Being static, this is reachable from handleBackKey. It depends on the static views set by
     * initView and on the activity field for loading animations.
     */
    private static void setCategoryOpen(boolean open) {
        categoryOpen = open;

        // Opening shows the nor2 pair, swaps the button icon to the close icon, shows the pop-up
        // and its reminder, and plays the show animation on the grid. It also sets state 1 and
        // hides the floating button and the drag ad.
        if (open) {
            setNor2Alpha(1);
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            categoryAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(categoryAnimation);
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryPopState = 1;

            // 隐藏快捷功能按钮
            floatBtn.setVisibility(View.GONE);
            dragFloatAd.setVisibility(View.GONE);
        } else {
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);

            // A close request while the pop-up is hidden only resets the icon; categoryPopState,
            // the nor2 pair and the drag ad stay as they are.
            if (categoryPopBase.isShown()) {
                setNor2Alpha(0);
                dragFloatAd.setVisibility(View.VISIBLE);
                categoryAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(categoryAnimation);
                // The reminder hides as soon as the dismiss animation starts. categoryPopBase
                // stays visible until the animation ends, so the grid animates out inside the
                // shown pop-up; onAnimationEnd also makes the close area clickable again.
                categoryAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // Set before the animation finishes, so a category-button tap during the dismiss
                // sees state 0 and opens the pop-up again.
                categoryPopState = 0;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        HomeStateConfig.setState("-1");
        viewReady = false;
        LogUtil.debug("IndexTodayNewsFragment_onDestroyView---->");
    }
}
