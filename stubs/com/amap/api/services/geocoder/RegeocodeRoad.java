package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap's RegeocodeRoad (the AMap SDK is not served here); the stand-in knows no
 * roads.
 */
public class RegeocodeRoad {

    private String name;

    public String getName() {
        // Always null here, whereas AMap fills it with the road's name.
        return name;
    }
}
