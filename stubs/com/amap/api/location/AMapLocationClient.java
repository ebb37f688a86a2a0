package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Stand-in for AMap's AMapLocationClient (the AMap SDK is not served here; locating needs AMap's
 * servers). Once started it reports, on the main thread through its listener, the place given by
 * the settings amap.location.* in stubs.properties (each overridable by a system property of the
 * same name): once with once-location set, else every interval until stopped.
 */
public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!option.isOnceLocation()) {
                handler.postDelayed(report, option.getInterval());
            } else {
                started = false;
            }
            if (listener != null) {
                listener.onLocationChanged(settingsLocation());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation settingsLocation() {
        Properties properties = new Properties();
        try (InputStream in = AMapLocationClient.class.getResourceAsStream("/stubs.properties")) {
            if (in != null) {
                properties.load(new InputStreamReader(in, "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        AMapLocation location = new AMapLocation("lbs");
        // An unset or non-numeric latitude or longitude makes Double.parseDouble throw
        // NumberFormatException here, on the main thread. AMap's client instead reports a failed
        // fix through the location's error code, which this stub always leaves at 0.
        location.setLatitude(Double.parseDouble(setting(properties, "amap.location.latitude")));
        location.setLongitude(Double.parseDouble(setting(properties, "amap.location.longitude")));
        location.setProvince(setting(properties, "amap.location.province"));
        location.setCity(setting(properties, "amap.location.city"));
        location.setDistrict(setting(properties, "amap.location.district"));
        location.setAddress(setting(properties, "amap.location.address"));
        location.setCityCode(setting(properties, "amap.location.cityCode"));
        return location;
    }

    private static String setting(Properties properties, String key) {
        return System.getProperty(key, properties.getProperty(key, "")).trim();
    }
}
