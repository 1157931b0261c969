package com.mitatia.shoppingguide.network;

import com.mitatia.shoppingguide.model.GoodsBean;
import com.mitatia.shoppingguide.model.GoodsSearchWordRelativeBean;
import com.mitatia.shoppingguide.model.TodayNewNavigationBean;
import com.mitatia.shoppingguide.model.db.Today_Classify;
import com.mitatia.shoppingguide.model.response.BaseResponse;
import com.mitatia.shoppingguide.model.response.ResponseEveryRush;
import com.mitatia.shoppingguide.model.response.ResponseEveryRushIntentData;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The shop API. Every route is the same endpoint, chosen by the signed parameter "r" (see SignUtil).
 * The system property shop.api.url, when set, points the app at another server than the URL it names.
 */
public class ApiClient {
    public static final String BASE_URL = "https://api.shop.example/";
    public static final String URL_PROPERTY = "shop.api.url";
    private static String serviceUrl;
    private static ShopService service;

    public static String baseUrl(String url) {
        return System.getProperty(URL_PROPERTY, url);
    }

    public static synchronized ShopService create(String url) {
        String base = baseUrl(url);
        if (!base.equals(serviceUrl)) {
            service = new Retrofit.Builder().baseUrl(base)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build().create(ShopService.class);
            serviceUrl = base;
        }
        return service;
    }

    /**
     * The answers' data, fetched on the io thread and handed on the main thread; a status other than 0 is an error.
     */
    public static <T> Observable<T> data(Observable<? extends BaseResponse<T>> answers) {
        return answers.map(response -> {
            if (response.getStatus() != 0) {
                throw new IllegalStateException("status " + response.getStatus());
            }
            return response.getData();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public interface ShopService {
        @GET("api")
        Observable<ResponseEveryRush> getEveryRush(@QueryMap(encoded = true) Map<String, String> params);

        @GET("api")
        Observable<ResponseEveryRushIntentData> getEveryRushIntentData(@QueryMap(encoded = true) Map<String, String> params);

        /** index/title, index/float, app/version: one object of named texts */
        @GET("api")
        Observable<BaseResponse<Map<String, String>>> getInfo(@QueryMap(encoded = true) Map<String, String> params);

        @GET("api")
        Observable<BaseResponse<List<Today_Classify>>> getClassify(@QueryMap(encoded = true) Map<String, String> params);

        /** goods/new, goods/list, goods/nine */
        @GET("api")
        Observable<BaseResponse<List<GoodsBean>>> getGoods(@QueryMap(encoded = true) Map<String, String> params);

        @GET("api")
        Observable<BaseResponse<List<TodayNewNavigationBean>>> getNavigation(@QueryMap(encoded = true) Map<String, String> params);

        /** search/hot, search/category */
        @GET("api")
        Observable<BaseResponse<List<String>>> getWords(@QueryMap(encoded = true) Map<String, String> params);

        @GET("api")
        Observable<BaseResponse<List<GoodsSearchWordRelativeBean>>> getRelativeWords(@QueryMap(encoded = true) Map<String, String> params);
    }
}
