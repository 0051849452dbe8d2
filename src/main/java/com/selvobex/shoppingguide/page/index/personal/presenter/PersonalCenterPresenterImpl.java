/*
 * Runs the personal center page. setUp must run first: it stores the activity that every other
 * method uses and wires all click targets once. Those listeners read data at tap time, so they act
 * only after refreshModules has loaded it. refreshModules fetches personal/center, fills the point
 * figures, banner and three entry grids, then recomputes the sign-in state. refreshUserState and
 * refreshSignState check the login on each call, so they can be called again whenever it changes.
 */
package com.selvobex.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app364876.R;
import com.lordatix.lib_base.entity.user.User_Info;
import com.lordatix.lib_net.base.ParamAssemble;
import com.selvobex.shoppingguide.network.ApiClient;
import com.selvobex.shoppingguide.page.index.favorite.CollectHostActivity;
import com.selvobex.shoppingguide.page.index.personal.IndexPersonalCenterView;
import com.selvobex.shoppingguide.page.index.personal.bean.ResponsePersonalCenter.Entry;
import com.selvobex.shoppingguide.page.index.personal.bean.ResponsePersonalCenter.PersonalData;
import com.selvobex.shoppingguide.page.personal.login.UserLoginActivity;
import com.selvobex.shoppingguide.page.point.SignInActivity;
import com.selvobex.shoppingguide.page.web.WebViewActivity;
import com.selvobex.shoppingguide.ui.widget.MyGridView;
import com.selvobex.shoppingguide.util.common.LogUtil;
import com.selvobex.shoppingguide.util.common.LoginChecker;
import com.selvobex.shoppingguide.util.picload.PicLoadConfig;
import com.selvobex.shoppingguide.util.picload.PicLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 个人中心：用户、签到、积分、活动图和三组工具
 */
public class PersonalCenterPresenterImpl implements PersonalCenterPresenter {

    private final IndexPersonalCenterView view;
    /**
     * Set in setUp rather than the constructor, so setUp has to run before any other method.
     */
    private Activity activity;
    /**
     * Holds the last loaded module data. It stays null until the first successful refreshModules,
     * and each listener checks it before use.
     */
    private PersonalData data;

    public PersonalCenterPresenterImpl(IndexPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void setUp() {
        activity = view.getActivity();
        // A tap on the name or the avatar does nothing for a logged-in user; only a logged-out
        // user is sent to login.
        View.OnClickListener toLogin = v -> {
            if (!LoginChecker.isLoggedIn(activity)) {
                open(UserLoginActivity.class);
            }
        };
        view.getLoginRegisterText().setOnClickListener(toLogin);
        view.getUserLogo().setOnClickListener(toLogin);
        // The sign base always opens a page: sign-in when logged in, login otherwise.
        view.getSignBase().setOnClickListener(
                v -> open(LoginChecker.isLoggedIn(activity) ? SignInActivity.class : UserLoginActivity.class));
        view.getCollectLayout().setOnClickListener(v -> open(CollectHostActivity.class));
        // 没有对应页面的入口打开数据里的链接
        linkTo(view.getMyOrderLayout(), "orders", "我的订单");
        linkTo(view.getFootprintLayout(), "footprints", "我的足迹");
        linkTo(view.getPointRulesLayout(), "pointRules", "积分规则");
        linkTo(view.getPointWithdrawLayout(), "withdraw", "积分提现");
        linkTo(view.getPointStoreLayout(), "store", "积分商城");
        // The banner URL is read at tap time, so a banner loaded after setUp works, and taps
        // before any load are ignored.
        view.getConfigActImage().setOnClickListener(v -> {
            if (data != null && data.getBanner() != null) {
                openWeb(data.getBanner().getUrl(), "活动");
            }
        });
    }

    @Override
    public void refreshUserState() {
        // Being logged out and having no user record both lead to the login prompt and the default
        // avatar.
        User_Info user = LoginChecker.isLoggedIn(activity) ? ParamAssemble.getUserInfo(activity) : null;
        if (user == null) {
            view.getLoginRegisterText().setText("登录/注册");
            view.getUserLogo().setImageResource(R.drawable.personal_avatar_default);
            return;
        }
        // Shows the user name, or the phone when the name is null or empty.
        view.getLoginRegisterText().setText(TextUtils.isEmpty(user.getU_name()) ? user.getU_phone() : user.getU_name());
        PicLoader.load(activity, user.getU_logo(), PicLoadConfig.DEFAULT, view.getUserLogo());
    }

    @Override
    public void refreshSignState() {
        // All three must hold: loaded data, the server's signed flag and a current login. Before
        // the first load this is false, so the not-signed reminder shows.
        boolean signed = data != null && data.isSigned() && LoginChecker.isLoggedIn(activity);
        view.getSignInLayout().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignRemindLayout().setVisibility(signed ? View.GONE : View.VISIBLE);
        if (signed) {
            view.getSignRemindText().setText("今日已签到");
        } else {
            view.getNotSignRemindText().setText("签到领积分");
        }
    }

    @Override
    public void refreshModules() {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamAssemble.urlEncode("personal/center"));
        ApiClient.getService("http://guide-api.example/")
                .getPersonalCenter(ParamAssemble.assembleRequestBody(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // data is replaced before showModules and refreshSignState, which both read
                    // it. A failure keeps the previous data and only logs.
                    data = response.getData();
                    showModules();
                    refreshSignState();
                }, throwable -> LogUtil.error("PersonalCenterPresenterImpl-refreshModules-->" + throwable));
    }

