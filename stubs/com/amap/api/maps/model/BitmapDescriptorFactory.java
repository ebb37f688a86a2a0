package com.amap.api.maps.model;

/**
 * Stand-in for AMap's BitmapDescriptorFactory (the AMap SDK is not served here).
 */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
