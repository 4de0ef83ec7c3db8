/*
 * Builds the shared Retrofit ApiService once, when the process starts, and keeps it and the base
 * URL in static fields that other classes read, such as LoginActivity through apiService and
 * WebActivityShow0 through baseUrl.
 */
package com.sj33333.wisdomtown.lecong;

import android.app.Application;

import com.sj33333.wisdomtown.lecong.network.ApiService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class App extends Application {

    public static ApiService apiService;
    public static String baseUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        // The portal's address is a setting, so a run can point the app at another server.
        baseUrl = System.getProperty("portal.url", "https://town-portal.example/");
        // Scalars is registered before Gson, so replies declared as String get the raw body while
        // other types go through Gson. The RxJava2 adapter lets ApiService methods return Rx
        // types.
        apiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
