package com.amap.api.maps.model;

/**
 * Stand-in for AMap's BitmapDescriptor (the AMap SDK is not served here): a marker's image, by
 * resource id.
 */
public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