    private void showModules() {
        // String.valueOf picks the CharSequence overload of setText; a bare int would be taken as
        // a string resource id.
        view.getPointInfoNum().setText(String.valueOf(data.getPoints()));
        view.getPointEstimateToday().setText(String.valueOf(data.getEstimateToday()));
        view.getPointEstimateThisMonth().setText(String.valueOf(data.getEstimateThisMonth()));
        Entry banner = data.getBanner();
        view.getConfigActBase().setVisibility(banner == null ? View.GONE : View.VISIBLE);
        if (banner != null) {
            PicLoader.load(activity, banner.getImage(), PicLoadConfig.DEFAULT, view.getConfigActImage());
        }
        // Each group hides its whole block when its list is null or empty.
        showGrid(view.getTkToolsBase(), view.getTkToolsGrid(), data.getTkTools());
        showGrid(view.getActivityBase(), view.getActivityGrid(), data.getActivity());
        showGrid(view.getToolsBase(), view.getToolsGrid(), data.getTools());
    }

    private void showGrid(LinearLayout base, MyGridView grid, List<Entry> entries) {
        boolean empty = entries == null || entries.isEmpty();
        base.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty) {
            // Each load creates a fresh adapter and click listener. The listener captures this
            // load's entries, so a position maps to the entry the grid shows.
            grid.setAdapter(new EntryAdapter(entries));
            grid.setOnItemClickListener((parent, item, position, id) ->
                    openWeb(entries.get(position).getUrl(), entries.get(position).getTitle()));
        }
    }

    /**
     * The link is looked up at tap time, so these entries need no rewiring after each
     * refreshModules. With no data or no links map, the tap is ignored.
     */
    private void linkTo(View entry, String key, String title) {
        entry.setOnClickListener(v -> {
            if (data != null && data.getLinks() != null) {
                openWeb(data.getLinks().get(key), title);
            }
        });
    }

    private void openWeb(String url, String title) {
        // A null or empty URL, such as a missing link key, opens nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("intent_title", title);
        intent.putExtra("intent_webview_address", url);
        activity.startActivity(intent);
    }

    private void open(Class<? extends Activity> page) {
        activity.startActivity(new Intent(activity, page));
    }

    /** 工具格子：图标 + 名称 */
    private class EntryAdapter extends BaseAdapter {
        private final List<Entry> entries;

        EntryAdapter(List<Entry> entries) {
            this.entries = entries;
        }

        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public Entry getItem(int position) {
            return entries.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the row view the grid offers and inflates only when none is offered. Title
            // and icon are both set again, so a reused row shows no stale entry.
            View item = convertView != null ? convertView
                    : activity.getLayoutInflater().inflate(R.layout.personal_item_entry, parent, false);
            ((TextView) item.findViewById(R.id.tv_personal_entry_name)).setText(getItem(position).getTitle());
            PicLoader.load(activity, getItem(position).getImage(), PicLoadConfig.DEFAULT,
                    (ImageView) item.findViewById(R.id.img_personal_entry_icon));
            return item;
        }
    }
}
