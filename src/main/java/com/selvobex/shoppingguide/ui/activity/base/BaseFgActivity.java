package com.selvobex.shoppingguide.ui.activity.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.selvobex.shoppingguide.cache.clipboard.ClipboardCache;
import com.selvobex.shoppingguide.model.IntentGoodsDetailBean;
import com.selvobex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.selvobex.shoppingguide.network.ApiClient;
import com.selvobex.shoppingguide.page.personal.register.util.LoginGuard;
import com.selvobex.shoppingguide.page.search.bean.ResponseNoCouponIntentData;
import com.selvobex.shoppingguide.page.search.bean.ResponseSearchProDialog;
import com.selvobex.shoppingguide.page.search.bean.SearchDialogGoodsBean;
import com.selvobex.shoppingguide.ui.widget.toast.ToastUtil;
import com.selvobex.shoppingguide.ui.widget.dialog.CommonDialog;
import com.selvobex.shoppingguide.util.common.ClipboardUtil;
import com.selvobex.shoppingguide.util.common.LogUtil;
import com.selvobex.shoppingguide.util.common.StringUtil;
import com.selvobex.shoppingguide.util.intent.IntentDetailUtils;
import com.selvobex.shoppingguide.util.intent.OpenTaobaoUtil;
import com.selvobex.shoppingguide.util.intent.SearchIntentUtils;
import com.selvobex.shoppingguide.util.stat.home.event.HomeFromStatUtil;
import com.selvobex.shoppingguide.util.stat.home.event.StatEventBuilder;
import com.lordatix.lib_net.base.ParamAssemble;

import java.util.HashMap;
import java.util.Map;

/**
 * Same setup order, request cancelling, page stats and clipboard prompt as BaseActivity, as a
 * separate base class.
 */
