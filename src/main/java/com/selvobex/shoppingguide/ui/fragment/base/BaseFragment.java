package com.selvobex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 页面 fragment 基类。顺序：
 * 1. onAttach / onResume：记下宿主 activity；
 * 2. onCreate：initPresenter()、createPresenter()，在建视图之前；
 * 3. onCreateView：inflate 钩子（inflateViews / initView / inflateLayout）设 rootView，
 *    基类 ButterKnife.bind(this, rootView)；
 * 4. onViewCreated：视图钩子 initViews / initData / initEvents / readArguments（子类在这里设
 *    isPrepared 并调用自己的加载方法），isInitialized = true，restoreState，补发早到的 intent；
 * 5. 可见性：setUserVisibleHint / onHiddenChanged 随时更新可见标记；视图就绪后才分发
 *    onFirstVisible、onVisible、onFragmentShow(n)、trackPage 与加载钩子，或 onInvisible、
 *    onFragmentHide、onFragmentHidden。视图就绪时已可见的，第 4 步末尾分发一次（加载钩子除外，
 *    第 4 步的钩子已加载过）。宿主暂停后回到前台，可见的页面再分发一次（加载钩子除外）。
 * 子类每组钩子只覆写其中一个名字，所以这里的钩子都是空实现。
 */
public class BaseFragment extends Fragment {

    /** 宿主 activity */
    protected static Activity activity;

    protected View rootView;

    /** 当前是否对用户可见（同一含义的几个名字，一起设置） */
    protected boolean isVisible, isUserVisible, isShowing, isVisibleToUser, visibleToUser;
    /** 第一次可见的分发过程中为 true */
    protected boolean isFirstVisible = true, isFirstLoad = true;
    protected boolean isPrepared, isInitialized, isViewInitialized, isLoaded, isDataLoaded;

    private Intent pendingIntent;
    /** 宿主暂停过：回到前台时可见的页面再分发一次显示钩子 */
    private boolean paused;

    @Override
    public void onAttach(Context context) {
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVisibleFlags(getUserVisibleHint() && !isHidden());
        initPresenter();
        createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateViews(inflater, container, savedInstanceState);
        initView(inflater, container, savedInstanceState);
        inflateLayout(inflater, container, savedInstanceState);
        if (rootView != null) {
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initData();
        initEvents();
        readArguments();
        isInitialized = true;
        restoreState(savedInstanceState);
        if (pendingIntent != null) {
            Intent intent = pendingIntent;
            pendingIntent = null;
            onNewIntent(intent);
        }
        if (isVisible) {
            dispatchVisible(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        onStartFragment();
    }

    @Override
    public void onResume() {
        // 多个 activity 共用这个静态字段，回到前台时换回自己的宿主
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }
        super.onResume();
        if (paused && isInitialized && isVisible) {
            dispatchVisible(false);
        }
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        onStopFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInitialized = false;
        isPrepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        changeVisibility(isVisibleToUser && !isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisibility(!hidden && getUserVisibleHint());
    }

    private void changeVisibility(boolean visible) {
        boolean changed = visible != isVisible;
        setVisibleFlags(visible);
        if (changed && isInitialized) {
            if (visible) {
                dispatchVisible(true);
            } else {
                onInvisible();
                onFragmentHide();
                onFragmentHidden();
            }
        }
    }

    private void setVisibleFlags(boolean visible) {
        isVisible = isUserVisible = isShowing = isVisibleToUser = visibleToUser = visible;
    }

    private void dispatchVisible(boolean load) {
        if (isFirstVisible) {
            onFirstVisible();
        }
        onVisible();
        onFragmentShow();
        onFragmentShown();
        trackPage();
        isFirstVisible = isFirstLoad = false;
        if (load) {
            loadData();
            lazyLoad();
            loadDataIfNeeded();
            loadDataIfReady();
        }
    }

    /**
     * 外部跳转带来的 intent；视图未就绪时先保存，就绪后再交给 handleIntent。
     */
    public void onNewIntent(Intent intent) {
        if (!isInitialized) {
            pendingIntent = intent;
            return;
        }
        handleIntent(intent);
    }

    public void handleIntent(Intent intent) {
    }

    // ---- presenter ----

    public void initPresenter() {
    }

    public void createPresenter() {
    }

    // ---- inflate 钩子：设 rootView ----

    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    // ---- 视图钩子：绑定之后 ----

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initEvents() {
    }

    protected void readArguments() {
    }

    public void restoreState(Bundle savedFragmentState) {
    }

    // ---- 加载钩子：各自判断标记 ----

    protected void loadData() {
    }

    protected void lazyLoad() {
    }

    protected void loadDataIfNeeded() {
    }

    protected void loadDataIfReady() {
    }

    // ---- 可见性钩子 ----

    protected void onFirstVisible() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void onFragmentShow() {
    }

    protected void onFragmentHide() {
    }

    public void onFragmentShown() {
    }

    public void onFragmentHidden() {
    }

    protected void trackPage() {
    }

    public void onStartFragment() {
    }

    public void onStopFragment() {
    }
}
