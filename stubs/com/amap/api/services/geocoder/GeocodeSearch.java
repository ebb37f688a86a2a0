package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for AMap's GeocodeSearch (the AMap SDK is not served here; it asks AMap's servers): a
 * reverse geocode answers, on the main thread with code 1000, from the few places that the
 * stand-in knows (com/amap/api/services/core/places.json).
 */
public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Names the query's point by the nearest known place and lists the known places within the
     * query's radius, nearest first. The answer comes later, to the listener set by then.
     */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        // The query's latLonType is ignored here, so a point of another coordinate type is not
        // converted as AMap's search converts it, and only the known places are searched.
        List<PoiItem> byDistance = new ArrayList<>(Places.all());
        Collections.sort(byDistance, new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return Double.compare(Places.distance(query.getPoint(), a.getLatLonPoint()),
                        Places.distance(query.getPoint(), b.getLatLonPoint()));
            }
        });
        List<PoiItem> within = new ArrayList<>();
        for (PoiItem item : byDistance) {
            if (Places.distance(query.getPoint(), item.getLatLonPoint()) <= query.getRadius()) {
                within.add(item);
            }
        }
        PoiItem nearest = byDistance.get(0);
        final RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(nearest.getProvinceName(),
                nearest.getCityName(), nearest.getAdName(), within));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, 1000);
                }
            }
        });
    }
}
