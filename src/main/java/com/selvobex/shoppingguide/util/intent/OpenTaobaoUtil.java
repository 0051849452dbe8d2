/*
 * Opens goods links in an external app or an in-app web view and drives the account steps that
 * come before buying: an app login check, an authorization prompt and the authorization web page.
 * The usual chain starts with ensureTbLogin, which may show a dialog whose authorize button calls
 * tbLogout. tbLogout logs the AlibcLogin session out if needed, then tbLogin shows the SDK login,
 * and its success calls loadTbAuthUrl to fetch and open the authorization page. Each network call
 * here subscribes on the io scheduler and observes on the main thread, so its callbacks can touch
 * the UI directly.
 */
package com.selvobex.shoppingguide.util.intent;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.dataoke.shoppingguide.app364876.R;
import com.selvobex.shoppingguide.network.ApiClient;
import com.selvobex.shoppingguide.page.personal.login.UserLoginActivity;
import com.selvobex.shoppingguide.page.personal.register.bean.ResponseUserCenter;
import com.selvobex.shoppingguide.page.point.bean.ResponsePointCouponLink;
import com.selvobex.shoppingguide.page.web.WebViewActivity;
import com.selvobex.shoppingguide.page.web.WebViewTbAuthActivity;
import com.selvobex.shoppingguide.ui.widget.dialog.CommonDialog2;
import com.selvobex.shoppingguide.ui.widget.toast.ToastUtil;
import com.selvobex.shoppingguide.util.common.LogUtil;
import com.selvobex.shoppingguide.util.common.LoginChecker;
import com.lordatix.lib_net.base.ParamAssemble;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class OpenTaobaoUtil {

    /**
     * Receives the outcome of cancelPermission on the main thread.
     */
    public interface PermissionCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Fire-and-forget request: parameters go as plain strings through assembleParams instead of
     * the URL-encoded request body used elsewhere here, the response is ignored and a failure is
     * only logged. goodsId is concatenated into a string, so a null id is sent as the text null.
     */
    public static void couponLink(int type, String goodsId, Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("r", "goods/coupon-link");
        map.put("type", "" + type);
        map.put("goodsId", "" + goodsId);
        ApiClient.getService("https://mapi.shopguide.example/")
                .requestCouponLink(ParamAssemble.assembleParams(map, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponsePointCouponLink>() {
                    @Override
                    public void accept(ResponsePointCouponLink response) {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.debug("OpenTaobaoUtil-couponLink-HTTP_ERROR-->异常");
                        throwable.printStackTrace();
                    }

                });
    }


    /**
     * Fetches the authorization page address and opens it in WebViewTbAuthActivity with a fixed
     * title and view type 30000. The URL is read from the url field of the JSON object in data; a
     * non-zero status, an empty URL or a network error each show the same failure toast.
     */
    public static void loadTbAuthUrl(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamAssemble.urlEncode("center/auth-url"));
        ApiClient.getService("https://mapi.shopguide.example/").requestUserCenter(ParamAssemble.assembleRequestBody(map, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseUserCenter>() {
                    @Override
                    public void accept(ResponseUserCenter data) {
                        if (data.getStatus() == 0) {
                            String url = data.getData().getAsJsonObject().get("url").getAsString();
                            LogUtil.debug("OpenTaobaoUtil-tbAuth-authUrl-->" + url);
                            if (!TextUtils.isEmpty(url)) {
                                Intent intent = new Intent(context, WebViewTbAuthActivity.class);
                                intent.putExtra("intent_title", "淘宝授权");
                                intent.putExtra("intent_webview_address", url);
                                intent.putExtra("intent_type", 30000);
                                context.startActivity(intent);
                            } else {
                                ToastUtil.show("拉取授权信息失败！");
                            }
                        } else {
                            ToastUtil.show("拉取授权信息失败！");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.debug("OpenTaobaoUtil--HTTP_ERROR-->异常");
                        ToastUtil.show("拉取授权信息失败！");
                        throwable.printStackTrace();
                    }

                });

    }


    /**
     * @param loginType 提示类型
     *                  0 提示登录
     *                  1 提示淘宝授权
     */
    private static void showAuthDialog(Context context, ConfirmCallback confirmCallback, int loginType) {
        // Login prompt: the positive button opens the login screen, while the negative button lets
        // the caller go on without logging in through confirmCallback.onConfirm, so
        // confirmCallback must be non-null for this type.
        if (loginType == 0) {
            final CommonDialog2.Builder builder = new CommonDialog2.Builder(context);
            builder.setCancelable(true);
            builder.setIcon(R.drawable.icon_norm_dialog_remind_login);
            builder.setTitle("您还未登录，请先去登录吧！");
            builder.setMessage("登录成功后，购买商品或每日签到都\n可获得积分！获得的积分可当现金\n提现、兑换商品哦！");
            builder.setPositiveText("立即登录");
            builder.setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openLogin(context);
                    dialog.dismiss();

                }
            });
            builder.setNegativeListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    confirmCallback.onConfirm();
                    dialog.dismiss();

                }
            });
            CommonDialog2 dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        } else if (loginType == 1) {
            final CommonDialog2.Builder builder = new CommonDialog2.Builder(context);
            builder.setCancelable(true);
            builder.setIcon(R.drawable.icon_norm_dialog_remind_tb);
            builder.setTitle("请先完成淘宝授权");
            builder.setMessage("淘宝授权后购买商品可以获得积分哦");
            builder.setPositiveText("去授权");
            builder.setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    tbLogout(context);
                    dialog.dismiss();
                }
            });
            builder.setCloseListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            CommonDialog2 dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

    }

    /**
     * Returns true only when login checks are off, or when the user is logged in and authorized.
     * Otherwise it shows a dialog and returns false at once, before the user answers; for example,
     * logged in but not authorized gives the authorization dialog and false. The caller should
     * stop on false and continue only through confirmCallback, which only the login dialog's
     * negative button calls.
     */
    public static boolean ensureTbLogin(final Context context, final ConfirmCallback confirmCallback) {
        boolean result = false;
        if (LoginChecker.needLoginCheck(context)) {
            if (LoginChecker.isLoggedIn(context)) {
                if (!LoginChecker.isTbAuthorized(context)) {
                    showAuthDialog(context, confirmCallback, 1);
                } else {
                    result = true;
                }
            } else {
                showAuthDialog(context, confirmCallback, 0);
            }
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Lets the login dialog hand control back to the caller when the user declines to log in.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * Tries the external app first when its package is installed, limiting the VIEW intent to that
     * package. Any Throwable from starting it, such as no activity there handling the URI, falls
     * back to the in-app WebViewActivity, and type is passed only to that web view.
     * FLAG_ACTIVITY_NEW_TASK is needed because context may be a non-Activity context, from which
     * Android refuses to start an activity without it.
     */
    public static void openByUrl(Context context, String url, int type) {
        boolean tbIsInstalled = PackageUtils.isInstalled("com.taobao.taobao");
        if (tbIsInstalled) {
            try {
                Intent taobaoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                taobaoIntent.setPackage("com.taobao.taobao");
                taobaoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(taobaoIntent);
            } catch (Throwable throwable) {
                LogUtil.debug("OpenTaobaoUtil--openByUrl--throwable-->" + throwable.toString());
                //通过内部网页打开
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("intent_webview_address", url);
                intent.putExtra("intent_type", type);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        } else {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("intent_webview_address", url);
            intent.putExtra("intent_type", type);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The callback gets onSuccess only for status 0; other statuses and network errors both go to
     * onFailure. The callback must not be null.
     */
    public static void cancelPermission(Context context, PermissionCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamAssemble.urlEncode("center/cancel-permission"));
        ApiClient.getService("https://mapi.shopguide.example/").requestUserCenter(ParamAssemble.assembleRequestBody(map, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseUserCenter>() {
                    @Override
                    public void accept(ResponseUserCenter center) {
                        if (center.getStatus() == 0) {
                            callback.onSuccess();
                        } else {
                            callback.onFailure();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        callback.onFailure();
                    }

                });
    }

    /**
     * Restarts the SDK login so that a fresh session leads to the authorization page. When
     * AlibcLogin is enabled and already logged in, it logs out first and shows the login only
     * after the logout succeeds; a failed logout ends the chain silently. When not logged in it
     * shows the login directly, and if the SDK is disabled or throws, it skips the SDK and loads
     * the authorization page straight away.
     */
    public static void tbLogout(final Context context) {

        if (LoginChecker.isAlibcEnabled(context)) {
            try {
                final AlibcLogin alibcLogin = AlibcLogin.getInstance();
                if (alibcLogin.isLogin()) {
                    alibcLogin.logout(new AlibcLoginCallback() {
                        @Override
                        public void onSuccess(int loginResult, String openId, String message) {
                            tbLogin(context, AlibcLogin.getInstance());
                        }

                        @Override
                        public void onFailure(int code, String msg) {

                        }
                    });
                } else {
                    tbLogin(context, alibcLogin);
                }
            } catch (Exception e) {
                loadTbAuthUrl(context);
                e.printStackTrace();
            }
        } else {
            loadTbAuthUrl(context);
        }


    }

    /**
     * Shows the SDK login. Only success continues, by logging the session and loading the
     * authorization page; failure ends silently.
     */
    private static void tbLogin(final Context context, AlibcLogin alibcLogin) {
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String message) {
                LogUtil.info("OpenTaobaoUtil-----alibcLogin---->获取淘宝用户信息: "
                        + AlibcLogin.getInstance().getSession());
                loadTbAuthUrl(context);

            }

            @Override
            public void onFailure(int code, String msg) {
                //登录失败: code=错误码,msg=错误信息
            }
        });

    }

    /**
     * Opens the app's own login screen; used by the login dialog's positive button.
     */
    private static void openLogin(final Context context) {
        Intent intent = new Intent(context, UserLoginActivity.class);
        context.startActivity(intent);
    }
}
