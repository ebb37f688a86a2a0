package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap's GeocodeResult (the AMap SDK is not served here); the stand-in makes no
 * forward geocodes.
 */
public class GeocodeResult {
}
