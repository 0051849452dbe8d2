/*
 * Logs a user in with a phone number alone. Taps on the back layout and on the login button both
 * reach onClick, which either finishes the page or sends the trimmed phone to user/login. On
 * success the returned user is saved, the phone and token are stored as the login, and the
 * tbAuthorized flag is recorded; a toast then shows and the page closes. A failure shows a toast
 * and logs the error, leaving the page open.
 */
package com.selvobex.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.dataoke.shoppingguide.app364876.R;
import com.lordatix.lib_base.app.AppInfoUtil;
import com.lordatix.lib_base.entity.user.UserInfoBiz;
import com.lordatix.lib_net.base.ParamAssemble;
import com.selvobex.shoppingguide.network.ApiClient;
import com.selvobex.shoppingguide.page.personal.login.bean.ResponseUserLogin;
import com.selvobex.shoppingguide.ui.activity.base.BaseActivity;
import com.selvobex.shoppingguide.ui.widget.toast.ToastUtil;
import com.selvobex.shoppingguide.util.common.LogUtil;
import com.selvobex.shoppingguide.util.common.LoginChecker;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 手机号登录
 */
public class UserLoginActivity extends BaseActivity {

    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.edit_login_phone)
    EditText editPhone;
    @Bind(R.id.btn_login)
    Button btnLogin;

    @Override
    protected void initBeforeView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void bindListeners() {
        // Both listeners are the activity itself, so every click goes through onClick and is told
        // apart by view id.
        linearLeftBack.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
            case R.id.btn_login:
                // Because of the trim, a phone of only spaces counts as empty and is rejected
                // before any request.
                login(editPhone.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    private void login(final String phone) {
        // An empty number stops here with a prompt; TextUtils.isEmpty also treats null as empty.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamAssemble.urlEncode("user/login"));
        // The phone is URL-encoded like the route before the map is assembled into the request
        // body.
        map.put("phone", ParamAssemble.urlEncode(phone));
        ApiClient.getService("https://mapi.shopguide.example/").requestUserLogin(ParamAssemble.assembleRequestBody(map, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseUserLogin>() {
                    @Override
                    public void accept(ResponseUserLogin response) {
                        ResponseUserLogin.LoginData user = response.getData();
                        // The user record, then the phone and token, then the tbAuthorized flag
                        // are all stored before finish closes the page.
                        new UserInfoBiz().saveUserInfo(user);
                        AppInfoUtil.saveLogin(getApplicationContext(), user.getU_phone(), user.getAuthToken());
                        LoginChecker.setTbAuthorized(getApplicationContext(), user.isTbAuthorized());
                        ToastUtil.show("登录成功");
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The page stays open with the entered number, so the user can correct it
                        // and tap login again.
                        ToastUtil.show("登录失败，请检查手机号");
                        LogUtil.debug("UserLoginActivity-login-onError->" + Log.getStackTraceString(throwable));
                    }
                });
    }
}
