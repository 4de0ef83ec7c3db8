/*
 * Static helpers backed by one private SharedPreferences file named lecong. They cover cached home
 * tabs, banner JSON per id, the signed-in user as Gson JSON and a per-install id. getHeaderMap
 * joins the stored token with the static lat and lng, which other code must assign, into request
 * header values. Every write uses apply, so the in-memory value changes at once and the disk write
 * follows asynchronously.
 */
package com.sj33333.wisdomtown.lecong.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sj33333.wisdomtown.lecong.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Shared state: the last location, the stored user and the caches kept in SharedPreferences.
 */
public class AppUtil {
    /**
     * Both stay 0.0 until something assigns them, and getHeaderMap then sends "0.0".
     */
    public static double lat;
    public static double lng;

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("lecong", Context.MODE_PRIVATE);
    }

    public static Map<String, String> getHeaderMap(Context context) {
        UserInfo userInfo = getUserInfo(context);
        Map<String, String> map = new HashMap<>();
        // A missing user or token becomes an empty token value rather than a null map entry.
        map.put("token", userInfo == null || userInfo.getToken() == null ? "" : userInfo.getToken());
        map.put("lat", String.valueOf(lat));
        map.put("lng", String.valueOf(lng));
        return map;
    }

    public static void toast(String text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static String getHomeTabData(Context context) {
        return sp(context).getString("home_tab", "");
    }

    public static void setHomeTabData(Context context, String data) {
        sp(context).edit().putString("home_tab", data).apply();
    }

    public static String getBannerData(Context context, String id) {
        // Each id gets its own key; for example, id 7 is stored under banner_7.
        return sp(context).getString("banner_" + id, "");
    }

    public static void setBannerData(Context context, String id, String data) {
        sp(context).edit().putString("banner_" + id, data).apply();
    }

    /**
     * A null user signs out.
     */
    public static void setUser(Context context, UserInfo userInfo) {
        if (userInfo == null) {
            sp(context).edit().remove("user").apply();
        } else {
            sp(context).edit().putString("user", new Gson().toJson(userInfo)).apply();
        }
    }

    public static UserInfo getUserInfo(Context context) {
        // With no stored user, the empty default makes Gson return null, which the callers here
        // test for.
        return new Gson().fromJson(sp(context).getString("user", ""), UserInfo.class);
    }

    public static boolean checkUserLoginState(Context context) {
        UserInfo userInfo = getUserInfo(context);
        // Signed in means a stored user whose token is neither null nor empty.
        return userInfo != null && userInfo.getToken() != null && !userInfo.getToken().equals("");
    }

    /**
     * An id made once per install and kept.
     */
    public static String getOpenUUID(Context context) {
        String uuid = sp(context).getString("open_uuid", "");
        // An empty value means no id was saved yet; the new random UUID is stored so later calls
        // return the same string.
        if (uuid.equals("")) {
            uuid = UUID.randomUUID().toString();
            sp(context).edit().putString("open_uuid", uuid).apply();
        }
        return uuid;
    }
}
