/*
 * Gets one device location for a caller through LocationCallBack. The call fails at once without
 * fine location permission or when no provider is enabled. It answers with the first non-null last
 * known fix among the enabled providers, and otherwise asks the first enabled provider for a
 * single update delivered on the main looper.
 */
package com.sj33333.wisdomtown.lecong.Util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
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
        // Checked here because the SuppressLint above silences the lint permission check for the
        // location calls below.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callBack.onFail("没有定位权限");
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // getProviders(true) lists only providers that are currently enabled.
        List<String> providers = manager.getProviders(true);
        if (providers.isEmpty()) {
            callBack.onFail("没有可用的定位");
            return;
        }
        // The list order decides, so the first provider with any cached fix wins even if another
        // provider holds a newer one.
        for (String provider : providers) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                callBack.onSuccess(location);
                return;
            }
        }
        // All four are written out: before API 30 none of them has a default.
        manager.requestSingleUpdate(providers.get(0), new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Runs on the main thread because the main looper is passed below, so the callback
                // may touch views.
                callBack.onSuccess(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        }, Looper.getMainLooper());
    }
}
