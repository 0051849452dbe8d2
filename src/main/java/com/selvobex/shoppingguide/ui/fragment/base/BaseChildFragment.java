package com.selvobex.shoppingguide.ui.fragment.base;

/**
 * 首页各 tab 页（及收藏页）的基类；生命周期、可见性与钩子都在 BaseFragment。
 */
public class BaseChildFragment extends BaseFragment {
}
