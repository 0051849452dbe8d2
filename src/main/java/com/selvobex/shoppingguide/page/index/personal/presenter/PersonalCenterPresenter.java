/*
 * Personal center steps: one-time setup, then separate user, sign-in and module refreshes.
 */
package com.selvobex.shoppingguide.page.index.personal.presenter;

public interface PersonalCenterPresenter {
    void setUp();

    void refreshUserState();

    void refreshSignState();

    void refreshModules();
}
