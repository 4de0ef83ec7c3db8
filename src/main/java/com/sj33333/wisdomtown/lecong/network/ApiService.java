/*
 * Declares the Retrofit endpoints the app calls. Each returns an RxJava Observable that
 * NetWork.connect can run. Most of them answer raw String bodies that callers parse themselves;
 * getWeather maps into a bean. All but login carry the header map.
 */
package com.sj33333.wisdomtown.lecong.network;

import com.sj33333.wisdomtown.lecong.bean.WeatherBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The portal's API. The header map (token, lat, lng) goes out as request headers.
 */
public interface ApiService {

    @GET("api/home/tabs")
    Observable<String> getHomeTab(@HeaderMap Map<String, String> headers);

    @GET("api/home/banner")
    Observable<String> getBanner(@HeaderMap Map<String, String> headers, @Query("id") String id);

    @GET("api/weather")
    Observable<WeatherBean> getWeather(@HeaderMap Map<String, String> headers);

    /**
     * Answers the mall page's URL as plain text.
     */
    @GET("api/shop")
    Observable<String> getShop(@HeaderMap Map<String, String> headers);

    /**
     * The same path with a visitor query parameter; Retrofit leaves the parameter out when visitor
     * is null.
     */
    @GET("api/shop")
    Observable<String> getShop(@HeaderMap Map<String, String> headers, @Query("visitor") String visitor);

    @GET("api/profile")
    Observable<String> getProfile(@HeaderMap Map<String, String> headers);

    /**
     * Sent as a form-encoded body with phone and password fields and no header map.
     */
    @FormUrlEncoded
    @POST("api/login")
    Observable<String> login(@Field("phone") String phone, @Field("password") String password);

    @GET("api/news")
    Observable<String> getNews(@HeaderMap Map<String, String> headers, @Query("id") String id);
}
