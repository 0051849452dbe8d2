/*
 * Drives a fragment's setup and visibility hooks from Android lifecycle callbacks. isUserVisible
 * is seeded without dispatch in onCreate, and changeVisibility turns later hint or hidden changes
 * into show or hide hooks only while isInitialized is true. An intent that arrives before the view
 * exists is held and replayed from onViewCreated. The static activity field is shared by every
 * fragment and reassigned to the host on attach and resume.
 */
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
 * 2. onCreate：initPresenter()，在建视图之前；
 * 3. onCreateView：initView(..) 设 rootView，基类 ButterKnife.bind(this, rootView)；
 * 4. onViewCreated：initData()（子类在这里设 isPrepared 并调用自己的加载方法），
 *    isInitialized = true，restoreState，补发早到的 intent；
 * 5. 可见性：setUserVisibleHint / onHiddenChanged 随时更新可见标记；视图就绪后才分发
 *    onFirstVisible、onVisible、onFragmentShow、trackPage 与 loadData()，或 onInvisible、
 *    onFragmentHide。视图就绪时已可见的，第 4 步末尾分发一次（loadData 除外，第 4 步已加载过）。
 *    宿主暂停后回到前台，可见的页面再分发一次（loadData 除外）。
 * 钩子都是空实现，子类按需覆写。
 */
public class BaseFragment extends Fragment {

    /** 宿主 activity */
    protected static Activity activity;

    /**
     * Must be assigned by initView; if it stays null, binding is skipped and onCreateView returns
     * no view.
     */
    protected View rootView;

    /** 当前是否对用户可见 */
    protected boolean isUserVisible;
    /** 第一次可见的分发过程中为 true */
    protected boolean isFirstVisible = true;
    /**
     * isInitialized is true from just after initData until onDestroyView and gates all visibility
     * dispatch; isPrepared is cleared in onDestroyView, and the other flags are left to
     * subclasses.
     */
    protected boolean isPrepared, isInitialized, isViewInitialized, isLoaded, isDataLoaded;

    /**
     * Holds at most one intent: a second early onNewIntent replaces the first.
     */
    private Intent pendingIntent;
    /** 宿主暂停过：回到前台时可见的页面再分发一次显示钩子 */
    private boolean paused;

    @Override
    public void onAttach(Context context) {
        // Only an Activity context replaces the shared host field.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only stores the flag, since no view exists yet; onViewCreated dispatches if it is still
        // true then.
        setVisibleFlags(getUserVisibleHint() && !isHidden());
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView(inflater, container, savedInstanceState);
        if (rootView != null) {
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs before isInitialized is set, so a visibility change arriving during it
        // only updates the flag.
        initData();
        isInitialized = true;
        restoreState(savedInstanceState);
        // Replayed after isInitialized is true, so onNewIntent hands it to handleIntent instead of
        // storing it again.
        if (pendingIntent != null) {
            Intent intent = pendingIntent;
            pendingIntent = null;
            onNewIntent(intent);
        }
        if (isUserVisible) {
            // load is false here because initData is where subclasses load when the view first
            // appears.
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
        // The first onResume after creation sees paused false, so it does not repeat the dispatch
        // onViewCreated already made; only a resume after onPause dispatches again.
        if (paused && isInitialized && isUserVisible) {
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
        // Later visibility changes now only update the flag until a new view is created;
        // isFirstVisible is not reset, so a recreated view never gets onFirstVisible again.
        isInitialized = false;
        isPrepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visible only when the hint is true and the fragment is not hidden.
        changeVisibility(isVisibleToUser && !isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisibility(!hidden && getUserVisibleHint());
    }

    private void changeVisibility(boolean visible) {
        // Compared before the flag is overwritten, so repeated calls with the same value dispatch
        // nothing; for example, a hint of true while hidden gives false, which is no change if the
        // flag was already false.
        boolean changed = visible != isUserVisible;
        setVisibleFlags(visible);
        // Before the view exists only the flag changes; onViewCreated handles the first dispatch.
        if (changed && isInitialized) {
            if (visible) {
                dispatchVisible(true);
            } else {
                onInvisible();
                onFragmentHide();
            }
        }
    }

    private void setVisibleFlags(boolean visible) {
        isUserVisible = visible;
    }

    private void dispatchVisible(boolean load) {
        if (isFirstVisible) {
            onFirstVisible();
        }
        onVisible();
        onFragmentShow();
        trackPage();
        // Cleared only after trackPage, so onFirstVisible, onVisible, onFragmentShow and trackPage
        // can still read it as true on the first show.
        isFirstVisible = false;
        if (load) {
            // Only changes of visibility after the view exists pass true, so loadData runs on each
            // later show but not on the first.
            loadData();
        }
    }

    /**
     * 外部跳转带来的 intent；视图未就绪时先保存，就绪后再交给 handleIntent。
     */
    public void onNewIntent(Intent intent) {
        // Also true after onDestroyView, so an intent arriving then is held until the next view is
        // created.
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

    // ---- 视图：initView 设 rootView，initData 在绑定之后 ----

    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    public void restoreState(Bundle savedFragmentState) {
    }

    // ---- 加载：各自判断标记 ----

    protected void loadData() {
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

    protected void trackPage() {
    }

    public void onStartFragment() {
    }

    public void onStopFragment() {
    }
}
