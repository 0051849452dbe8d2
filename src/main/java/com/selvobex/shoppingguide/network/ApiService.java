/*
 * Declares the app's server calls for Retrofit. Every method posts to the relative path api,
 * resolved against the Retrofit's baseUrl, with the header urlname: base, and the reply is turned
 * into the declared type by the converter set in ApiClient. Most take a prebuilt RequestBody that
 * is sent unchanged, so the caller builds the whole body; one takes form fields instead. Each
 * returns a cold RxJava Observable: nothing is sent until it is subscribed, and each subscription
 * sends the request again.
 */
package com.selvobex.shoppingguide.network;

import com.lordatix.lib_base.entity.BaseResult;
import com.selvobex.shoppingguide.page.brand.bean.ResponseBrandCategory;
import com.selvobex.shoppingguide.page.brand.bean.ResponseBrandList;
import com.selvobex.shoppingguide.page.detail.bean.GoodsDetailBean;
import com.selvobex.shoppingguide.page.detail.bean.ResponseGoodsDetail;
import com.selvobex.shoppingguide.page.favorite.bean.ResponseCollectGoods;
import com.selvobex.shoppingguide.page.index.aindex.bean.ResponseIndexConfig;
import com.selvobex.shoppingguide.page.index.category.bean.ResponseCategory;
import com.selvobex.shoppingguide.page.index.ddq.bean.ResponseDdqGoods;
import com.selvobex.shoppingguide.page.index.ddq.bean.ResponseDdqRounds;
import com.selvobex.shoppingguide.page.index.home.obj.HomeCategoryData;
import com.selvobex.shoppingguide.page.index.home.obj.HomeConfigData;
import com.selvobex.shoppingguide.page.index.home.obj.HomePickData;
import com.selvobex.shoppingguide.page.index.nine.bean.ResponseNineCategories;
import com.selvobex.shoppingguide.page.index.nine.bean.ResponseNineGatherGoods;
import com.selvobex.shoppingguide.page.index.personal.bean.ResponsePersonalCenter;
import com.selvobex.shoppingguide.page.personal.login.bean.ResponseUserLogin;
import com.selvobex.shoppingguide.page.personal.register.bean.ResponseUserCenter;
import com.selvobex.shoppingguide.page.point.bean.ResponsePointCouponLink;
import com.selvobex.shoppingguide.page.search.bean.ResponseNoCouponIntentData;
import com.selvobex.shoppingguide.page.search.bean.ResponseSearchProDialog;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * App 接口，服务端按参数 r 区分
 */
public interface ApiService {

    /**
     * The body passes through unchanged, and its content type comes from the RequestBody the
     * caller built.
     */
    @Headers("urlname:base")
    @POST("api")
    Observable<ResponseSearchProDialog> getSearchProDialog(@Body RequestBody body);

    /**
     * The only form-encoded call here: each map entry becomes one URL-encoded field, so no
     * RequestBody is built.
     */
    @Headers("urlname:base")
    @FormUrlEncoded
    @POST("api")
    Observable<ResponsePointCouponLink> requestCouponLink(@FieldMap Map<String, String> params);

    /**
     * Returns ResponseUserCenter, a type from the register page package.
     */
    @Headers("urlname:base")
    @POST("api")
    Observable<ResponseUserCenter> requestUserCenter(@Body RequestBody body);

    /**
     * The request body and reply type are its only differences from the other calls.
     */
    @Headers("urlname:base")
    @POST("api")
    Observable<ResponseNoCouponIntentData> requestNoCouponIntentData(@Body RequestBody body);

    // 9.9 凑单列表、商品详情、手机号登录
    @Headers("urlname:base")
    @POST("api")
    Observable<ResponseNineGatherGoods> requestNineGatherGoods(@Body RequestBody body);

    /**
     * The reply is ResponseGoodsDetail, a wrapper distinct from GoodsDetailBean, which
     * requestHomeCategoryGoods returns inside BaseResult.
     */
    @Headers("urlname:base")
    @POST("api")
    Observable<ResponseGoodsDetail> requestGoodsDetail(@Body RequestBody body);

    /**
     * Reply type for phone login; the declaration does nothing with the result beyond parsing it.
     */
    @Headers("urlname:base")
    @POST("api")
    Observable<ResponseUserLogin> requestUserLogin(@Body RequestBody body);

    // 个人中心、收藏
    @Headers("urlname:base")
    @POST("api")
    Observable<ResponsePersonalCenter> getPersonalCenter(@Body RequestBody body);

    /**
     * Shares ResponseCollectGoods with deleteCollectGoods, so both replies parse the same way.
     */
    @Headers("urlname:base")
    @POST("api")
    Observable<ResponseCollectGoods> getCollectGoods(@Body RequestBody body);

    /**
     * Posts to the same path as getCollectGoods; only the body sent tells the server which action
     * to take.
     */
    @Headers("urlname:base")
    @POST("api")
    Observable<ResponseCollectGoods> deleteCollectGoods(@Body RequestBody body);

    // 咚咚抢场次与商品、9.9 分类
    @Headers("urlname:base")
    @POST("api")
    Observable<ResponseDdqRounds> requestDdqRounds(@Body RequestBody body);

    /**
     * Posts to the same path as requestDdqRounds; its declaration differs only in the reply type
     * ResponseDdqGoods.
     */
    @Headers("urlname:base")
    @POST("api")
    Observable<ResponseDdqGoods> requestDdqRoundGoods(@Body RequestBody body);

    /**
     * Reply type ResponseNineCategories; the body decides what the server returns.
     */
    @Headers("urlname:base")
    @POST("api")
    Observable<ResponseNineCategories> requestNineCategories(@Body RequestBody body);

    // 品牌页
    @Headers("urlname:base")
    @POST("api")
    Observable<ResponseBrandCategory> requestBrandCategory(@Body RequestBody body);

    /**
     * Shares its path and header with requestBrandCategory; only the body and reply type differ.
     */
    @Headers("urlname:base")
    @POST("api")
    Observable<ResponseBrandList> requestBrandList(@Body RequestBody body);

    // 首页 tab：配置、分类、精选模块、分类商品
    @Headers("urlname:base")
    @POST("api")
    Observable<BaseResult<HomeConfigData>> requestHomeConfig(@Body RequestBody body);

    /**
     * The home tab calls wrap their data in BaseResult, so callers read status and data through
     * it; here T is a list of HomeCategoryData.
     */
    @Headers("urlname:base")
    @POST("api")
    Observable<BaseResult<List<HomeCategoryData>>> requestHomeCategories(@Body RequestBody body);

    /**
     * Parsed as BaseResult with a list of HomePickData as its data.
     */
    @Headers("urlname:base")
    @POST("api")
    Observable<BaseResult<List<HomePickData>>> requestHomePickModules(@Body RequestBody body);

    /**
     * Returns goods as GoodsDetailBean directly, the type GoodsAdapter shows, so the list can go
     * straight to setData or addData.
     */
    @Headers("urlname:base")
    @POST("api")
    Observable<BaseResult<List<GoodsDetailBean>>> requestHomeCategoryGoods(@Body RequestBody body);

    // 首页框架：启动配置、分类 tab
    @Headers("urlname:base")
    @POST("api")
    Observable<ResponseIndexConfig> requestIndexConfig(@Body RequestBody body);

    /**
     * Unlike the home tab calls, its reply type is not wrapped in BaseResult in this declaration.
     */
    @Headers("urlname:base")
    @POST("api")
    Observable<ResponseCategory> requestCategories(@Body RequestBody body);
}
