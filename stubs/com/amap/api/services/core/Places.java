package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the AMap stand-in (not AMap's API): the few places that its POI and reverse-geocode
 * searches know, read from places.json beside this class on the class path. Each place has id,
 * name, address, province, city, district, lat and lng.
 */
public class Places {

    private static List<PoiItem> places;

    public static synchronized List<PoiItem> all() {
        if (places == null) {
            places = read();
        }
        return places;
    }

    /**
     * Metres between two points, on a sphere the size of the earth.
     */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static List<PoiItem> read() {
        try (InputStream in = Places.class.getResourceAsStream("places.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(bytes.toString("UTF-8"));
            List<PoiItem> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject place = array.getJSONObject(i);
                PoiItem item = new PoiItem(place.getString("id"),
                        new LatLonPoint(place.getDouble("lat"), place.getDouble("lng")),
                        place.getString("name"), place.getString("address"));
                item.setProvinceName(place.getString("province"));
                item.setCityName(place.getString("city"));
                item.setAdName(place.getString("district"));
                list.add(item);
            }
            return list;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("places.json of the AMap stand-in", e);
        }
    }
}
