// Stand-in for the Alibaba Baichuan (4.x) Taobao sign-in SDK, which is not rebuilt here: nobody
// is ever signed in, showLogin answers onFailure, logout answers onSuccess (already signed out)
// and there is no session.
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return false;
    }

    public void showLogin(AlibcLoginCallback callback) {
        callback.onFailure(-1, "Taobao sign-in is not available");
    }

    public void logout(AlibcLoginCallback callback) {
        callback.onSuccess(0, null, null);
    }

    public String getSession() {
        return null;
    }
}
