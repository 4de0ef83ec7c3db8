package com.sj33333.wisdomtown.lecong.Util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import java.util.List;

public class LocationUtil {

    public interface LocationCallBack {
        void onSuccess(Location location);

        void onFail(String s);
    }

    /**
     * The last known fix of an enabled provider, else one update from the first of them.
     */
    @SuppressLint("MissingPermission")
    public static void getCurrentLocation(Context context, LocationCallBack callBack) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callBack.onFail("没有定位权限");
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = manager.getProviders(true);
        if (providers.isEmpty()) {
            callBack.onFail("没有可用的定位");
            return;
        }
        for (String provider : providers) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                callBack.onSuccess(location);
                return;
            }
        }
        manager.requestSingleUpdate(providers.get(0), callBack::onSuccess, Looper.getMainLooper());
    }
}
