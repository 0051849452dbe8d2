/*
 * Holds a parsed login response: a status code plus a LoginData that carries the user fields
 * inherited from User_Info, the auth token string and a boolean tb authorization flag.
 */
package com.selvobex.shoppingguide.page.personal.login.bean;

import com.lordatix.lib_base.entity.user.User_Info;

/**
 * 登录结果：用户信息 + authToken
 */
public class ResponseUserLogin {

    private int status;
    private LoginData data;

    public int getStatus() {
        return status;
    }

    public LoginData getData() {
        return data;
    }

    public static class LoginData extends User_Info {

        private String authToken;
        private boolean tbAuthorized;

        public String getAuthToken() {
            return authToken;
        }

        public boolean isTbAuthorized() {
            return tbAuthorized;
        }
    }
}