public abstract class BaseFgActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Captured once in onCreate; a later setIntent does not update this field.
     */
    protected Intent intent;
    protected String pageTag = null;
    protected CompositeDisposable disposables;
    /**
     * Last prompt shown. It is kept so the next resume can dismiss it before the clipboard is
     * checked again.
     */
    CommonDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // intent and disposables are set before initBeforeView so subclass hooks can use them.
        intent = getIntent();
        disposables = new CompositeDisposable();
        initBeforeView();
        // Views exist only after setContentView, so ButterKnife.bind and initView must follow it.
        setContentView(getLayoutId());
        // With no window background, the layout has to paint the whole window itself.
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);
        initView();
        initData(savedInstanceState);
        // Registered only after setup; onDestroy removes the same instance.
        ActivityCollector.getInstance().addActivity(this);
        bindListeners();
    }

    public abstract void initData(Bundle savedInstanceState);

    public abstract int getLayoutId();

    protected abstract void initBeforeView();

    public abstract void initView();

    protected abstract void bindListeners();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            // Cancels pending lookups so no dialog or page opens for a destroyed activity.
            disposables.dispose();
        }
        ActivityCollector.getInstance().removeActivity(this);
    }

    /**
     * Looks up the clipboard text only when it passes StringUtil.isInvalid, is non-empty and
     * differs from the last text handled.
     */
    private void checkClipboard(Activity activity) {
        String clipboardStrOri = ClipboardCache.getLastText();
        String clipboardStrNow = ClipboardUtil.getText();
        LogUtil.debug("SearchDialogPro----clipboardStrOri--->" + activity.getLocalClassName() + "&&" + clipboardStrOri);
        LogUtil.debug("SearchDialogPro----clipboardStrNow--->" + activity.getLocalClassName() + "&&" + clipboardStrNow);
        if (StringUtil.isInvalid(clipboardStrNow)) {
            return;
        }
        // Any exception is dropped, so the lookup cannot break onResume.
        try {
            if (!TextUtils.isEmpty(clipboardStrNow) && !clipboardStrNow.equals(clipboardStrOri)) {
                fetchDialogGoods(activity, clipboardStrNow);
                // Saved as soon as the request starts, so a failed or empty lookup is not repeated
                // on the next resume.
                ClipboardCache.saveLastText(clipboardStrNow);
            }
        } catch (Exception ignored) {
        }
    }

    private void fetchDialogGoods(final Activity activity, final String keyword) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamAssemble.urlEncode("list/unpack-kouling"));
        // The "" prefix turns a null keyword into "null" instead of throwing.
        map.put("key_word", ParamAssemble.urlEncode("" + keyword));
        ApiClient
                .getService("http://guide-api.example/").getSearchProDialog(ParamAssemble.assembleRequestBody(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseSearchProDialog>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so onDestroy cancels the request.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResponseSearchProDialog response) {
                        // Nothing is shown unless status is 0, data is present and show_window is
                        // exactly 1.
                        if (response.getStatus() != 0) {
                            return;
                        }
                        ResponseSearchProDialog.SearchProData data = response.getData();
                        if (data == null) {
                            return;
                        }
                        if (data.getShow_window() != 1) {
                            return;
                        }
                        SearchDialogGoodsBean goods_info = data.getGoods_info();
                        // A matched item gets the goods prompt. Otherwise the raw text is offered
                        // as a search keyword.
                        if (goods_info != null) {
                            showSearchDialog(activity, goods_info);
                        } else {
                            showSmartSearchDialog(activity, keyword);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only print the stack trace. No prompt appears, and the saved
                        // text prevents a retry until the clipboard changes.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Both buttons clear the system clipboard and the cached text. Back or an outside touch leaves
     * both, and the saved text still blocks a repeat.
     */
    private void showSearchDialog(final Activity activity, final SearchDialogGoodsBean goodsBean) {
        final CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(this);
        builder.setCancelable(true);
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openGoodsDetail(activity, goodsBean);
                ClipboardUtil.setText(null);
                ClipboardCache.clearLastText();
            }
        });
        builder.setNegativeButton(true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ClipboardUtil.setText(null);
                ClipboardCache.clearLastText();
            }
        });
        builder.setGoods(goodsBean);
        // Replaces any earlier reference, so only the newest prompt is dismissed on resume.
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * A coupon value whose floatValue is exactly 0 goes through goToTbDetail; any other value
     * opens the in-app detail page. The value must not be null.
     */
    private void openGoodsDetail(final Activity activity, final SearchDialogGoodsBean goodsBean) {
        if (goodsBean.getCoupon_value().floatValue() == 0.0f) {
            // When ensureTbLogin returns true, the request runs at once. Otherwise it runs only
            // from onConfirm.
            if (OpenTaobaoUtil.ensureTbLogin(activity, new OpenTaobaoUtil.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    goToTbDetail(activity, goodsBean);
                }
            })) {
                goToTbDetail(activity, goodsBean);
            }
        } else {
            IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
            bean.setId(goodsBean.getId());
            bean.setImage(goodsBean.getImage());
            bean.setFromType(20011);
            bean.setGoodsName(goodsBean.getTitle());
            // The "" prefix turns a null into the text "null" instead of throwing.
            bean.setPrice("" + goodsBean.getPrice());
            bean.setCoupon_value("" + goodsBean.getCoupon_value());
            bean.setOrigin(goodsBean.getOrigin());
            bean.setIntentFromStr("s");
            IntentDetailUtils.toDetail(activity, bean);
        }
    }

    /**
     * Sends getGoods_id, not getId, and opens the URL the server returns.
     */
    private void goToTbDetail(final Activity activity, SearchDialogGoodsBean bean) {

        String goods_id = bean.getGoods_id();

        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamAssemble.urlEncode("ddq/goods-miu"));
        map.put("goodsid", ParamAssemble.urlEncode("" + goods_id));
        // Subscribing with two Consumers returns the Disposable directly, so it is added here
        // rather than in onSubscribe.
        disposables.add(ApiClient
                .getService("http://guide-api.example/").requestNoCouponIntentData(ParamAssemble.assembleRequestBody(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseNoCouponIntentData>() {
                    @Override
                    public void accept(ResponseNoCouponIntentData data) {
                        // A null response is skipped, and only status 0 opens the URL.
                        if (data != null) {
                            if (data.getStatus() == 0) {
                                String url = data.getData().getUrl();
                                OpenTaobaoUtil.openByUrl(activity, url, 30000);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failures show a toast and print the stack trace.
                        ToastUtil.show("跳转失败");
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * Offers the clipboard text as a search keyword. Accepting records a click event and opens
     * search with that keyword.
     */
    private void showSmartSearchDialog(final Activity activity, final String keyword) {
        final CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(this);
        builder.setCancelable(true);
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Goods_Search_Hot_New searchItem = new Goods_Search_Hot_New();
                // The same text serves as both name and description of the search item.
                searchItem.setDescribe(keyword);
                searchItem.setName(keyword);
                searchItem.setType(0);
                searchItem.setAssign(1);
                StatEventBuilder statBuilder = new StatEventBuilder();
                statBuilder.setEventType("click");
                statBuilder.setEventName("智能搜索弹窗");
                statBuilder.setEventPosition("");
                statBuilder.setEventStyle("normal");
                // The event is sent before navigation. searchStr reuses its position and name, so
                // the search page gets the same origin.
                HomeFromStatUtil.onEvent(activity.getApplicationContext(), statBuilder.getEventType(), statBuilder.getEventName(), statBuilder.getEventPosition(), statBuilder.getEventStyle(), statBuilder.getProperties());
                String searchStr = HomeFromStatUtil.buildFromString(false, statBuilder.getEventPosition(), statBuilder.getEventName());
                SearchIntentUtils.goToSearch(activity, "intent_search_from_search_pro_dialog", searchStr, searchItem);
                ClipboardUtil.setText(null);
                ClipboardCache.clearLastText();
            }
        });
        builder.setNegativeButton(true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ClipboardUtil.setText(null);
                ClipboardCache.clearLastText();
            }
        });
        builder.setKeyword(keyword);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        String tag = null;
        if (intent.getStringExtra("intent_tag") != null && !intent.getStringExtra("intent_tag").equals("null")) {
            tag = "-" + intent.getStringExtra("intent_tag");
        }
        LogUtil.debug("BaseActivity_onPause--className-->" + getClass().getSimpleName());
        // Pairs with StatService.onResume in onResume; each resumed page needs both calls.
        StatService.onPause(this);
        ClipboardUtil.onPagePause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        String tag = null;
        if (intent.getStringExtra("intent_tag") != null && !intent.getStringExtra("intent_tag").equals("null")) {
            tag = "-" + intent.getStringExtra("intent_tag");
        }
        StatService.onResume(this);
        checkClipboardOnResume();
        ClipboardUtil.onPageResume();
    }

    /**
     * Order on every resume: login check, close the old prompt, then the clipboard check unless
     * this is a launcher or tools activity.
     */
    private void checkClipboardOnResume() {
        LoginGuard.check(this, getSupportFragmentManager());
        if (dialog != null) {
            dialog.dismiss();
        }
        // Launcher and tools activities still get the login check but never a clipboard prompt.
        if (ActivityCollector.getInstance().isLauncherOrToolsActivity(this)) {
            return;
        }
        checkClipboard(this);
    }
}
